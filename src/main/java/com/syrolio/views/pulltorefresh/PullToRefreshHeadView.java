/*
 * Serves as the header view for DcaCustomSwipeRefreshLayout, inflating a layout that holds a
 * loader and toggling that loader as the refresh state changes. The constructor builds the layout
 * first, so the loader exists before any state callback. onStateChange shows and animates the
 * loader on entering state 2, and hides and stops it on entering state 3.
 */
package com.syrolio.views.pulltorefresh;

import android.content.Context;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.syrolio.R;
import com.syrolio.views.DcaSmallDarkLoaderView;

/**
 * 自定义SwipeRefreshLayout的刷新View
 */
public class PullToRefreshHeadView extends LinearLayout implements DcaCustomSwipeRefreshLayout.CustomSwipeRefreshHeadLayout {
    /**
     * Static, so all instances share it; each constructor puts the same four keys, which
     * overwrites entries rather than adding duplicates.
     */
    private static final SparseArray<String> STATE_MAP = new SparseArray<>();
    private ViewGroup mContainer;
    private DcaSmallDarkLoaderView loader;
    /**
     * -1 marks that no state change has arrived yet.
     */
    private int mState = -1;

    public PullToRefreshHeadView(Context context) {
        super(context);
        STATE_MAP.put(0, "STATE_NORMAL");
        STATE_MAP.put(1, "STATE_READY");
        STATE_MAP.put(2, "STATE_REFRESHING");
        STATE_MAP.put(3, "STATE_COMPLETE");
        setupLayout();
    }

    private void setupLayout(){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflated with a null parent, so the size comes from the params passed to addView; the
        // cast needs the layout's root to be a RelativeLayout.
        ViewGroup container = (RelativeLayout) inflater.inflate(R.layout.pull_to_refresh_head_view, null);
        mContainer = container;
        addView(container, layoutParams);
        setGravity(Gravity.BOTTOM);

        loader = (DcaSmallDarkLoaderView) mContainer.findViewById(R.id.loader);
        // Hidden until a refresh starts.
        loader.setVisibility(INVISIBLE);

    }

    @Override
    public void onStateChange(DcaCustomSwipeRefreshLayout.State curr, DcaCustomSwipeRefreshLayout.State last) {
        int currState = curr.getRefreshState();
        int lastState = last.getRefreshState();

        // States 0 and 1 leave the loader untouched and only update mState.
        switch(currState){
            case 2:
                // 刷新中...
                if (currState != lastState){
                    loader.setVisibility(VISIBLE);
                    loader.startAnimation();
                }
                break;
            case 3:
                // 刷新完成
                if (currState != lastState){

                    if(loader != null) {
                        loader.setVisibility(INVISIBLE);
                        loader.stopAnimation();
                    }
                }
                break;
        }

        // 同步状态
        mState = currState;
    }



}
