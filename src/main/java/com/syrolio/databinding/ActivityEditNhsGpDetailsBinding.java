/*
 * Binds the activity_edit_nhs_gp_details layout, exposing addGpButton, cancelBtn, saveBtn, the
 * title and subtitle views, a scroll view and two containers as typed fields. Both inflate methods
 * inflate the layout without letting the inflater attach it, optionally add it to the parent, then
 * call bind. bind resolves nine child IDs in a fixed order and throws a NullPointerException
 * naming the first that is absent; the tenth field, profileEditGpDetailsLayout, is the root itself
 * and needs no lookup. Only the private constructor, called once every view was found, creates
 * instances.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.ContentTextButton;
import com.syrolio.customcontrols.TitleTextButton;
import com.syrolio.customcontrols.TitleTextView;
import com.syrolio.views.DcaScrollView;

public final class ActivityEditNhsGpDetailsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ContentTextButton addGpButton;

    @NonNull
    public final TitleTextButton cancelBtn;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final LinearLayout gpLayout;

    /**
     * Refers to the same object as rootView; bind assigns it from the root rather than finding it
     * by ID.
     */
    @NonNull
    public final LinearLayout profileEditGpDetailsLayout;

    @NonNull
    public final TitleTextButton saveBtn;

    @NonNull
    public final DcaScrollView scrollView;

    @NonNull
    public final LinearLayout subtitleLayout;

    @NonNull
    public final TitleTextView subtitleTextView;

    @NonNull
    public final RelativeLayout titleLayout;

    /**
     * Stores references only; callers get an instance from bind, which passes a non-null view for
     * every parameter.
     */
    private ActivityEditNhsGpDetailsBinding(@NonNull LinearLayout rootView,
            @NonNull ContentTextButton addGpButton, @NonNull TitleTextButton cancelBtn,
            @NonNull RelativeLayout contentLayout, @NonNull LinearLayout gpLayout,
            @NonNull LinearLayout profileEditGpDetailsLayout, @NonNull TitleTextButton saveBtn,
            @NonNull DcaScrollView scrollView, @NonNull LinearLayout subtitleLayout,
            @NonNull TitleTextView subtitleTextView, @NonNull RelativeLayout titleLayout) {
        this.rootView = rootView;
        this.addGpButton = addGpButton;
        this.cancelBtn = cancelBtn;
        this.contentLayout = contentLayout;
        this.gpLayout = gpLayout;
        this.profileEditGpDetailsLayout = profileEditGpDetailsLayout;
        this.saveBtn = saveBtn;
        this.scrollView = scrollView;
        this.subtitleLayout = subtitleLayout;
        this.subtitleTextView = subtitleTextView;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditNhsGpDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment: the caller receives a detached tree and must place
        // getRoot() itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditNhsGpDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the layout's own root, which bind casts to
        // LinearLayout; attachment, if requested, happens on the next line and needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_edit_nhs_gp_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditNhsGpDetailsBinding bind(@NonNull View rootView) {
        int id;
        // A missing ID breaks out to the throw below with id still holding it; for example, with
        // gp_layout absent, add_gp_button, cancel_btn and content_layout resolve, the fourth
        // lookup fails, and the message names gp_layout.
        missingId: {
            id = R.id.add_gp_button;
            ContentTextButton addGpButton = ViewBindings.findChildViewById(rootView, id);
            if (addGpButton == null) {
                break missingId;
            }

            id = R.id.cancel_btn;
            TitleTextButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
            if (cancelBtn == null) {
                break missingId;
            }

            id = R.id.content_layout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.gp_layout;
            LinearLayout gpLayout = ViewBindings.findChildViewById(rootView, id);
            if (gpLayout == null) {
                break missingId;
            }

            // Reuses the root instead of searching, so this step never breaks the block; a root
            // that is not a LinearLayout fails here with ClassCastException. id still holds the
            // gp_layout value at this point, but it is reassigned before any later break can read
            // it.
            LinearLayout profileEditGpDetailsLayout = (LinearLayout) rootView;

            id = R.id.save_btn;
            TitleTextButton saveBtn = ViewBindings.findChildViewById(rootView, id);
            if (saveBtn == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            DcaScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.subtitle_layout;
            LinearLayout subtitleLayout = ViewBindings.findChildViewById(rootView, id);
            if (subtitleLayout == null) {
                break missingId;
            }

            id = R.id.subtitle_text_view;
            TitleTextView subtitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (subtitleTextView == null) {
                break missingId;
            }

            id = R.id.title_layout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as profileEditGpDetailsLayout,
            // matching the constructor's parameter order.
            return new ActivityEditNhsGpDetailsBinding((LinearLayout) rootView, addGpButton, cancelBtn,
                    contentLayout, gpLayout, profileEditGpDetailsLayout, saveBtn, scrollView, subtitleLayout,
                    subtitleTextView, titleLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
