package com.syrolio.views.tooltip;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.syrolio.R;
import com.syrolio.managers.TooltipManagerContract.TooltipType;
import com.syrolio.util.ApplicationUtils;

/**
 * Hint bubble shown next to an anchor view, over the whole window. It sits in its own
 * RelativeLayout directly under the window's root view (TooltipManagerContract.dismissTooltipIfShown
 * looks for it there). A tap on the bubble or anywhere around it dismisses it.
 */
public class DcaToolTipView extends FrameLayout
{
    public interface DcaTooltipViewListener
    {
        void onTooltipBeingShown(DcaToolTipView tooltip);

        void onTooltipDismissed(DcaToolTipView tooltip);
    }

    /** Anchor gravity: the bubble goes above the anchor; any other value puts it below. */
    public static final int ANCHOR_ABOVE = 2;
    /** Horizontal alignment: bubble's left edge on the anchor's left edge. */
    public static final int ALIGN_ANCHOR_START = 2;
    /** Horizontal alignment: bubble centred on the anchor. */
    public static final int ALIGN_ANCHOR_CENTER = 3;
    // Any other alignment value puts the bubble's right edge on the anchor's right edge.

    private final Builder builder;
    @Nullable
    private RelativeLayout container;

    private DcaToolTipView(Builder builder)
    {
        super(builder.context);
        this.builder = builder;
        TextView textView = new TextView(builder.context);
        textView.setText(builder.text);
        textView.setTextColor(ContextCompat.getColor(builder.context, R.color.colorWhite));
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        setBackgroundColor(ContextCompat.getColor(builder.context, R.color.colorPrimary));
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(v -> dismiss());
    }

    @Nullable
    public TooltipType getTooltipType()
    {
        return builder.tooltipType;
    }

    /** Adds the bubble to the window of the builder's context; does nothing without an activity. */
    public void show()
    {
        Activity activity = ApplicationUtils.getActivityFromContext(builder.context);
        if (activity == null) {
            return;
        }
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView().getRootView();
        container = new RelativeLayout(builder.context);
        container.setOnClickListener(v -> dismiss());
        root.addView(container, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int width = builder.preferredWidth > 0 ? builder.preferredWidth : RelativeLayout.LayoutParams.WRAP_CONTENT;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.WRAP_CONTENT);
        container.addView(this, params);

        if (builder.anchorView != null) {
            // Placed once measured, since the position depends on the bubble's own size.
            post(this::placeNextToAnchor);
        }
        if (builder.listener != null) {
            builder.listener.onTooltipBeingShown(this);
        }
    }

    private void placeNextToAnchor()
    {
        if (container == null || builder.anchorView == null) {
            return;
        }
        Rect anchor = new Rect();
        builder.anchorView.getGlobalVisibleRect(anchor);
        Rect origin = new Rect();
        container.getGlobalVisibleRect(origin);

        int x;
        if (builder.horizontalAlignment == ALIGN_ANCHOR_START) {
            x = anchor.left;
        } else if (builder.horizontalAlignment == ALIGN_ANCHOR_CENTER) {
            x = anchor.centerX() - getWidth() / 2;
        } else {
            x = anchor.right - getWidth();
        }
        int y = builder.anchorGravity == ANCHOR_ABOVE ? anchor.top - getHeight() : anchor.bottom;

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getLayoutParams();
        params.leftMargin = Math.max(0, x - origin.left);
        params.topMargin = Math.max(0, y - origin.top);
        setLayoutParams(params);
    }

    /** Removes the bubble and tells the listener; a second call does nothing. */
    public void dismiss()
    {
        if (container == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) container.getParent();
        if (parent != null) {
            parent.removeView(container);
        }
        container = null;
        if (builder.listener != null) {
            builder.listener.onTooltipDismissed(this);
        }
    }

    public static class Builder
    {
        private final Context context;
        @Nullable
        private DcaTooltipViewListener listener;
        @Nullable
        private TooltipType tooltipType;
        @Nullable
        private View anchorView;
        @Nullable
        private CharSequence text;
        private int preferredWidth = 0;
        private int horizontalAlignment = ALIGN_ANCHOR_CENTER;
        private int anchorGravity = 0;

        public Builder(Context context)
        {
            this.context = context;
        }

        public Builder listener(@Nullable DcaTooltipViewListener listener)
        {
            this.listener = listener;
            return this;
        }

        public Builder tooltipType(TooltipType tooltipType)
        {
            this.tooltipType = tooltipType;
            return this;
        }

        public Builder anchorView(View anchorView)
        {
            this.anchorView = anchorView;
            return this;
        }

        public Builder text(CharSequence text)
        {
            this.text = text;
            return this;
        }

        /** Width in pixels; 0 wraps the text. */
        public Builder preferredWidth(int preferredWidth)
        {
            this.preferredWidth = preferredWidth;
            return this;
        }

        public Builder horizontalAlignment(int horizontalAlignment)
        {
            this.horizontalAlignment = horizontalAlignment;
            return this;
        }

        public Builder anchorGravity(int anchorGravity)
        {
            this.anchorGravity = anchorGravity;
            return this;
        }

        public DcaToolTipView build()
        {
            return new DcaToolTipView(this);
        }
    }
}
