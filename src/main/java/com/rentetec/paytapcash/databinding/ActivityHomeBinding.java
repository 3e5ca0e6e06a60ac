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
  public final TextView tvPoint;

  public ActivityHomeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    ivJackpot = (ImageView) root.findViewById(R.id.ivJackpot);
    ivSetting = (ImageView) root.findViewById(R.id.ivSetting);
    ivwWhatsApp = (ImageView) root.findViewById(R.id.ivwWhatsApp);
    llDailyCheckIn = (LinearLayout) root.findViewById(R.id.llDailyCheckIn);
    llGiftVoucher = (LinearLayout) root.findViewById(R.id.llGiftVoucher);
    llInvite = (LinearLayout) root.findViewById(R.id.llInvite);
    llMoreApps = (LinearLayout) root.findViewById(R.id.llMoreApps);
    llQuiz = (LinearLayout) root.findViewById(R.id.llQuiz);
    llRateDone = (LinearLayout) root.findViewById(R.id.llRateDone);
    llSpinWin = (LinearLayout) root.findViewById(R.id.llSpinWin);
    llTodayOffer = (LinearLayout) root.findViewById(R.id.llTodayOffer);
    llVerifyEarn = (LinearLayout) root.findViewById(R.id.llVerifyEarn);
    rlContainer = (RelativeLayout) root.findViewById(R.id.rlContainer);
    tvPoint = (TextView) root.findViewById(R.id.tvPoint);
    setRootTag(root);
  }
}
