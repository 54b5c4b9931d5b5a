/*
 * Binds the views of the activity_create_account_voucher layout to typed final fields, so callers
 * reach each input, button and text view without their own lookups. Callers start from one of the
 * two inflate methods, which build the view tree from that layout, or from bind when they already
 * hold an inflated tree; both paths end in bind. bind looks up each child view's ID under the
 * given root in a fixed order and stops at the first one absent, reporting its resource name in a
 * NullPointerException. Only a fully resolved tree reaches the private constructor, so a returned
 * binding has no null field.
 */
package com.syrolio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syrolio.R;
import com.syrolio.customcontrols.ContentTextView;
import com.syrolio.customcontrols.DcaBlueBorderedTransparentButton;
import com.syrolio.customcontrols.DcaBottomButton;
import com.syrolio.customcontrols.DcaGreyDatePicker;
import com.syrolio.customcontrols.DcaGreyEditText;
import com.syrolio.customcontrols.DcaGreyPhonePicker;
import com.syrolio.customcontrols.SectionTitleTextView;
import com.syrolio.customcontrols.TitleTextView;
import com.syrolio.views.DcaScrollView;

/**
 * Holds the root LinearLayout and one reference per required child view; all fields are final and
 * set once by the constructor, so a binding stays tied to the tree it was built from.
 */
public final class ActivityCreateAccountVoucherBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which returns it typed as LinearLayout rather than
     * plain View.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Callers read the public view fields directly; each holds the view found under the root for
     * the ID named after it, for example acceptFirstButton for R.id.accept_first_button.
     */
    @NonNull
    public final ToggleButton acceptFirstButton;

    @NonNull
    public final ToggleButton acceptSecondButton;

    @NonNull
    public final DcaGreyEditText activationCodeEditText;

    @NonNull
    public final ImageButton closeBtn;

    @NonNull
    public final DcaGreyEditText confirmEmailEditText;

    @NonNull
    public final DcaGreyEditText confirmPasswordEditText;

    @NonNull
    public final SectionTitleTextView confirmationText;

    @NonNull
    public final DcaGreyDatePicker datePicker;

    @NonNull
    public final DcaGreyEditText emailEditText;

    @NonNull
    public final LinearLayout emailLayout;

    @NonNull
    public final LinearLayout emailSectionLayout;

    @NonNull
    public final TitleTextView emailSectionTextView;

    @NonNull
    public final TitleTextView headerTextView;

    @NonNull
    public final ContentTextView informationProtectionTextView;

    @NonNull
    public final DcaGreyEditText nameEditText;

    @NonNull
    public final DcaGreyEditText otpEditText;

    @NonNull
    public final DcaGreyEditText passwordEditText;

    @NonNull
    public final DcaGreyPhonePicker phonePicker;

    @NonNull
    public final DcaBlueBorderedTransparentButton requestOtpButton;

    @NonNull
    public final DcaScrollView scrollView;

    @NonNull
    public final DcaBottomButton signupCompleteButton;

    @NonNull
    public final DcaGreyEditText surnameEditText;

    @NonNull
    public final ContentTextView termsTextOne;

    @NonNull
    public final ContentTextView termsTextTwo;

    @NonNull
    public final ImageView tickImgView;

    @NonNull
    public final RelativeLayout titleLayout;

    @NonNull
    public final TextView titleTextView;

    @NonNull
    public final TitleTextView yourInformationSectionTextView;

    private ActivityCreateAccountVoucherBinding(@NonNull LinearLayout rootView,
            @NonNull ToggleButton acceptFirstButton, @NonNull ToggleButton acceptSecondButton,
            @NonNull DcaGreyEditText activationCodeEditText, @NonNull ImageButton closeBtn,
            @NonNull DcaGreyEditText confirmEmailEditText,
            @NonNull DcaGreyEditText confirmPasswordEditText,
            @NonNull SectionTitleTextView confirmationText, @NonNull DcaGreyDatePicker datePicker,
            @NonNull DcaGreyEditText emailEditText, @NonNull LinearLayout emailLayout,
            @NonNull LinearLayout emailSectionLayout, @NonNull TitleTextView emailSectionTextView,
            @NonNull TitleTextView headerTextView,
            @NonNull ContentTextView informationProtectionTextView,
            @NonNull DcaGreyEditText nameEditText, @NonNull DcaGreyEditText otpEditText,
            @NonNull DcaGreyEditText passwordEditText, @NonNull DcaGreyPhonePicker phonePicker,
            @NonNull DcaBlueBorderedTransparentButton requestOtpButton,
            @NonNull DcaScrollView scrollView, @NonNull DcaBottomButton signupCompleteButton,
            @NonNull DcaGreyEditText surnameEditText, @NonNull ContentTextView termsTextOne,
            @NonNull ContentTextView termsTextTwo, @NonNull ImageView tickImgView,
            @NonNull RelativeLayout titleLayout, @NonNull TextView titleTextView,
            @NonNull TitleTextView yourInformationSectionTextView) {
        this.rootView = rootView;
        this.acceptFirstButton = acceptFirstButton;
        this.acceptSecondButton = acceptSecondButton;
        this.activationCodeEditText = activationCodeEditText;
        this.closeBtn = closeBtn;
        this.confirmEmailEditText = confirmEmailEditText;
        this.confirmPasswordEditText = confirmPasswordEditText;
        this.confirmationText = confirmationText;
        this.datePicker = datePicker;
        this.emailEditText = emailEditText;
        this.emailLayout = emailLayout;
        this.emailSectionLayout = emailSectionLayout;
        this.emailSectionTextView = emailSectionTextView;
        this.headerTextView = headerTextView;
        this.informationProtectionTextView = informationProtectionTextView;
        this.nameEditText = nameEditText;
        this.otpEditText = otpEditText;
        this.passwordEditText = passwordEditText;
        this.phonePicker = phonePicker;
        this.requestOtpButton = requestOtpButton;
        this.scrollView = scrollView;
        this.signupCompleteButton = signupCompleteButton;
        this.surnameEditText = surnameEditText;
        this.termsTextOne = termsTextOne;
        this.termsTextTwo = termsTextTwo;
        this.tickImgView = tickImgView;
        this.titleLayout = titleLayout;
        this.titleTextView = titleTextView;
        this.yourInformationSectionTextView = yourInformationSectionTextView;
    }

    /**
     * Returns the same object bind received as rootView, after its cast to LinearLayout.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment, so the root gets no layout parameters from a
     * container and is not added anywhere; the caller must place getRoot() itself.
     */
    @NonNull
    public static ActivityCreateAccountVoucherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When parent is given, the inflater uses it to build layout parameters for the root, and
     * attachToParent then decides whether the root is also added to it; parent must be non-null
     * whenever attachToParent is true, because it is dereferenced to add the view.
     */
    @NonNull
    public static ActivityCreateAccountVoucherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false whatever attachToParent is, so the inflater returns the layout's own root
        // rather than the parent; bind needs that root, because it casts it to LinearLayout and
        // searches under it.
        View root = inflater.inflate(R.layout.activity_create_account_voucher, parent, false);
        // Attachment is done by hand after inflation, so the returned root is still the new tree;
        // addView appends it as the parent's last child.
        if (attachToParent) {
            parent.addView(root);
        }
        // A layout change that drops any required ID makes this call throw instead of returning a
        // binding.
        return bind(root);
    }

    /**
     * Works on any tree, not only one built by inflate, as long as rootView is a LinearLayout with
     * every required ID below it; views are matched by ID alone, so a view of an unexpected class
     * under a known ID fails with a ClassCastException at its assignment rather than with the
     * missing-view exception.
     */
    @NonNull
    public static ActivityCreateAccountVoucherBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, on leaving the labelled block early, it still names the
        // ID whose lookup failed; it needs no initial value because the first statement in the
        // block assigns it.
        int id;
        // Labelled block used as an early exit: each failed lookup breaks out of it to the throw
        // below, and only the path where all lookups succeed reaches the return inside.
        missingId: {
            // Lookups run in this order and stop at the first miss, so only one absent ID is
            // reported even when several are gone; for example, if both date_picker and
            // otp_edit_text were absent, the seven lookups before date_picker succeed, the eighth
            // fails, and the message names date_picker only.
            id = R.id.accept_first_button;
            ToggleButton acceptFirstButton = ViewBindings.findChildViewById(rootView, id);
            if (acceptFirstButton == null) {
                break missingId;
            }

            id = R.id.accept_second_button;
            ToggleButton acceptSecondButton = ViewBindings.findChildViewById(rootView, id);
            if (acceptSecondButton == null) {
                break missingId;
            }

            id = R.id.activation_code_edit_text;
            DcaGreyEditText activationCodeEditText = ViewBindings.findChildViewById(rootView, id);
            if (activationCodeEditText == null) {
                break missingId;
            }

            id = R.id.close_btn;
            ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.confirm_email_edit_text;
            DcaGreyEditText confirmEmailEditText = ViewBindings.findChildViewById(rootView, id);
            if (confirmEmailEditText == null) {
                break missingId;
            }

            id = R.id.confirm_password_edit_text;
            DcaGreyEditText confirmPasswordEditText = ViewBindings.findChildViewById(rootView, id);
            if (confirmPasswordEditText == null) {
                break missingId;
            }

            id = R.id.confirmation_text;
            SectionTitleTextView confirmationText = ViewBindings.findChildViewById(rootView, id);
            if (confirmationText == null) {
                break missingId;
            }

            id = R.id.date_picker;
            DcaGreyDatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
            if (datePicker == null) {
                break missingId;
            }

            id = R.id.email_edit_text;
            DcaGreyEditText emailEditText = ViewBindings.findChildViewById(rootView, id);
            if (emailEditText == null) {
                break missingId;
            }

            id = R.id.email_layout;
            LinearLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailLayout == null) {
                break missingId;
            }

            id = R.id.email_section_layout;
            LinearLayout emailSectionLayout = ViewBindings.findChildViewById(rootView, id);
            if (emailSectionLayout == null) {
                break missingId;
            }

            id = R.id.email_section_text_view;
            TitleTextView emailSectionTextView = ViewBindings.findChildViewById(rootView, id);
            if (emailSectionTextView == null) {
                break missingId;
            }

            id = R.id.header_text_view;
            TitleTextView headerTextView = ViewBindings.findChildViewById(rootView, id);
            if (headerTextView == null) {
                break missingId;
            }

            id = R.id.information_protection_text_view;
            ContentTextView informationProtectionTextView = ViewBindings.findChildViewById(rootView, id);
            if (informationProtectionTextView == null) {
                break missingId;
            }

            id = R.id.name_edit_text;
            DcaGreyEditText nameEditText = ViewBindings.findChildViewById(rootView, id);
            if (nameEditText == null) {
                break missingId;
            }

            id = R.id.otp_edit_text;
            DcaGreyEditText otpEditText = ViewBindings.findChildViewById(rootView, id);
            if (otpEditText == null) {
                break missingId;
            }

            id = R.id.password_edit_text;
            DcaGreyEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditText == null) {
                break missingId;
            }

            id = R.id.phone_picker;
            DcaGreyPhonePicker phonePicker = ViewBindings.findChildViewById(rootView, id);
            if (phonePicker == null) {
                break missingId;
            }

            id = R.id.request_otp_button;
            DcaBlueBorderedTransparentButton requestOtpButton = ViewBindings.findChildViewById(rootView, id);
            if (requestOtpButton == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            DcaScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.signup_complete_button;
            DcaBottomButton signupCompleteButton = ViewBindings.findChildViewById(rootView, id);
            if (signupCompleteButton == null) {
                break missingId;
            }

            id = R.id.surname_edit_text;
            DcaGreyEditText surnameEditText = ViewBindings.findChildViewById(rootView, id);
            if (surnameEditText == null) {
                break missingId;
            }

            id = R.id.terms_text_one;
            ContentTextView termsTextOne = ViewBindings.findChildViewById(rootView, id);
            if (termsTextOne == null) {
                break missingId;
            }

            id = R.id.terms_text_two;
            ContentTextView termsTextTwo = ViewBindings.findChildViewById(rootView, id);
            if (termsTextTwo == null) {
                break missingId;
            }

            id = R.id.tick_img_view;
            ImageView tickImgView = ViewBindings.findChildViewById(rootView, id);
            if (tickImgView == null) {
                break missingId;
            }

            id = R.id.title_layout;
            RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.title_text_view;
            TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
            if (titleTextView == null) {
                break missingId;
            }

            id = R.id.your_information_section_text_view;
            TitleTextView yourInformationSectionTextView = ViewBindings.findChildViewById(rootView, id);
            if (yourInformationSectionTextView == null) {
                break missingId;
            }

            // Reached only when all lookups succeeded; the cast throws ClassCastException if the
            // root is some other view type. Arguments are positional and many share a type, for
            // example eight DcaGreyEditText values, so swapping two here or in the constructor
            // would still compile but bind the wrong views.
            return new ActivityCreateAccountVoucherBinding((LinearLayout) rootView, acceptFirstButton,
                    acceptSecondButton, activationCodeEditText, closeBtn, confirmEmailEditText,
                    confirmPasswordEditText, confirmationText, datePicker, emailEditText, emailLayout,
                    emailSectionLayout, emailSectionTextView, headerTextView, informationProtectionTextView,
                    nameEditText, otpEditText, passwordEditText, phonePicker, requestOtpButton, scrollView,
                    signupCompleteButton, surnameEditText, termsTextOne, termsTextTwo, tickImgView, titleLayout,
                    titleTextView, yourInformationSectionTextView);
        }
        // Turns the numeric ID into its full resource name, such as
        // "com.syrolio:id/close_btn", so the exception text shows which view is missing
        // rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix followed by the resource name of the ID that failed, for
        // example the date_picker name in the case traced above; nothing after the labelled block
        // runs when every view was found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
