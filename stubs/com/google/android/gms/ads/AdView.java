// Stand-in for Google Mobile Ads' AdView, written for this app: no network, it draws a plain
// placeholder box labelled "Ad", and the placeholder counts as the loaded ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Unlike the real AdView, which is a ViewGroup, this is a plain View and can hold no children.
 */
public class AdView extends View {
    private static final int FILL = Color.rgb(0xEE, 0xEE, 0xEE);
    private static final int BORDER = Color.rgb(0x9E, 0x9E, 0x9E);
    private static final int TEXT = Color.rgb(0x42, 0x42, 0x42);

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint fillPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int minHeightPx;
    private final int bannerWidthPx;
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        minHeightPx = dp(50);
        bannerWidthPx = dp(320);
        setMinimumHeight(minHeightPx);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(FILL);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(BORDER);
        borderPaint.setStrokeWidth(Math.max(1, dp(1)));
        textPaint.setColor(TEXT);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics()));
    }

    /** Sets the listener told about the ad's events (only onAdLoaded is ever reported here). */
    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    /**
     * No network: the placeholder is the ad, so this reports a successful load to the listener
     * current at that time, posted to the main thread. A failure is never reported.
     */
    public void loadAd(AdRequest request) {
        // The request is ignored and no ad size or unit id is needed; the real AdView fetches over
        // the network and requires both.
        mainHandler.post(() -> {
            invalidate();
            AdListener listener = adListener;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(bannerWidthPx, widthMeasureSpec),
                resolveSize(minHeightPx, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        canvas.drawRect(0, 0, w, h, fillPaint);
        float inset = borderPaint.getStrokeWidth() / 2f;
        canvas.drawRect(inset, inset, w - inset, h - inset, borderPaint);
        float y = h / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText("Ad", w / 2f, y, textPaint);
    }

    private int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
