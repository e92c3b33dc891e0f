// Stand-in for the smarteist image slider's SliderView, written for this app: a FrameLayout that
// shows the adapter's slides on an androidx ViewPager child and, once startAutoCycle() is called,
// moves to the next slide every few seconds (wrapping around) while attached to a window.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType;

public class SliderView extends FrameLayout {
    private static final long CYCLE_DELAY_MS = 3000;

    private final ViewPager pager;
    private boolean autoCycle;
    private SliderAnimations transformAnimation;
    private IndicatorAnimationType indicatorAnimation;

    private final Runnable cycle = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = pager.getAdapter();
            int count = adapter == null ? 0 : adapter.getCount();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            }
            postDelayed(this, CYCLE_DELAY_MS);
        }
    };

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSliderAdapter(SliderViewAdapter<?> adapter) {
        pager.setAdapter(adapter == null ? null : adapter.pagerAdapter());
    }

    /** Recorded only; slides move with the ViewPager's own slide. */
    public void setSliderTransformAnimation(SliderAnimations animation) {
        this.transformAnimation = animation;
    }

    /** Recorded only; the stand-in draws no page indicator. */
    public void setIndicatorAnimation(IndicatorAnimationType animation) {
        this.indicatorAnimation = animation;
    }

    public void startAutoCycle() {
        autoCycle = true;
        removeCallbacks(cycle);
        if (isAttachedToWindow()) {
            postDelayed(cycle, CYCLE_DELAY_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoCycle) {
            removeCallbacks(cycle);
            postDelayed(cycle, CYCLE_DELAY_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(cycle);
        super.onDetachedFromWindow();
    }
}
