/*
 * Row view that shows a title, an addendum text with an icon, and a description with an optional
 * icon, all taken from an InfoItemModel. Both constructors inflate view_info_item directly into
 * this ConstraintLayout. setViewData then looks up the children and copies the model's texts,
 * resource ids and visibilities onto them, and it can be called again to show another model.
 */
package com.syrolio.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.syrolio.R;
import com.syrolio.customcontrols.TitleTextView;
import com.syrolio.models.InfoItemModel;

import java.util.Objects;

public class InfoItemView extends ConstraintLayout {

    private static final String TAG = "InfoItemView";

    public InfoItemView(Context context) {
        super(context);
        // Attaches the inflated children to this view, so findViewById on this view can find them.
        LayoutInflater.from(context).inflate(R.layout.view_info_item, this);
    }

    public InfoItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_info_item, this);
    }

    /**
     * A null model fails at the first getter call. The children are looked up again on every call
     * rather than being cached in fields.
     */
    public void setViewData(InfoItemModel infoItemModel) {
        Objects.toString(infoItemModel);

        TextView titleTextView = findViewById(R.id.title_text_view);

        TitleTextView addendumTextView = findViewById(R.id.title_addendum_text_view);

        ImageView addendumIcon = findViewById(R.id.title_addendum_icon);

        TextView descriptionTextView = findViewById(R.id.description_text_view);

        ImageView descriptionIcon = findViewById(R.id.description_image_view);

        titleTextView.setText(infoItemModel.getTitleText());

        addendumTextView.setText(infoItemModel.getAddendumText());
        // The addendum text and its icon share one visibility value, so they always appear or hide
        // together.
        addendumTextView.setVisibility(infoItemModel.getAddendumVisibility());
        // The model gives a color resource id, which is resolved here to a color value through the
        // view's context.
        addendumTextView.setTextColor(ContextCompat.getColor(getContext(), infoItemModel.getAddendumColorRes()));

        // Addendum icon
        addendumIcon.setBackgroundResource(infoItemModel.getAddendumIconResId());
        addendumIcon.setVisibility(infoItemModel.getAddendumVisibility());

        // Description text view
        descriptionTextView.setText(infoItemModel.getDescriptionText());

        // Description icon: shown only for the rows that ask for it.
        descriptionIcon.setBackgroundResource(infoItemModel.getDescriptionIconResId());
        descriptionIcon.setVisibility(infoItemModel.getDescriptionVisibility());

    }
}
