/*
 * Maps between layout resource ids, the tag strings carried by the root views of those layouts,
 * and the generated binding class for each layout. getDataBinder takes a layout id and a root
 * view, checks that the view's tag is the one expected for that layout, and builds the matching
 * binding over the view. getLayoutId does the reverse lookup from tag to id, and
 * convertBrIdToString turns a binding-resource id into its name. The tag strings in getDataBinder
 * and getLayoutId must agree, so a layout added to one switch needs an entry in the other and an
 * import here.
 */
package android.databinding;

import android.view.View;

import com.rentetec.paytapcash.R;
import com.rentetec.paytapcash.databinding.ActivityCreditHistoryBinding;
import com.rentetec.paytapcash.databinding.ActivityGiftVoucherBinding;
import com.rentetec.paytapcash.databinding.ActivityGkQuizBinding;
import com.rentetec.paytapcash.databinding.ActivityHomeBinding;
import com.rentetec.paytapcash.databinding.ActivityInviteFriendBinding;
import com.rentetec.paytapcash.databinding.ActivityJackpotBinding;
import com.rentetec.paytapcash.databinding.ActivityLoginBinding;
import com.rentetec.paytapcash.databinding.ActivityMoreAppsBinding;
import com.rentetec.paytapcash.databinding.ActivitySettingBinding;
import com.rentetec.paytapcash.databinding.ActivityTodayOfferBinding;
import com.rentetec.paytapcash.databinding.ActivityVerifyAndEarnBinding;
import com.rentetec.paytapcash.databinding.ActivityVoucherHistoryBinding;
import com.rentetec.paytapcash.databinding.DialogAlertBinding;
import com.rentetec.paytapcash.databinding.DialogPhoneBinding;
import com.rentetec.paytapcash.databinding.DialogRewardPointBinding;
import com.rentetec.paytapcash.databinding.DialogueForgetPassBinding;

/**
 * Concrete mapper for the sixteen layouts listed below; it has no instance fields, so each public
 * method is a plain lookup and one instance can serve every caller.
 */
class DataBinderMapperImpl extends DataBinderMapper {

  public DataBinderMapperImpl() {
  }

