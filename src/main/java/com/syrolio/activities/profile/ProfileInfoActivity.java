/*
 * Shows the signed-in user's profile: contact details, address, PIN lock, notification status and
 * cookie preferences, each with buttons that open separate edit screens. When views are bound,
 * setupViews finds every widget and wires its listener. getUserData then fetches the user, and
 * setUserValues copies the manager's values into those widgets. onActivityResult re-runs
 * setUserValues or updates security state when an edit screen returns. onResume re-syncs the PIN
 * toggle, and onStart rebuilds the cookie manager and registers for consent changes.
 */
package com.syrolio.activities.profile;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;

import com.syrolio.R;
import com.syrolio.activities.profile.viewModel.ProfileInfoViewModel;
import com.syrolio.auth.biometric.LockStep;
import com.syrolio.base.BaseActivity;
import com.syrolio.cookies.util.CookiesConfig;
import com.syrolio.cookies.util.CookiesManager;
import com.syrolio.cookies.util.CookiesManagerFactory;
import com.syrolio.customcontrols.ContentTextButton;
import com.syrolio.customcontrols.DcaClearBorderedBtn;
import com.syrolio.customcontrols.DcaClearEditBorderedBtn;
import com.syrolio.dialogs.DcaAutomaticLogoutConfirmationDialog;
import com.syrolio.helpers.BitmapHelper;
import com.syrolio.helpers.Guard;
import com.syrolio.helpers.ImageHelper;
import com.syrolio.helpers.facades.TextViewHelperFacade;
import com.syrolio.managers.FontManager;
import com.syrolio.managers.NavigationManager;
import com.syrolio.managers.PushNotificationManager;
import com.syrolio.managers.SecurityManagerContract;
import com.syrolio.managers.ToastManager;
import com.syrolio.managers.UserManagerContract;
import com.syrolio.sharedpreferences.fcm.FCMSharedPreferencesContract;
import com.syrolio.util.NotificationsUtils;
import com.syrolio.util.UIUtils;
import com.syrolio.views.DcaScrollView;
import com.syrolio.views.DcaToggleView;
import com.syrolio.webservice.entities.DcaRegistration;
import com.syrolio.webservice.entities.DcaResponseResult;
import com.syrolio.webservice.entities.DcaUser;
import com.syrolio.webservice.listeners.RequestListener;
import com.iubenda.iab.IubendaCMP;
import com.iubenda.iab.IubendaCMPChangeListener;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * Layout is injected by the annotation processor, which generates the concrete subclass that calls
 * init once the views exist.
 */
@EActivity(R.layout.activity_profile_info)
@SuppressLint("Registered")
public class ProfileInfoActivity extends BaseActivity implements IubendaCMPChangeListener {

    private static final String TAG = "ProfileInfoActivity";
    static final String IS_PIN_CHANGE = "isPinChange";

    /**
     * When true, setUserValues scrolls the page down to the address section after the data has
     * loaded.
     */
    @Extra("initial security setup")
    boolean initialSetup;

    @Inject
    ViewModelProvider.Factory viewModelFactory;

    @Inject
    SecurityManagerContract securityManager;

    @Inject
    TextViewHelperFacade textViewHelperFacade;

    @Inject
    UserManagerContract userManager;

    @Inject
    FCMSharedPreferencesContract fcmSharedPreferences;

    @Inject
    PushNotificationManager pushNotificationManager;

    @Inject
    CookiesManagerFactory cookiesManagerFactory;

    private ProfileInfoViewModel viewModel;
    private LinearLayout addressSectionLayout;
    private ViewGroup viewGroup;
    private FrameLayout photoLayout;
    private ImageView photoImgView;
    private DcaScrollView scrollView;
    private TextView headerTextView;
    private TextView footerTextView;
    private Button fingerprintBtn;
    private DcaToggleView keepMeLoggedInToggle;
    private DcaToggleView pinToggle;
    CookiesManager cookiesManager;

    /**
     * Stays 0 until the photo layout's first global layout pass measures it; updateHeaderAlpha
     * divides by it.
     */
    private int photoLayoutHeight = 0;
    private RelativeLayout changePinLayout;
    private TextView emailTextView;
    private TextView phoneTextView;
    private TextView otherPhoneTextView;
    private ContentTextButton addOtherPhoneButton;
    private DcaClearEditBorderedBtn editOtherPhoneButton;
    private TextView infoTextView = null;
    private TextView addressTextView = null;
    private Button addAddressBtn = null;
    private DcaClearBorderedBtn editAddressBtn = null;

