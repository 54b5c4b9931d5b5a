/*
 * Binds the activity_edit_email layout: two email edit texts and two separator views found under
 * the root, with the root LinearLayout itself exposed a second time as profileEditEmailLayout.
 * inflate builds the tree and hands it to bind, which checks each required ID in order and throws
 * a NullPointerException naming the first absent one; only a complete tree yields a binding.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.DcaGreyEditText;

public final class ActivityEditEmailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final DcaGreyEditText confirmEmailEditText;

    @NonNull
    public final DcaGreyEditText emailEditText;

    @NonNull
    public final LinearLayout profileEditEmailLayout;

    @NonNull
    public final View separator;

    @NonNull
    public final View subtitleSeparator;

    private ActivityEditEmailBinding(@NonNull LinearLayout rootView,
            @NonNull DcaGreyEditText confirmEmailEditText, @NonNull DcaGreyEditText emailEditText,
            @NonNull LinearLayout profileEditEmailLayout, @NonNull View separator,
            @NonNull View subtitleSeparator) {
        this.rootView = rootView;
        this.confirmEmailEditText = confirmEmailEditText;
        this.emailEditText = emailEditText;
        this.profileEditEmailLayout = profileEditEmailLayout;
        this.separator = separator;
        this.subtitleSeparator = subtitleSeparator;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEditEmailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditEmailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; when attachToParent is true the root is
        // added on the next line, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_edit_email, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEditEmailBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup leaves id set to the ID being sought and breaks here, so the message
        // below names the first absent view in the order checked, the email fields before the
        // separators.
        missingId: {
            id = R.id.confirm_email_edit_text;
            DcaGreyEditText confirmEmailEditText = ViewBindings.findChildViewById(rootView, id);
            if (confirmEmailEditText == null) {
                break missingId;
            }

            id = R.id.email_edit_text;
            DcaGreyEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
            if (emailEditText == null) {
                break missingId;
            }

            // Not a lookup: the root doubles as this field, so id is not reassigned, and a root
            // that is not a LinearLayout fails here with ClassCastException rather than the
            // missing-view exception. Both fields then refer to one object.
            LinearLayout profileEditEmailLayout = (LinearLayout) rootView;

            id = R.id.separator;
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.subtitle_separator;
            View subtitleSeparator = ViewBindings.findChildViewById(rootView, id);
            if (subtitleSeparator == null) {
                break missingId;
            }

            return new ActivityEditEmailBinding((LinearLayout) rootView, confirmEmailEditText, emailEditText,
                    profileEditEmailLayout, separator, subtitleSeparator);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
