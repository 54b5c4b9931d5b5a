package com.syrolio.views.appointment.banners;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.Nullable;

import com.syrolio.R;
import com.syrolio.customcontrols.ContentTextView;
import com.syrolio.customcontrols.DcaBannerButton;
import com.syrolio.customcontrols.TitleTextView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Promotional banner of the home screen: title, text and a banner button. A close button appears
 * in the top corner once a close listener is set.
 */
@EViewGroup(R.layout.list_item_appt_promo_banner)
public class HealthReviewBannerView extends FrameLayout {

    @ViewById(R.id.banner_title)
    TitleTextView bannerTitleTextView;
    @ViewById(R.id.promo_banner_text)
    ContentTextView promoBannerText;
    @ViewById(R.id.banner_button)
    DcaBannerButton bannerButton;

    private ImageButton closeButton;

    public HealthReviewBannerView(Context context) {
        super(context);
    }

    public HealthReviewBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public HealthReviewBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HealthReviewBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public void setOnBannerButtonClickListener(@Nullable View.OnClickListener listener) {
        bannerButton.setOnClickListener(listener);
    }

    /**
     * Shows the close button with this listener; null hides it again.
     */
    public void setOnCloseButtonClickListener(@Nullable View.OnClickListener listener) {
        if (closeButton == null) {
            closeButton = new ImageButton(getContext());
            closeButton.setImageResource(R.drawable.ico_close);
            closeButton.setBackground(null);
            closeButton.setContentDescription(getContext().getString(android.R.string.cancel));
            addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.END));
        }
        closeButton.setOnClickListener(listener);
        closeButton.setVisibility(listener == null ? GONE : VISIBLE);
    }
}