    @AfterViews
    public void init() {

        UIUtils.setTransparentStatusBar(this);
        UIUtils.setStatusBarColour(this, R.color.colorStatusBarPrimary);

        // The view model comes straight from the injected factory, so onConsentChanged can save
        // through it once init has run.
        viewModel = viewModelFactory.create(ProfileInfoViewModel.class);

        // Views must be looked up before getUserData, because the response path writes into the
        // fields that setupViews assigns.
        setupViews();

        getUserData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each branch needs RESULT_OK, so a cancelled edit screen leaves the page unchanged; only
        // request 129 is handled for any result code.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            // refresh User values
            setUserValues();

            ToastManager.showDcaToast(this, viewGroup,
                    getResources().getString(R.string.profile_info_dialog_updated_profile_toast_message), isInFullScreen());
        }
        if (requestCode == 1010 && resultCode == RESULT_OK) {
            // refresh User values
            setUserValues();

            ToastManager.showDcaToast(this, viewGroup,
                    getResources().getString(R.string.profile_info_dialog_updated_phone_profile_toast_message), isInFullScreen());
        }
        if (requestCode == 1011 && resultCode == RESULT_OK) {
            setUserValues();

            ToastManager.showDcaToast(this, viewGroup,
                    getResources().getString(R.string.profile_info_dialog_updated_other_phone_profile_toast_message),
                    isInFullScreen());
        }
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // refresh User values
            setUserValues();

