// Stand-in for the Facebook Audience Network SDK interface Ad, for this project's builds and
// tests (no ad network here).
package com.facebook.ads;

/**
 * The ad a listener callback is about.
 */
public interface Ad {
}
