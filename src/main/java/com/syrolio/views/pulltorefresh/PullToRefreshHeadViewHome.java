package com.syrolio.views.pulltorefresh;

import android.content.Context;

/**
 * Refresh head view of the home screen's swipe layout; shows the loader while refreshing.
 */
public class PullToRefreshHeadViewHome extends PullToRefreshHeadView {

    public PullToRefreshHeadViewHome(Context context) {
        super(context);
    }
}
