package com.rentetec.paytapcash;

import android.app.Activity;
import android.widget.Button;

import com.rentetec.paytapcash.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void launcherShowsTheSignInButton() {
        Activity activity = AppDriver.launch();
        assertTrue(activity instanceof LoginActivity);
        Button signIn = (Button) AppDriver.view(activity, "btnSignIn");
        assertTrue(signIn.isShown());
        assertEquals("Sign in with Google", signIn.getText().toString());
    }
}
