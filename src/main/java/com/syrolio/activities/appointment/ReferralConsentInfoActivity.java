/*
 * Shows an explanatory screen about consenting to a referral, choosing one of four layouts from
 * the referral consent passed in the launching intent. AndroidAnnotations injects the extra, the
 * views and the text helper, then calls setupViews once the views are bound. setupViews routes to
 * one overlay method, which fills the shared text views and shows or hides them, and then wires
 * the cancel button to close the screen. The yes, no and contact-us lines are styled spans, and
 * the contact-us line carries a link that opens a fixed contact page externally.
 */
package com.syrolio.activities.appointment;

import android.annotation.SuppressLint;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;

import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.customcontrols.ContentTextView;
import com.syrolio.customcontrols.TitleTextButton;
import com.syrolio.customcontrols.TitleTextView;
import com.syrolio.helpers.Guard;
import com.syrolio.helpers.StringHelper;
import com.syrolio.helpers.facades.TextViewHelperFacade;
import com.syrolio.managers.FontManager;
import com.syrolio.managers.NavigationManager;
import com.syrolio.webservice.entities.ConsentValue;
import com.syrolio.webservice.entities.DcaAppointmentReferralConsent;
import com.syrolio.webservice.entities.DcaConsentHelpInfo;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

/**
 * All content comes from the referralConsent extra and string resources, and the cancel button
 * finishes the activity.
 */
@SuppressLint("Registered")
@EActivity(R.layout.activity_referral_consent_info)
@Fullscreen
@WindowFeature(Window.FEATURE_NO_TITLE)
public class ReferralConsentInfoActivity extends BaseActivity {
    /**
     * Bound from the launching intent under the key "referralConsent"; setupReferralInfo
     * dereferences it and its referral type without a null check, so callers must supply both.
     */
    @Extra("referralConsent")
    DcaAppointmentReferralConsent referralConsent;

    @ViewById(R.id.cancel_button)
    TitleTextButton cancelButton;

    @ViewById(R.id.referral_consent_info_introduction)
    ContentTextView referralConsentInfoIntroduction;

    @ViewById(R.id.referral_consent_choice_title)
    ContentTextView referralConsentChoiceTitle;

    @ViewById(R.id.referral_consent_yes)
    ContentTextView referralConsentYes;

    @ViewById(R.id.referral_consent_no)
    ContentTextView referralConsentNo;

    @ViewById(R.id.referral_consent_contact_us)
    ContentTextView referralConsentContactUs;

    @ViewById(R.id.referral_consent_footer)
    ContentTextView referralConsentFooterTextView;

    @ViewById(R.id.referral_consent_reason_description)
    ContentTextView referralConsentReasonDescriptionTextView;

    @ViewById(R.id.referral_consent_reason_title)
    ContentTextView referralConsentReasonTitleTextView;

    @ViewById(R.id.title_text_view)
    TitleTextView referralConsentInfoTitle;

    /**
     * Used only for the contact-us line, to turn the team name inside it into a clickable span.
     */
    @Bean
    TextViewHelperFacade textViewHelper;

    /**
     * Click target of the team-name span built in setReferralConsentContactUs; it hands a fixed
     * contact URL to NavigationManager for external opening and leaves this screen in place.
     */
    void onContactUsClicked() {
        String url = "https://clinic.example/contact-us/";
        NavigationManager.openUrlLinkExternally(this, url);
    }

    /**
     * Unlike the introduction, the choice heading also gets the highlighted font.
     */
    private void setReferralConsentChoiceTitle(String choiceTitle) {
        referralConsentChoiceTitle.setText(choiceTitle);
        FontManager.setFontStyleByResId(referralConsentChoiceTitle, R.string.font_text_highlighted);
    }

