package com.brasazo.newkbcgame.customeviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * A swipe-to-refresh layout for lists that load more at the bottom, with its own refresh
 * listener.
 */
public class SwipeRefreshLayoutBottom extends SwipeRefreshLayout {

    public interface OnRefreshListener {
        void onRefresh();
    }

    public SwipeRefreshLayoutBottom(Context context) {
        super(context);
    }

    public SwipeRefreshLayoutBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