            ToastManager.showDcaToast(this, viewGroup,
                    getResources().getString(R.string.profile_info_dialog_updated_email_profile_toast_message), isInFullScreen());
        }
        if (requestCode == 122 && resultCode == RESULT_OK) {
            ToastManager.showDcaToast(this, viewGroup,
                    getResources().getString(R.string.profile_info_dialog_updated_profile_toast_message), isInFullScreen());
        }

        if (requestCode == 123 && resultCode == RESULT_OK) {
            ToastManager.showDcaToast(this, viewGroup,
                    getResources().getString(R.string.profile_info_dialog_updated_profile_toast_message), isInFullScreen());
        }

        if (requestCode == 124 && resultCode == RESULT_OK) {
            // Request 124 turns the lock flag off and request 1224 turns it on; onResume then
            // reflects the new flag on the PIN toggle.
            securityManager.setShouldShowLock(false);

            ToastManager.showDcaToast(this, viewGroup,
                    getResources().getString(R.string.profile_info_dialog_updated_profile_toast_message), isInFullScreen());
        }

        if (requestCode == 1224 && resultCode == RESULT_OK) {
            securityManager.setShouldShowLock(true);

            ToastManager.showDcaToast(this, viewGroup,
                    getResources().getString(R.string.profile_info_dialog_updated_profile_toast_message), isInFullScreen());
        }

        // Notification permission can change in system settings whatever the result code, so the
        // state is read again. When it is on, the device registers for push messages.
        if (requestCode == 129) {
            if (NotificationsUtils.isNotificationEnabled(this)) {
                setUIForNotificationOn(headerTextView, footerTextView);
                registerDeviceIdForPushNotifications();
            } else {
                setUIForNotificationOff(headerTextView, footerTextView);
            }
        }
    }

    /**
     * Reads values from userManager rather than from a response, so this is safe to call again
     * after any edit screen returns. Empty or null fields leave the current text on screen.
     */
    private void setUserValues() {
        String infoTextViewStr = userManager.getInfoText();
        if (null != infoTextViewStr) {
            infoTextView.setText(infoTextViewStr);
        }

        // A null user skips the three contact sections but still refreshes the address and photo.
        DcaUser dcaUser = userManager.getUser();

        if (dcaUser != null) {
            setUpEmail(dcaUser);
            setUpPhone(dcaUser);
            setUpOtherPhone(dcaUser);
        }

        setUpAddress();

        String userPhotoStr = userManager.getUserPhoto();

        if (userPhotoStr != null) {
            // The photo is stored as an encoded string; if decoding yields null, the previous
            // image stays.
            Bitmap userPhoto = BitmapHelper.getBitmapForEncodedStr(userPhotoStr);
            if (userPhoto != null) {
                // Pinning the minimum size to the current measured size keeps the view from
                // shrinking when the circular drawable replaces the placeholder.
                photoImgView.setMinimumWidth(photoImgView.getWidth());
                photoImgView.setMinimumHeight(photoImgView.getHeight());
                photoImgView.setImageDrawable(ImageHelper.getCircularDrawable(this, userPhoto));
            }
        }

        if (initialSetup) {
            // Posting defers the animation until pending layout is done, so the address section's
            // bottom edge is known.
            scrollView.post(this::scrollToAddressSectionAnimation);
        }


    }

    private void setUpEmail(@NonNull DcaUser dcaUser) {
        String email = dcaUser.getEmail();
        if (Guard.notNullOrEmpty(email)) {
            emailTextView.setText(email);
        }
    }

    /**
     * Switches the section between two modes: with a second number it shows the number and the
     * edit button; without one it shows a prompt and the add button.
     */
    private void setUpOtherPhone(@NonNull DcaUser dcaUser) {
        String otherPhone = dcaUser.getOtherPhone();
        if (Guard.notNullOrEmpty(otherPhone)) {
            // Prefix and number are joined with no separator; for example, prefix "+1" and number
            // "5550100" become "+15550100" inside the formatted string.
            String phoneNumberText = getString(R.string.profile_info_phone_section_other_number, dcaUser.getOtherPhonePrefix() + otherPhone);
            otherPhoneTextView.setText(phoneNumberText);

            // This replaces the listener set in setupOtherPhoneSection; both listeners open the
            // same edit screen.
            editOtherPhoneButton.setOnClickListener(this::openOtherPhoneSettings);
            editOtherPhoneButton.setVisibility(View.VISIBLE);
            addOtherPhoneButton.setVisibility(View.GONE);
        } else {
            String addPhoneNumberText = getString(R.string.profile_info_other_phone_section_message);
            otherPhoneTextView.setText(addPhoneNumberText);

            addOtherPhoneButton.setOnClickListener(this::openAddOtherPhone);
            editOtherPhoneButton.setVisibility(View.GONE);
            addOtherPhoneButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike the second number, an empty mobile number has no fallback text, so the layout's
     * default text stays.
     */
    private void setUpPhone(@NonNull DcaUser dcaUser) {
        String mobilePhone = dcaUser.getMobilePhone();
        if (Guard.notNullOrEmpty(mobilePhone)) {
            String phoneNumberText = getString(R.string.profile_info_phone_section_number, dcaUser.getMobilePhonePrefix() + mobilePhone);
            phoneTextView.setText(phoneNumberText);
        }
    }

    /**
     * Only a non-empty address switches to edit mode. Otherwise the add-button state from
     * setupAddressSection stays in place.
     */
    private void setUpAddress() {
        String addressTextViewStr = userManager.getAddressText();
        if (Guard.notNullOrEmpty(addressTextViewStr)) {
            addressTextView.setText(addressTextViewStr);
            addressTextView.setVisibility(View.VISIBLE);

            editAddressBtn.setVisibility(View.VISIBLE);

            addAddressBtn.setVisibility(View.GONE);
        }
    }

    /**
     * Order matters only in that every field used later by setUserValues and the result handlers
     * is assigned here.
     */
    private void setupViews() {
        viewGroup = findViewById(R.id.profile_info_layout);
        setupPhotoLayout();
        setupInfoSection();
        setupEmailSection();
        setupPhoneSection();
        setupOtherPhoneSection();
        setupAddressSection();
        setupSecuritySection();
        setupNotificationsSection();
    }

    /**
     * The link text is appended after the message with one space between them. Only the appended
     * part is coloured and opens the contact page when tapped.
     */
    private void setupInfoSection() {
        infoTextView = findViewById(R.id.info_text_view);
        String infoMessage = getResources().getString(R.string.profile_info_personal_information_message);
        String linkedText = getResources().getString(R.string.profile_info_customer_services);
        TextView infoLinkTextView = findViewById(R.id.edit_info_message);
        textViewHelperFacade.setLinkTextAndSpanOnTextView(
                infoLinkTextView,
                textViewHelperFacade.createColorSpan(R.color.colorPrimary,
                        infoMessage + " " + linkedText,
                        linkedText), linkedText, this::openContactUs);
    }

    private void setupEmailSection() {
        emailTextView = findViewById(R.id.email_content_text_view);
        DcaClearBorderedBtn editButton = findViewById(R.id.email_edit_btn);
        editButton.setupBtnText(getResources().getString(R.string.profile_info_edit_btn));
        editButton.setOnClickListener(this::openEditEmail);
    }

    private void setupPhoneSection() {
        phoneTextView = findViewById(R.id.phone_content_text_view);
        DcaClearBorderedBtn editButton = findViewById(R.id.phone_edit_btn);
        editButton.setupBtnText(getResources().getString(R.string.profile_info_edit_btn));
        editButton.setOnClickListener(this::openEditPhone);
    }

    private void setupOtherPhoneSection() {
        otherPhoneTextView = findViewById(R.id.other_phone_text_view);
        addOtherPhoneButton = findViewById(R.id.add_other_phone_btn);

        editOtherPhoneButton = findViewById(R.id.edit_other_phone_btn);
        editOtherPhoneButton.setupBtnText(getResources().getString(R.string.profile_info_edit_btn));
        editOtherPhoneButton.setOnClickListener(this::openEditOtherPhone);
    }

    /**
     * Starts in the "no address" state: add button shown, address text and edit button gone;
     * setUpAddress flips this once an address is known.
     */
    private void setupAddressSection() {
        addressSectionLayout = findViewById(R.id.address_section_layout);
        addAddressBtn = findViewById(R.id.add_address_btn);
        addAddressBtn.setOnClickListener(this::openAddAddress);
        addAddressBtn.setVisibility(View.VISIBLE);

        addressTextView = findViewById(R.id.address_text_view);
        addressTextView.setVisibility(View.GONE);
        editAddressBtn = findViewById(R.id.edit_address_btn);
        editAddressBtn.setupBtnText(getResources().getString(R.string.profile_info_edit_btn));
        editAddressBtn.setOnClickListener(this::openEditAddress);
        editAddressBtn.setVisibility(View.GONE);
    }

    private void setupSecuritySection() {
        setupPinAndBiometricsSettingView();
    }

    private void setupCookiesSection() {
        DcaClearBorderedBtn cookiesEditBtn = findViewById(R.id.cookies_edit_btn);
        cookiesEditBtn.setupBtnText(getResources().getString(R.string.profile_info_edit_btn));
        cookiesEditBtn.setOnClickListener(this::openCookiesPreferences);
    }

    private void setupKeepLoggedInSetting() {
    }

    private void openAddAddress(View view) {
        NavigationManager.openProfileInfoEditAddressActivity(this, false);
    }

    private void openAddOtherPhone(View view) {
        NavigationManager.openEditOtherPhoneActivity(this);
    }

    /**
     * The change-PIN row and the toggle are only wired here; their visible state is set in
     * onResume from the security manager.
     */
    private void setupPinAndBiometricsSettingView() {
        changePinLayout = findViewById(R.id.change_pin_layout);
        Button changePinButton = findViewById(R.id.change_pin_btn);
        changePinButton.setOnClickListener(this::openChangePin);
        pinToggle = findViewById(R.id.pin_toggle);
        pinToggle.setOnToggleViewClicked(this::togglePinLock);
    }

    /**
     * Sets the initial notification text; onActivityResult for request 129 repeats the same check
     * after a return from settings.
     */
    private void setupNotificationsSection() {
        headerTextView = findViewById(R.id.notifications_header_text_view);
        footerTextView = findViewById(R.id.notifications_footer_text_view);

        if (NotificationsUtils.isNotificationEnabled(this)) {
            setUIForNotificationOn(headerTextView, footerTextView);
        } else {
            setUIForNotificationOff(headerTextView, footerTextView);
        }
    }

    /**
     * Builds a two-part footer, a grey regular-font part and a blue title-font part, and makes
     * only the blue part tappable.
     */
    private void setUIForNotificationOn(TextView headerTextView, TextView footerTextView) {
        headerTextView.setText(getString(R.string.profile_notifications_on_header_text));

        String footerTextSection1 = getString(R.string.profile_notifications_on_footer_grey_text);
        String footerTextSection2 = getString(R.string.profile_notifications_on_footer_blue_text);
        // The single space between the parts keeps the two substrings apart, so each span helper
        // can find its own part by text.
        SpannableString footerSpannableText =
                new SpannableString(footerTextSection1 + " " + footerTextSection2);

        // Each helper returns the styled string, which is reassigned so the next span is layered
        // on the result of the previous one.
        footerSpannableText = textViewHelperFacade.createCustomTypefaceSpan(
                R.string.font_text_regular, footerSpannableText, footerTextSection1);

        // set grey text color and size
        footerSpannableText =
                textViewHelperFacade
                        .createTextSizeAndColorSpan(R.dimen.notifications_footer_font_size,
                                R.color.colorMediumGrey, footerSpannableText, footerTextSection1);

        footerSpannableText =
                textViewHelperFacade.createCustomTypefaceSpan(R.string.font_title,
                        footerSpannableText, footerTextSection2);

        // set blue text color and size
        footerSpannableText =
                textViewHelperFacade
                        .createTextSizeAndColorSpan(R.dimen.notifications_footer_font_size,
                                R.color.colorBlueText, footerSpannableText, footerTextSection2);

        textViewHelperFacade.setTextAndSpanOnTextView(footerTextView, footerSpannableText,
                footerTextSection2, this::openNotificationsOnSettings);
    }

    /**
     * In the off state the whole footer is a single blue tappable line, not a styled span.
     */
    private void setUIForNotificationOff(TextView headerTextView, TextView footerTextView) {

        headerTextView.setText(getString(R.string.profile_notifications_off_header_text));
        footerTextView.setText(getString(R.string.profile_notifications_off_footer_blue_text));
        footerTextView.setTextColor(getResources().getColor(R.color.colorBlueText));

        FontManager.setFontStyleByResId(footerTextView, R.string.font_title);

        footerTextView.setOnClickListener(this::openNotificationsOffSettings);

        // Wrap-content width with horizontal centring keeps the tappable area to the text itself.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        footerTextView.setLayoutParams(params);
    }

    /**
     * Height is known only after layout, so the scroll listener is attached from inside the first
     * global layout callback.
     */
    private void setupPhotoLayout() {
        photoLayout = findViewById(R.id.photo_layout);
        photoImgView = findViewById(R.id.profile_photo_img_view);
        photoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // get height of layout
                photoLayoutHeight = photoLayout.getMeasuredHeight();

                int photoLayoutHeight = ProfileInfoActivity.this.photoLayoutHeight;

                setupScrollView();

                // The listener removes itself, so the measurement and scroll setup run once, not
                // on every later layout pass.
                photoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Attached only after photoLayoutHeight has been measured, so updateHeaderAlpha never runs
     * with the height still unset.
     */
    private void setupScrollView() {
        scrollView = findViewById(R.id.scroll_view);
        scrollView.getViewTreeObserver()
                .addOnScrollChangedListener(this::updateHeaderAlpha);
    }

    private void openNotificationsOnSettings() {
        NavigationManager.openNotificationsSettings(this);
    }

    private void openNotificationsOffSettings(View v) {
        NavigationManager.openNotificationsSettings(this);
    }

    private void openOtherPhoneSettings(View view) {
        NavigationManager.openEditOtherPhoneActivity(this);
    }

    /**
     * Scrolls the page to the bottom edge of the address section over 1000 ms by animating the
     * scroll view's scrollY property.
     */
    private void scrollToAddressSectionAnimation() {
        ObjectAnimator anim = ObjectAnimator
                .ofInt(scrollView, "scrollY", addressSectionLayout.getBottom());
        anim.setDuration(1000).start();
    }

    // fades the photo header out while the page scrolls over it
    private void updateHeaderAlpha() {
        // Scroll offset is in pixels, the same unit as the measured photo height.
        int scrollYValue = scrollView.getScrollY();

        float photoHeight = photoLayoutHeight;

        // Int divided by float gives a float ratio; for example, a height of 400 and a scroll of
        // 100 give 1 - 0.25 = 0.75.
        float alphaValue = 1f - scrollYValue / photoHeight;

        // Once the scroll passes the photo height the value goes negative, for example 500 of 400
        // gives -0.25. The alpha is then left at the last value set. A measured height of 0 gives
        // NaN or negative infinity, both of which fail this check.
        if (alphaValue >= 0) {
            photoLayout.setAlpha(alphaValue);
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the change-PIN row's space in the layout, so the page does
     * not shift when the lock is toggled.
     */
    private void disablePinButton() {
        pinToggle.setSelected(false);
        pinToggle.setChecked(false);
        changePinLayout.setVisibility(View.INVISIBLE);
    }

    private void enablePinButton() {
        pinToggle.setSelected(true);
        pinToggle.setChecked(true);
        changePinLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Clears the button, saves the off state and confirms with the in-page toast.
     */
    private void setFingerprintSecurityOff() {
        {
            fingerprintBtn.setSelected(false);
            securityManager.setFingerprintState(false);

            ToastManager.showDcaToast(this, viewGroup,
                    getResources().getString(R.string.profile_info_dialog_updated_profile_toast_message));
        }
    }

    /**
     * Does nothing when the device reports no fingerprint support; otherwise it tries to switch
     * fingerprint login on and stores whichever state results.
     */
    private void setFingerPrintSecurityOn() {
        boolean isFingerPrintAvailable = securityManager.getIfFingerprintAvailable();
        if (isFingerPrintAvailable) {
            // we need to activate fingerprint
            boolean isFingerPrintActivated = securityManager.setFingerprintLoginOn();
            // On failure the stored state is forced off, so button and stored state agree. A plain
            // system toast reports the failure instead of the in-page one.
            if (isFingerPrintActivated) {
                fingerprintBtn.setSelected(true);
                securityManager.setFingerprintState(true);

                ToastManager.showDcaToast(this, viewGroup,
                        getResources().getString(R.string.profile_info_dialog_updated_profile_toast_message));
            } else {
                fingerprintBtn.setSelected(false);
                securityManager.setFingerprintState(false);

                Toast.makeText(this, R.string.fingerprint_authentication_failed,
                        Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Called from the linked text in the info section; it opens the contact page outside the app.
     */
    private void openContactUs() {
        NavigationManager.openUrlLinkExternally(this, "https://telehealth.example/contact-us/");
    }

    private void openCookiesPreferences(View view) {
        cookiesManager.editCookiesPreferences(this);
    }

    private void openEditAddress(View view) {
        NavigationManager.openProfileInfoEditAddressActivity(this, true);
    }


    private void openEditEmail(View view) {
        NavigationManager.openEditEmailActivity(this);
    }

    private void openEditPhone(View view) {
        NavigationManager.openEditPhoneActivity(this);
    }

    private void openEditOtherPhone(View view) {
        NavigationManager.openEditOtherPhoneActivity(this);
    }

    /**
     * The toggle's selected state mirrors the stored lock flag (set in onResume), so an unselected
     * toggle starts the enable flow and a selected one starts the disable flow.
     */
    private void togglePinLock(View view) {
        if (!pinToggle.isSelected()) {
            NavigationManager.openLockActivity(this, LockStep.ENABLE_PIN);
        } else {
            NavigationManager.openLockActivity(this, LockStep.DISABLE_PIN);
        }
    }

    /**
     * The confirm button turns time-limited login on. The back button undoes the toggle through
     * declineKeepLoggedIn.
     */
    private void showAutoLogoutAfterTimePeriodConfirmDialog() {
        DcaAutomaticLogoutConfirmationDialog logoutConfirmDialog = new DcaAutomaticLogoutConfirmationDialog(this);
        logoutConfirmDialog.onConfirmButtonPressed((buttonView) -> {
            confirmKeepLoggedIn(logoutConfirmDialog, buttonView);
        });
        logoutConfirmDialog.onBackButtonPressed((buttonView -> {
            declineKeepLoggedIn(logoutConfirmDialog, buttonView);
        }));
        logoutConfirmDialog.show();
    }

    /**
     * Turning the option on asks for confirmation first; turning it off applies at once with no
     * dialog.
     */
    private void onKeepMeLoggedInClicked() {
        if (keepMeLoggedInToggle.isChecked()) {
            showAutoLogoutAfterTimePeriodConfirmDialog();
        } else {
            securityManager.setKeepUserLoggedInForTimePeriod(false);
        }
    }

    /**
     * Dismisses only a dialog that is still showing, then enables the setting.
     */
    private void confirmKeepLoggedIn(DcaAutomaticLogoutConfirmationDialog logoutConfirmDialog, View buttonView) {
        if (logoutConfirmDialog.isShowing()) {
            logoutConfirmDialog.dismiss();
        }
        securityManager.setKeepUserLoggedInForTimePeriod(true);
    }

    private void declineKeepLoggedIn(DcaAutomaticLogoutConfirmationDialog logoutConfirmDialog, View buttonView) {
        if (logoutConfirmDialog.isShowing()) {
            logoutConfirmDialog.dismiss();
        }
        // Unchecks the toggle only if it is checked, so declining leaves the toggle and the stored
        // setting both off.
        if (keepMeLoggedInToggle.isChecked()) {
            keepMeLoggedInToggle.setChecked(false);
            securityManager.setKeepUserLoggedInForTimePeriod(false);
        }
    }

    private void openChangePin(View view) {
        NavigationManager.openLockActivity(this, LockStep.CHANGE_PIN_STEP1);
    }

    /**
     * Runs in two steps: the FCM token is sent to get a registration id, and that id is then used
     * to register this device.
     */
    private void registerDeviceIdForPushNotifications() {
        // Without an FCM token there is nothing to register, so the whole step is skipped.
        if (fcmSharedPreferences.getFcmToken() != null) {
            RequestListener<String> listener = new RequestListener<String>() {
                @Override
                public void onResponse(String response) {
                    // A null or empty id stops the chain before the second registration and before
                    // anything is stored.
                    if (response != null && !response.isEmpty()) {

                        registerForPushNotifications(response);
                        //store registrationId in shared preferences
                        fcmSharedPreferences.storeFcmRegistrationId(response);
                    }
                }

                @Override
                public void onError(String error) {
                }
            };

            pushNotificationManager.registerDeviceId(fcmSharedPreferences.getFcmToken(), listener);
        }
    }

    /**
     * Builds a registration whose handle is the FCM token and sends it under the id returned by
     * registerDeviceId.
     */
    private void registerForPushNotifications(String notificationHubId) {
        DcaRegistration registration = new DcaRegistration();
        registration.setPlatform(1);
        registration.setHandle(fcmSharedPreferences.getFcmToken());

        RequestListener<DcaResponseResult> listener = new RequestListener<DcaResponseResult>() {
            @Override
            public void onResponse(DcaResponseResult response) {
                if (response != null) {
                    response.isSuccess();
                }
            }

            @Override
            public void onError(String error) {

            }
        };

        pushNotificationManager.registerForNotfications(notificationHubId, registration, listener);
    }

    private void getUserData() {
        // The loader is hidden on both the error and the success path, so it cannot stay on screen
        // after the request ends.
        loaderManager.showLoader(this);

        RequestListener<DcaUser> requestListener = new RequestListener<DcaUser>() {
            @Override
            public void onError(String error) {
                loaderManager.hideLoader();
                showGeneralServerError();
            }

            @Override
            public void onResponse(DcaUser dcaUser) {
                loaderManager.hideLoader();
                if (dcaUser != null) {
                    // The response object only gates the refresh; setUserValues reads the user
                    // back from userManager.
                    setUserValues();
                }
            }
        };
        UserManagerContract userManagerInstance = userManager;
        userManagerInstance.fetchUpdatedUserData(requestListener);
    }

    /*
     * cookies management
     */
    private void initCookiesManager() {
        // Creates a new cookie manager and registers this screen for consent changes. It runs from
        // onStart, so both happen each time the screen starts.
        CookiesConfig config = new CookiesConfig(true);
        cookiesManager = cookiesManagerFactory.create(config);
        IubendaCMP.registerChangeListener(this);
        // The edit button's listener calls cookiesManager, so it is wired only after that field is
        // assigned.
        setupCookiesSection();
    }

    @Override
    public void onConsentChanged() {
        // The SDK keeps a finished screen registered until it is collected; it no longer saves.
        if (isFinishing() || isDestroyed()) return;
        // Saves under the logged-in user's id, reading preferences from the manager created in
        // initCookiesManager.
        viewModel.saveCookiesPreferences(loginManager.getLoggedInUserId(),
                cookiesManager.getPreferences());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the lock screen, so the toggle and
        // change-PIN row follow the stored lock flag.
        if (securityManager.shouldShowLock()) {
            enablePinButton();
        } else {
            disablePinButton();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The slide animation is set right after super finishes the screen, so it applies to this
        // exit.
        overridePendingTransition(R.anim.activity_slide_in_left_to_right,
                R.anim.activity_slide_out_right_to_left);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Starting again after a stop rebuilds cookiesManager and registers the listener again.
        initCookiesManager();
    }

    @Override
    public void onStop() {
        super.onStop();

        // Runs on every stop, not only on destroy, so both managers get this hook each time the
        // screen leaves view.
        pushNotificationManager.onActivityDestroy();
        userManager.onActivityDestroy();
    }
}
