// Stand-in for lzyzsd CircleProgress (not served): a small ring view with the progress number in the centre.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class DonutProgress extends View {
    private int max = 100;
    private int progress;
    private int finishedColor = Color.rgb(66, 145, 241);
    private String prefixText = "";
    private String suffixText = "%";
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public DonutProgress(Context context) { this(context, null); }

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMax(int max) { if (max > 0) { this.max = max; invalidate(); } }
    public int getMax() { return max; }
    /**
     * Progress outside 0..max is clamped in this stub, whereas the library's DonutProgress wraps a
     * value over max by taking its remainder.
     */
    public void setProgress(int progress) { this.progress = Math.max(0, Math.min(progress, max)); invalidate(); }
    public int getProgress() { return progress; }
    public void setFinishedStrokeColor(int color) { this.finishedColor = color; invalidate(); }
    public void setPrefixText(String text) { this.prefixText = text == null ? "" : text; invalidate(); }
    public void setSuffixText(String text) { this.suffixText = text == null ? "" : text; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) return;
        float stroke = size / 10f;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = (size - stroke) / 2f;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.rgb(204, 204, 204));
        canvas.drawOval(oval, ringPaint);
        ringPaint.setColor(finishedColor);
        canvas.drawArc(oval, -90f, 360f * progress / max, false, ringPaint);
        textPaint.setTextSize(size / 4f);
        float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(prefixText + progress + suffixText, cx, baseline, textPaint);
    }
}
