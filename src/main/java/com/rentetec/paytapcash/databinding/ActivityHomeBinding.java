/*
 * Holds the home screen's views, found by id under the root view: the point total, the jackpot,
 * setting and ivwWhatsApp images, and the row of feature entries. It declares no variables, so it
 * passes zero local fields. setRootTag then attaches this binding to the root.
 */
package com.rentetec.paytapcash.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.rentetec.paytapcash.R;

// Binding of layout activity_home (root tag "layout/activity_home_0").
public class ActivityHomeBinding extends PlainBinding {
  public final ImageView ivJackpot;
  public final ImageView ivSetting;
  /**
   * Named ivwWhatsApp, with the extra w, in both the field and the id, so renaming one means
   * renaming the other.
   */
  public final ImageView ivwWhatsApp;
  public final LinearLayout llDailyCheckIn;
  public final LinearLayout llGiftVoucher;
  public final LinearLayout llInvite;
  public final LinearLayout llMoreApps;
  public final LinearLayout llQuiz;
  public final LinearLayout llRateDone;
  public final LinearLayout llSpinWin;
  public final LinearLayout llTodayOffer;
  public final LinearLayout llVerifyEarn;
  public final RelativeLayout rlContainer;
  /**
   * The text view for the user's point total.
   */
  public final TextView tvPoint;

  /**
   * Each lookup runs once, here; the final fields keep these view references for the binding's
   * lifetime.
   */
  public ActivityHomeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    ivJackpot = root.findViewById(R.id.ivJackpot);
    ivSetting = root.findViewById(R.id.ivSetting);
    ivwWhatsApp = root.findViewById(R.id.ivwWhatsApp);
    llDailyCheckIn = root.findViewById(R.id.llDailyCheckIn);
    llGiftVoucher = root.findViewById(R.id.llGiftVoucher);
    llInvite = root.findViewById(R.id.llInvite);
    llMoreApps = root.findViewById(R.id.llMoreApps);
    llQuiz = root.findViewById(R.id.llQuiz);
    llRateDone = root.findViewById(R.id.llRateDone);
    llSpinWin = root.findViewById(R.id.llSpinWin);
    llTodayOffer = root.findViewById(R.id.llTodayOffer);
    llVerifyEarn = root.findViewById(R.id.llVerifyEarn);
    rlContainer = root.findViewById(R.id.rlContainer);
    tvPoint = root.findViewById(R.id.tvPoint);
    setRootTag(root);
  }
}
