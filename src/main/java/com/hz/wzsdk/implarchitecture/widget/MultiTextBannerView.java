/*
 * Cycles a list of caller-supplied views inside a ViewFlipper on a timer, with in and out
 * animations picked from a direction attribute. Construction reads interval, duration and
 * direction from XML and builds the flipper. setDatas replaces the children and starts the timer.
 * FlipTask reposts itself while the running flag holds; stopFlipping and window detachment clear
 * that flag and remove the pending task. Clicks on the flipper report the displayed child's index,
 * which matches the list index because children are added in list order.
 */
package com.hz.wzsdk.implarchitecture.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.annotation.AnimRes;

import com.hz.wzsdk.implarchitecture.R;

import java.util.List;

/**
 * 多类文字轮播
 */
public class MultiTextBannerView extends RelativeLayout {
    public static final int DIRECTION_BOTTOM = 0;
    public static final int DIRECTION_TOP = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int DIRECTION_LEFT = 3;

    public ViewFlipper flipper;
    /**
     * Milliseconds before the first flip; later flips come every interval plus animDuration.
     */
    public int interval = 3000;
    public boolean running;      // 是否正在轮播中
    /**
     * Set on detach so startFlipping refuses to post while the view is off the window; it starts
     * false, so flipping can begin before the first attach.
     */
    public boolean detached;     // 是否已从窗口移除
    public FlipTask flipTask;
    public BannerItemClickListener itemClickListener;

    public List<View> datas;
    public boolean hasDirection = false;       // 是否设置轮播方向
    public int direction = DIRECTION_BOTTOM;   // 轮播方向
    @AnimRes
    public int inAnimRes = R.anim.anim_right_in;
    @AnimRes
    public int outAnimRes = R.anim.anim_left_out;
    public boolean hasAnimDuration = false;  // 是否设置持续时长
    public int animDuration = 1500;          // 动画的持续时长

    public int defaultIndex = -1;

    public MultiTextBannerView(Context context) {
        this(context, null);
    }

    public MultiTextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        flipTask = new FlipTask();
        initAttributes(context, attrs, 0);
    }

    public final void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextBannerViewStyle, defStyleAttr, 0);
        interval = typedArray.getInteger(R.styleable.TextBannerViewStyle_setInterval, interval);

        hasAnimDuration = typedArray.hasValue(R.styleable.TextBannerViewStyle_setAnimDuration);
        animDuration = typedArray.getInt(R.styleable.TextBannerViewStyle_setAnimDuration, animDuration);

        // hasValue is read separately because getInt returns the fallback whether or not the
        // attribute was set, so only hasDirection tells a chosen direction from the default.
        hasDirection = typedArray.hasValue(R.styleable.TextBannerViewStyle_setDirection);
        direction = typedArray.getInt(R.styleable.TextBannerViewStyle_setDirection, direction);
        typedArray.recycle();
        // A direction outside 0 to 3 matches no case and keeps the field defaults, right-in and
        // left-out.
        if (hasDirection) {
            switch (direction) {
                case DIRECTION_BOTTOM:
                    inAnimRes = R.anim.anim_bottom_in;
                    outAnimRes = R.anim.anim_top_out;
                    break;

                case DIRECTION_TOP:
                    inAnimRes = R.anim.anim_top_in;
                    outAnimRes = R.anim.anim_bottom_out;
                    break;

                case DIRECTION_RIGHT:
                    inAnimRes = R.anim.anim_right_in;
                    outAnimRes = R.anim.anim_left_out;
                    break;

                case DIRECTION_LEFT:
                    inAnimRes = R.anim.anim_left_in;
                    outAnimRes = R.anim.anim_right_out;
                    break;
            }
        } else {
            // 默认从右到左轮播
            inAnimRes = R.anim.anim_right_in;
            outAnimRes = R.anim.anim_left_out;
        }

        // The flipper fills the width and wraps its height, and every banner item becomes its
        // child.
        flipper = new ViewFlipper(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        flipper.setLayoutParams(layoutParams);
        addView(flipper);

        // 设置flipper 子view的点击事件
        flipper.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The early return covers a missing list or an index past the stored list, as
                // after setDatas with an empty list, which keeps the old children.
                int flipIndex = flipper.getDisplayedChild();
                if (datas == null || flipIndex >= datas.size()) return;

                if (itemClickListener != null) {
                    itemClickListener.onItemClick(datas.get(flipIndex), flipIndex);
                }
            }
        });
    }

    public final void applyAnimations(@AnimRes int inAnimRes, @AnimRes int outAnimRes) {
        // Animations are loaded fresh on every flip and given animDuration, so the 1500 ms default
        // applies even when the attribute was not set.
        Animation inAnimation = AnimationUtils.loadAnimation(getContext(), inAnimRes);
        inAnimation.setDuration(animDuration);
        flipper.setInAnimation(inAnimation);

        Animation outAnimation = AnimationUtils.loadAnimation(getContext(), outAnimRes);
        outAnimation.setDuration(animDuration);
        flipper.setOutAnimation(outAnimation);
    }

    // 恢复文字轮播，从中断的地方开始
    public void startFlipping() {
        // At most one FlipTask is pending, because a second call while running posts nothing.
        if (!running && !detached) {
            running = true;
            postDelayed(flipTask, interval);
        }
    }

    // 中断文字轮播
    public void stopFlipping() {
        if (running) {
            // Removing the callback drops the pending flip while the current child stays shown, so
            // startFlipping resumes from it.
            removeCallbacks(flipTask);
            running = false;
        }
    }

    public class FlipTask implements Runnable {
        @Override
        public void run() {
            if (running) {
                applyAnimations(inAnimRes, outAnimRes);
                flipper.showNext();
                // With interval 3000 and animDuration 1500, the first flip comes 3000 ms after
                // startFlipping and each later one 4500 ms after the previous, leaving the full
                // interval after each animation ends.
                postDelayed(this, interval + animDuration);
            } else {
                stopFlipping();
            }
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching only clears the flag; flipping does not resume until startFlipping is called
        // again.
        detached = false;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        stopFlipping();
    }

    /**
     * 设置数据源
     * @param viewList
     */
    public void setDatas(List<View> viewList) {
        this.datas = viewList;
        // A null or empty list is stored but leaves the current children and timer as they were.
        if (!isListEmpty(datas)) {
            // 先停止原来的轮播，再更新数据源
            stopFlipping();
            // Old children are dropped before the new views are added at their list positions.
            flipper.removeAllViews();
            for (int i = 0; i < datas.size(); i++) {
                flipper.addView(datas.get(i),i);
            }
            // 开始自动轮播
            startFlipping();
        }
    }

    public static <T> boolean isListEmpty(List<T> datas) {
        return datas == null || datas.size() == 0;
    }

    public void setItemOnClickListener(BannerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface BannerItemClickListener {
        void onItemClick(View itemView, int position);
    }

}
