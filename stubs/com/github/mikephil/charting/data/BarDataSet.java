// Stand-in for MPAndroidChart 2.x (not served): a labelled list of bar entries with colours.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import java.util.ArrayList;
import java.util.List;

public class BarDataSet {
    private final List<BarEntry> entries;
    private final String label;
    private int[] colors = { Color.rgb(140, 234, 255) };
    private float barSpacePercent = 15f;

    public BarDataSet(List<BarEntry> yVals, String label) {
        this.entries = yVals == null ? new ArrayList<BarEntry>() : yVals;
        this.label = label;
    }

    public void setColors(int[] colors) { if (colors != null && colors.length > 0) this.colors = colors.clone(); }
    public int getColor(int index) { return colors[Math.abs(index) % colors.length]; }
    public void setBarSpacePercent(float percent) { this.barSpacePercent = percent; }
    public float getBarSpacePercent() { return barSpacePercent; }
    public List<BarEntry> getEntries() { return entries; }
    public int getEntryCount() { return entries.size(); }
    public String getLabel() { return label; }

    /**
     * Starts at zero, so all-negative entries give 0 here, whereas the library returns the largest
     * actual value.
     */
    public float getYMax() {
        float max = 0f;
        for (BarEntry e : entries) max = Math.max(max, e.getVal());
        return max;
    }
}
