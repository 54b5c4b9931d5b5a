/*
 * Builds a promotional banner from a layout whose title, text and button label come from XML
 * attributes. The constructors read the attributes into fields, and onFinishInflate copies them
 * into the bound views. The close button does not exist until a close listener is set, and it is
 * then added to the frame's top end corner.
 */
package com.syrolio.views.appointment.banners;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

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

    /**
     * Created lazily by setOnCloseButtonClickListener and kept afterwards, so later calls reuse
     * the same child.
     */
    private ImageButton closeButton;
    /** Texts from the layout's bannerTitle, bannerText and bannerButtonText attributes. */
    private CharSequence title;
    private CharSequence text;
    private CharSequence buttonText;

    /**
     * This constructor reads no attributes, so the three texts stay null and the views show empty
     * text.
     */
    public HealthReviewBannerView(Context context) {
        super(context);
    }

    public HealthReviewBannerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        readTexts(attrs);
    }

    public HealthReviewBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readTexts(attrs);
    }

    public HealthReviewBannerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        readTexts(attrs);
    }

    /**
     * With null attrs, obtainStyledAttributes finds no values and each getText returns null. The
     * finally block recycles the TypedArray even if a read throws.
     */
    private void readTexts(@Nullable AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.HealthReviewBannerView);
        try {
            title = a.getText(R.styleable.HealthReviewBannerView_bannerTitle);
            text = a.getText(R.styleable.HealthReviewBannerView_bannerText);
            buttonText = a.getText(R.styleable.HealthReviewBannerView_bannerButtonText);
        } finally {
            a.recycle();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The subclass has inflated and bound the banner's views by now.
        bannerTitleTextView.setText(title);
        promoBannerText.setText(text);
        ((TextView) findViewById(R.id.banner_button_text)).setText(buttonText);
    }

    public void setOnBannerButtonClickListener(@Nullable View.OnClickListener listener) {
        bannerButton.setOnClickListener(listener);
    }

    /**
     * Shows the close button with this listener; null hides it again.
     */
    public void setOnCloseButtonClickListener(@Nullable View.OnClickListener listener) {
        // The button is built only on the first call, so repeated calls never add a second close
        // button.
        if (closeButton == null) {
            closeButton = new ImageButton(getContext());
            closeButton.setImageResource(R.drawable.ico_close);
            closeButton.setBackground(null);
            closeButton.setContentDescription(getContext().getString(android.R.string.cancel));
            // Added after the inflated children, so the frame draws it on top of the banner in the
            // top end corner.
            addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.TOP | Gravity.END));
        }
        closeButton.setOnClickListener(listener);
        // A null listener hides the button with GONE, but the button stays a child and reappears
        // when a listener is set again.
        closeButton.setVisibility(listener == null ? GONE : VISIBLE);
    }
}
