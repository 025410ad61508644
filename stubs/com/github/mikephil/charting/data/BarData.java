// Stand-in for MPAndroidChart 2.x (not served): x labels plus one bar data set.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public class BarData {
    private final List<String> xVals;
    private final BarDataSet dataSet;

    public BarData(List<String> xVals, BarDataSet set) {
        this.xVals = xVals == null ? new ArrayList<String>() : xVals;
        this.dataSet = set;
    }

    public List<String> getXVals() { return xVals; }
    public int getXValCount() { return xVals.size(); }
    public BarDataSet getDataSet() { return dataSet; }
}