    /**
     * The helper is given the full sentence plus the patient-experience team name, so that the
     * team-name part carries the link to onContactUsClicked.
     */
    private void setReferralConsentContactUs(String contactUs) {
        String teamName = getString(R.string.referral_consent_patient_experience_team);
        textViewHelper.setLinkTextAndSpanOnTextView(referralConsentContactUs, contactUs, teamName, this::onContactUsClicked);
    }

    private void setReferralConsentInfoIntroduction(String introduction) {
        referralConsentInfoIntroduction.setText(introduction);
    }

    private void setReferralConsentInfoTitle(String title) {
        referralConsentInfoTitle.setText(title);
    }

    /**
     * Passes the shared referral_consent_no string as the sub-text, so only that part of the
     * sentence gets the highlighted font and the rest keeps the normal style; the same resource is
     * used whichever overlay supplies the sentence.
     */
    private void setReferralConsentNo(String no) {
        SpannableString noTextSpannable = new SpannableString(no);
        FontManager.setFontTypeForSubTextByResId(noTextSpannable, getString(R.string.referral_consent_no), R.string.font_text_highlighted);
        referralConsentNo.setText(noTextSpannable);
    }

    /**
     * Made visible explicitly rather than relying on the layout's state; only the
     * diagnostics-order overlay uses the reason title.
     */
    private void setReferralConsentReasonTitle(String reasonTitle) {
        setViewTextAndMakeVisible(referralConsentReasonTitleTextView, reasonTitle);
        FontManager.setFontStyleByResId(referralConsentReasonTitleTextView, R.string.font_text_highlighted);
    }

    /**
     * Same span approach as the "no" line, with the shared referral_consent_yes string as the
     * highlighted part.
     */
    private void setReferralConsentYes(String yes) {
        SpannableString yesTextSpannable = new SpannableString(yes);
        FontManager.setFontTypeForSubTextByResId(yesTextSpannable, getString(R.string.referral_consent_yes), R.string.font_text_highlighted);
        referralConsentYes.setText(yesTextSpannable);
    }

    /**
     * Sets the text and forces VISIBLE, for sections that only some overlays use; it takes a
     * CharSequence so HTML-parsed text keeps its spans.
     */
    private void setViewTextAndMakeVisible(ContentTextView view, CharSequence textValue) {
        view.setText(textValue);
        view.setVisibility(View.VISIBLE);
    }

    private void setupCancelButton() {
        cancelButton.setOnClickListener((view) -> finish());
    }

    /**
     * InPerson uses the private GP texts, and PlanBenefit without a diagnostic order id uses the
     * specialist texts. PlanBenefit with a non-empty order id shows the server help info when
     * consent is YES and the static diagnostics-order texts otherwise. For example, PlanBenefit
     * with an order id and consent NO leads to setupDiagnosticsOrderInfoOverlay. Any other type
     * matches no case and leaves the layout as inflated.
     */
    private void setupReferralInfo() {
        switch (referralConsent.getConsentReferralType()) {
            case InPerson:
                setupPrivateInfoOverlay();
                return;
            case PlanBenefit:
                if (Guard.notNullOrEmpty(referralConsent.getDiagnosticOrderId())) {
                    // Calling equals on the constant keeps a null consent on the non-consented
                    // branch instead of throwing.
                    if (ConsentValue.YES.equals(referralConsent.getConsent())) {
                        setupConsentedDiagnosticsOrderInfoOverlay(referralConsent);
                    } else {
                        setupDiagnosticsOrderInfoOverlay();
                    }
                } else {
                    setupSpecialistReferralInfoOverlay();
                }
                return;
        }
    }