  /**
   * Returns a new binding for a single root view, or null when layoutId is not one of the sixteen
   * cases. For a known id the view must carry a tag: a null tag throws RuntimeException, and any
   * tag other than the expected string throws IllegalArgumentException naming what was found.
   * Example: layoutId R.layout.activity_home with tag "layout/activity_home_0" yields an
   * ActivityHomeBinding, while the same id with tag "layout/activity_login_0" throws.
   */
  @SuppressWarnings("unchecked")
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // The case labels are R.layout constants, which Java accepts only as compile-time constant
    // ints; each case body returns or throws, so none falls through to the next.
    switch(layoutId) {
      case R.layout.activity_credit_history: {
        final Object tag = view.getTag();
        // A missing tag gets its own exception type and message, kept apart from the mismatch
        // check below.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // The literal is the receiver of equals, so a tag of another type, such as an Integer,
        // simply fails the match instead of being cast; the string must be exactly the one
        // getLayoutId maps back to this same layout id.
        if (!"layout/activity_credit_history_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_credit_history is invalid. Received: " + tag);
        }
        // The view and component go straight to the binding's constructor; a fresh binding is
        // created on every call and nothing is cached.
        return new ActivityCreditHistoryBinding(bindingComponent, view);
      }
      case R.layout.activity_gift_voucher: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_gift_voucher_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_gift_voucher is invalid. Received: " + tag);
        }
        return new ActivityGiftVoucherBinding(bindingComponent, view);
      }
      case R.layout.activity_gk_quiz: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_gk_quiz_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_gk_quiz is invalid. Received: " + tag);
        }
        return new ActivityGkQuizBinding(bindingComponent, view);
      }
      case R.layout.activity_home: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_home_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        return new ActivityHomeBinding(bindingComponent, view);
      }
      case R.layout.activity_invite_friend: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_invite_friend_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_invite_friend is invalid. Received: " + tag);
        }
        return new ActivityInviteFriendBinding(bindingComponent, view);
      }
      case R.layout.activity_jackpot: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_jackpot_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_jackpot is invalid. Received: " + tag);
        }
        return new ActivityJackpotBinding(bindingComponent, view);
      }
      case R.layout.activity_login: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_login_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        return new ActivityLoginBinding(bindingComponent, view);
      }
      case R.layout.activity_more_apps: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_more_apps_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_more_apps is invalid. Received: " + tag);
        }
        return new ActivityMoreAppsBinding(bindingComponent, view);
      }
      case R.layout.activity_setting: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_setting_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        return new ActivitySettingBinding(bindingComponent, view);
      }
      case R.layout.activity_today_offer: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_today_offer_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_today_offer is invalid. Received: " + tag);
        }
        return new ActivityTodayOfferBinding(bindingComponent, view);
      }
      case R.layout.activity_verify_and_earn: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_verify_and_earn_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_verify_and_earn is invalid. Received: " + tag);
        }
        return new ActivityVerifyAndEarnBinding(bindingComponent, view);
      }
      case R.layout.activity_voucher_history: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/activity_voucher_history_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for activity_voucher_history is invalid. Received: " + tag);
        }
        return new ActivityVoucherHistoryBinding(bindingComponent, view);
      }
      case R.layout.dialog_alert: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/dialog_alert_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_alert is invalid. Received: " + tag);
        }
        return new DialogAlertBinding(bindingComponent, view);
      }
      case R.layout.dialog_phone: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/dialog_phone_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_phone is invalid. Received: " + tag);
        }
        return new DialogPhoneBinding(bindingComponent, view);
      }
      case R.layout.dialog_reward_point: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/dialog_reward_point_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialog_reward_point is invalid. Received: " + tag);
        }
        return new DialogRewardPointBinding(bindingComponent, view);
      }
      case R.layout.dialogue_forget_pass: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if (!"layout/dialogue_forget_pass_0".equals(tag)) {
          throw new IllegalArgumentException("The tag for dialogue_forget_pass is invalid. Received: " + tag);
        }
        return new DialogueForgetPassBinding(bindingComponent, view);
      }
    }
    // Reached only for layout ids outside the switch; returning null rather than throwing leaves
    // the decision to the caller.
    return null;
  }

  /**
   * Multi-root overload: it returns null for every layout id, so no layout here can be bound from
   * an array of root views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Inverse of getDataBinder's tag check: returns the layout id whose expected tag equals the
   * given string, or 0 for a null or unknown tag, and 0 is never a valid resource id. Example:
   * "layout/dialog_alert_0" gives R.layout.dialog_alert, while "layout/dialog_alert_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked first because switching on a null String throws NullPointerException.
    if (tag == null) {
      return 0;
    }
    // A String switch matches by hashCode and then equals, so case order does not matter and may
    // differ from getDataBinder's.
    switch(tag) {
      case "layout/activity_gift_voucher_0":
        return R.layout.activity_gift_voucher;
      case "layout/activity_today_offer_0":
        return R.layout.activity_today_offer;
      case "layout/activity_more_apps_0":
        return R.layout.activity_more_apps;
      case "layout/activity_setting_0":
        return R.layout.activity_setting;
      case "layout/dialog_reward_point_0":
        return R.layout.dialog_reward_point;
      case "layout/dialog_alert_0":
        return R.layout.dialog_alert;
      case "layout/activity_gk_quiz_0":
        return R.layout.activity_gk_quiz;
      case "layout/activity_voucher_history_0":
        return R.layout.activity_voucher_history;
      case "layout/dialog_phone_0":
        return R.layout.dialog_phone;
      case "layout/activity_login_0":
        return R.layout.activity_login;
      case "layout/dialogue_forget_pass_0":
        return R.layout.dialogue_forget_pass;
      case "layout/activity_verify_and_earn_0":
        return R.layout.activity_verify_and_earn;
      case "layout/activity_home_0":
        return R.layout.activity_home;
      case "layout/activity_invite_friend_0":
        return R.layout.activity_invite_friend;
      case "layout/activity_jackpot_0":
        return R.layout.activity_jackpot;
      case "layout/activity_credit_history_0":
        return R.layout.activity_credit_history;
    }
    return 0;
  }

  /**
   * Looks up the name by index in InnerBrLookup.sKeys, with a bounds check so out-of-range ids
   * give null instead of an ArrayIndexOutOfBoundsException. With the single entry here, 0 gives
   * "_all" and both -1 and 1 give null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      return InnerBrLookup.sKeys[localId];
    }
    return null;
  }

  /**
   * Holder for the name table, initialized on first use like any nested class. Index i must hold
   * the name of the BR constant whose value is i, which here is only _all at 0.
   */
  private static class InnerBrLookup {
    static String[] sKeys = new String[]{
      "_all"};
  }
}
