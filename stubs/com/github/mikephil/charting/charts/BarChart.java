// Stand-in for MPAndroidChart 2.x (not served): a simple bar chart view with labels and values.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import java.util.List;

public class BarChart extends View {
    private BarData data;
    private float phaseY = 1f;
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChart(Context context) { this(context, null); }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12f * getResources().getDisplayMetrics().density);
    }

    public void setData(BarData data) { this.data = data; invalidate(); }
    public BarData getData() { return data; }

    public void animateY(int durationMillis) {
        ValueAnimator anim = ValueAnimator.ofFloat(0f, 1f);
        anim.setDuration(durationMillis);
        anim.addUpdateListener(a -> { phaseY = (Float) a.getAnimatedValue(); invalidate(); });
        anim.start();
    }

    /**
     * Draws only the bars, their values and the x labels, scaled against the set's largest value.
     * Unlike MPAndroidChart, no axes, grid, legend or description appear, and without data nothing
     * is drawn instead of the library's no-data text.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null) return;
        BarDataSet set = data.getDataSet();
        List<BarEntry> entries = set.getEntries();
        int slots = data.getXValCount();
        for (BarEntry e : entries) slots = Math.max(slots, e.getXIndex() + 1);
        if (slots == 0 || getWidth() == 0 || getHeight() == 0) return;
        float maxVal = set.getYMax();
        float text = textPaint.getTextSize();
        float top = text * 1.5f, bottom = getHeight() - text * 1.5f;
        float slotW = (float) getWidth() / slots;
        float barW = slotW * (1f - Math.min(Math.max(set.getBarSpacePercent(), 0f), 95f) / 100f);
        for (int i = 0; i < entries.size(); i++) {
            BarEntry e = entries.get(i);
            float cx = slotW * e.getXIndex() + slotW / 2f;
            float h = maxVal > 0 ? (bottom - top) * Math.max(e.getVal(), 0f) / maxVal * phaseY : 0f;
            barPaint.setColor(set.getColor(i));
            canvas.drawRect(cx - barW / 2f, bottom - h, cx + barW / 2f, bottom, barPaint);
            canvas.drawText(formatValue(e.getVal()), cx, bottom - h - text * 0.3f, textPaint);
            if (e.getXIndex() >= 0 && e.getXIndex() < data.getXValCount()) {
                canvas.drawText(String.valueOf(data.getXVals().get(e.getXIndex())), cx, bottom + text * 1.2f, textPaint);
            }
        }
    }

    private static String formatValue(float v) {
        return v == (long) v ? String.valueOf((long) v) : String.valueOf(v);
    }
}
