/*
 * Setters store the data and colours and call invalidate so onDraw repaints, and onDraw turns
 * every sector and label by the shared angle field. A spin runs a ValueAnimator from the current
 * normalised angle to a computed end, writing each frame's value into angle and redrawing. When
 * the spin ends, angle is reduced modulo 360 and the listener is told the item. Detaching from the
 * window cancels a running spin without that callback. The view measures itself square.
 */
package com.rentetec.paytapcash.utils.spinner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.rentetec.paytapcash.utils.spinner.model.LuckyItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A spinning wheel of equal sectors, one per item, with a centre image and a cursor at the top.
 * Angles are in degrees, clockwise from the top; item k covers [k * s, (k + 1) * s) at rotation 0.
 */
public class LuckyWheelView extends View {
    /**
     * Spin length in milliseconds; DecelerateInterpolator makes the wheel start fast and slow to a
     * stop over it.
     */
    private static final long SPIN_DURATION = 4000;

    private List<LuckyItem> items = new ArrayList<>();
    /**
     * Full turns added to every spin before the final offset; read only when a spin starts.
     */
    private int round = 5;
    /**
     * Opaque white ARGB, drawn as the full circle behind the sectors.
     */
    private int backgroundColor = 0xFFFFFFFF;
    private int textColor = 0xFFFFFFFF;
    private Drawable centerImage;
    private Drawable cursorImage;
    private float angle; // current clockwise rotation of the wheel
    /**
     * Kept so that a second start can be ignored while this one runs, and so that detach can
     * cancel it.
     */
    private ValueAnimator animator;
    private LuckyRoundItemSelectedListener listener;

    /**
     * Allocated once and reused on every frame instead of inside onDraw.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public LuckyWheelView(Context context) {
        this(context, null);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Centre alignment makes drawText's x the middle of the label, so each label sits on its
        // sector's axis.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
    }

    public void setData(List<LuckyItem> data) {
        // Keeps the caller's list itself, so later changes to it show on the next draw.
        items = data;
        invalidate();
    }

    public void setRound(int round) {
        // No invalidate: the value only matters to the next spin.
        this.round = round;
    }

    public void setLuckyWheelBackgrouldColor(int color) {
        backgroundColor = color;
        invalidate();
    }

    public void setLuckyWheelTextColor(int color) {
        textColor = color;
        invalidate();
    }

    public void setLuckyWheelCenterImage(Drawable drawable) {
        centerImage = drawable;
        invalidate();
    }

    public void setLuckyWheelCursorImage(int drawableResId) {
        cursorImage = ContextCompat.getDrawable(getContext(), drawableResId);
        invalidate();
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Spins `round` full turns and stops with the item's sector centre under the cursor, then
     * reports the item's 1-based number. Ignored while a spin is running.
     */
    public void startLuckyWheelWithTargetIndex(final int index) {
        if (animator != null && animator.isRunning()) {
            return;
        }
        float sector = 360f / items.size();
        // Java's % keeps the sign, so the double modulo maps any angle into [0, 360).
        float start = ((angle % 360) + 360) % 360;
        // Item centre at (index * s + s / 2 + r) mod 360 must be 0.
        float target = ((360 - (index * sector + sector / 2)) % 360 + 360) % 360;
        float delta = target - start;
        // Adding 360 makes the wheel always turn forward, so delta lies in [0, 360).
        if (delta < 0) {
            delta += 360;
        }
        // Example with 4 items and index 1 from angle 0: sector 90, target 360 - 135 = 225, end 0
        // + 5 * 360 + 225 = 2025, and item 1's centre lands at 135 + 225 = 360, the top.
        final float end = start + round * 360f + delta;
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(SPIN_DURATION);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // 2025 % 360 = 225 keeps the same pose but stops angle growing across spins; the
                // next spin starts from there.
                angle = end % 360;
                invalidate();
                if (listener != null) {
                    listener.LuckyRoundItemSelected(index + 1);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Listeners are removed before cancel because cancel also fires onAnimationEnd, which
        // would otherwise redraw and report an item for a detached view.
        if (animator != null) {
            animator.removeAllListeners();
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // Square of the smaller side, and a side measured as 0, such as an unconstrained one with
        // no minimum, takes the other: 1080 by 0 gives 1080 by 1080.
        int size = width == 0 ? height : height == 0 ? width : Math.min(width, height);
        setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(width, height);
        // Nothing fits inside the padding, so nothing is drawn.
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        float cursorSize = size / 10;
        // Leaves half a cursor of room so the cursor, centred on the top rim, stays inside: for
        // size 400 the cursor is 40, radius 180, inner 171, and the cursor spans from 200 to 160
        // above the centre.
        float radius = size / 2 - cursorSize / 2;
        // Sectors use 95% of the radius, leaving a ring of background colour.
        float inner = radius * 0.95f;

        paint.setColor(backgroundColor);
        canvas.drawCircle(cx, cy, radius, paint);

        int n = items.size();
        if (n > 0) {
            float sector = 360f / n;
            oval.set(cx - inner, cy - inner, cx + inner, cy + inner);
            textPaint.setColor(textColor);
            textPaint.setTextSize(radius / 7);
            for (int k = 0; k < n; k++) {
                LuckyItem item = items.get(k);
                // drawArc measures from 3 o'clock; -90 moves the origin to the top.
                paint.setColor(item.color);
                canvas.drawArc(oval, -90 + angle + k * sector, sector, true, paint);
                if (item.text != null) {
                    // save and restore keep each label's rotation from adding to the next one.
                    canvas.save();
                    // No -90 here: the text is drawn straight above the centre, which is already
                    // the top, at three quarters of the inner radius.
                    canvas.rotate(angle + k * sector + sector / 2, cx, cy);
                    canvas.drawText(item.text, cx, cy - inner * 0.75f, textPaint);
                    canvas.restore();
                }
            }
        }

        if (centerImage != null) {
            // The centre image is a square half the radius wide.
            int half = (int) (radius / 4);
            centerImage.setBounds((int) cx - half, (int) cy - half, (int) cx + half, (int) cy + half);
            centerImage.draw(canvas);
        }
        // Drawn last so the cursor sits over the spinning sectors.
        if (cursorImage != null) {
            int half = (int) (cursorSize / 2);
            int top = (int) (cy - radius - cursorSize / 2);
            cursorImage.setBounds((int) cx - half, top, (int) cx + half, top + (int) cursorSize);
            cursorImage.draw(canvas);
        }
    }

    /**
     * Told the 1-based number of the item the wheel stopped on.
     */
    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }
}
