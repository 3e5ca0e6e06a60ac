/*
 * Holds the quiz screen's views, each looked up by id under the root view: the question, four
 * option texts, the answer, the progress views and the next button. With no bound variables the
 * local field count is zero. setRootTag runs once every field is set, so the root's tag points to
 * this binding.
 */
package com.rentetec.paytapcash.databinding;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.rentetec.paytapcash.R;

// Binding of layout activity_gk_quiz (root tag "layout/activity_gk_quiz_0").
public class ActivityGkQuizBinding extends PlainBinding {
  public final Button btnNext;
  public final ImageView ivBack;
  public final LinearLayout llContain;
  /**
   * A field would be null if the layout lacks the id, since findViewById then returns null.
   */
  public final ProgressBar progress;
  public final TextView tvAnswer;
  public final TextView tvOption1;
  public final TextView tvOption2;
  public final TextView tvOption3;
  public final TextView tvOption4;
  /**
   * tvProgress and tvStartProgress are separate text views next to the progress bar.
   */
  public final TextView tvProgress;
  public final TextView tvQuestion;
  public final TextView tvStartProgress;

  public ActivityGkQuizBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    btnNext = root.findViewById(R.id.btnNext);
    ivBack = root.findViewById(R.id.ivBack);
    llContain = root.findViewById(R.id.llContain);
    progress = root.findViewById(R.id.progress);
    tvAnswer = root.findViewById(R.id.tvAnswer);
    tvOption1 = root.findViewById(R.id.tvOption1);
    tvOption2 = root.findViewById(R.id.tvOption2);
    tvOption3 = root.findViewById(R.id.tvOption3);
    tvOption4 = root.findViewById(R.id.tvOption4);
    tvProgress = root.findViewById(R.id.tvProgress);
    tvQuestion = root.findViewById(R.id.tvQuestion);
    tvStartProgress = root.findViewById(R.id.tvStartProgress);
    setRootTag(root);
  }
}