    /**
     * Shows server-provided help instead of fixed strings: the title, then the body as the reason
     * description and the notes as the footer, both parsed from HTML. Every choice, contact and
     * reason-title section is hidden. With no help info the method returns before touching any
     * view.
     */
    private void setupConsentedDiagnosticsOrderInfoOverlay(DcaAppointmentReferralConsent consent) {
        DcaConsentHelpInfo helpInfo = consent.getHelpInfo();
        if (helpInfo == null) return;

        setReferralConsentInfoTitle(helpInfo.getTitle());

        // Hide the sections
        referralConsentInfoIntroduction.setVisibility(View.GONE);
        referralConsentChoiceTitle.setVisibility(View.GONE);
        referralConsentYes.setVisibility(View.GONE);
        referralConsentNo.setVisibility(View.GONE);
        referralConsentContactUs.setVisibility(View.GONE);
        referralConsentReasonTitleTextView.setVisibility(View.GONE);

        setViewTextAndMakeVisible(referralConsentReasonDescriptionTextView, StringHelper.getHtmlFromText((helpInfo.getBody())));
        setViewTextAndMakeVisible(referralConsentFooterTextView, StringHelper.getHtmlFromText((helpInfo.getNotes())));

        // Apply font style to footer.
        FontManager.setFontStyleByResId(referralConsentFooterTextView, R.string.font_text_semi_highlighted);
    }

    /**
     * Offers only the "no" path: the yes option and the contact line are hidden, and a reason
     * title, description and footer explain the choice.
     */
    private void setupDiagnosticsOrderInfoOverlay() {
        setReferralConsentInfoTitle(getResources().getString(R.string.specialist_referral_diagnostics_order_consent_info_title));
        setReferralConsentInfoIntroduction(getResources().getString(R.string.specialist_referral_diagnostics_order_consent_info_introduction));
        setReferralConsentChoiceTitle(getResources().getString(R.string.specialist_referral_diagnostics_order_consent_choice_title));

        referralConsentYes.setVisibility(View.GONE);
        referralConsentContactUs.setVisibility(View.GONE);

        setReferralConsentNo(getResources().getString(R.string.specialist_referral_diagnostics_order_consent_no));
        setReferralConsentReasonTitle(getResources().getString(R.string.specialist_referral_diagnostics_order_consent_reason_title));
        setViewTextAndMakeVisible(referralConsentReasonDescriptionTextView, getResources().getString(R.string.specialist_referral_diagnostics_order_consent_reason_description));
        setViewTextAndMakeVisible(referralConsentFooterTextView, getResources().getString(R.string.specialist_referral_diagnostics_order_consent_footer));

        // Apply font style to footer.
        FontManager.setFontStyleByResId(referralConsentFooterTextView, R.string.font_text_semi_highlighted);
    }

    /**
     * Fills the six standard sections with the private GP texts and never touches the reason or
     * footer views.
     */
    private void setupPrivateInfoOverlay() {
        setReferralConsentInfoTitle(getResources().getString(R.string.private_gp_referral_consent_info_title));
        setReferralConsentInfoIntroduction(getResources().getString(R.string.private_gp_referral_consent_info_introduction));
        setReferralConsentChoiceTitle(getResources().getString(R.string.private_gp_referral_consent_choice_title));
        setReferralConsentYes(getResources().getString(R.string.private_gp_referral_consent_yes));
        setReferralConsentNo(getResources().getString(R.string.private_gp_referral_consent_no));
        setReferralConsentContactUs(getResources().getString(R.string.private_gp_referral_consent_contact_us));
    }

    /**
     * Same six sections as the private GP overlay, filled with the specialist referral texts.
     */
    private void setupSpecialistReferralInfoOverlay() {
        setReferralConsentInfoTitle(getResources().getString(R.string.specialist_referral_consent_info_title));
        setReferralConsentInfoIntroduction(getResources().getString(R.string.specialist_referral_consent_info_introduction));
        setReferralConsentChoiceTitle(getResources().getString(R.string.specialist_referral_consent_choice_title));
        setReferralConsentYes(getResources().getString(R.string.specialist_referral_consent_yes));
        setReferralConsentNo(getResources().getString(R.string.specialist_referral_consent_no));
        setReferralConsentContactUs(getResources().getString(R.string.specialist_referral_consent_contact_us));
    }

    @AfterViews
    public void setupViews() {
        setupReferralInfo();
        setupCancelButton();
    }
}
