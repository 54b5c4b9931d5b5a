/*
 * Shows terms and jurisdiction texts fetched through the brand manager and lets the member accept
 * or leave. init wires the header buttons and starts the fetch behind a loader. The response fills
 * two text views as HTML, with local string resources used as a fallback. Accepting sends the
 * acceptance through the partner portal manager; once that completes, the member is routed by the
 * booked-appointment check.
 */
package com.syrolio.activities.partnerportal;

import android.annotation.SuppressLint;
import android.view.Window;

import com.syrolio.R;
import com.syrolio.base.BaseActivity;
import com.syrolio.customcontrols.ContentTextView;
import com.syrolio.helpers.Guard;
import com.syrolio.helpers.facades.TextViewHelperFacade;
import com.syrolio.managers.BookablePatientsManagerContract;
import com.syrolio.managers.BrandManagerContract;
import com.syrolio.managers.LoginManagerContract;
import com.syrolio.managers.PartnerPortalManagerContract;
import com.syrolio.managers.PartnerPortalNavigationManager;
import com.syrolio.util.UIUtils;
import com.syrolio.views.EditingScreenHeaderView;
import com.syrolio.webservice.entities.DcaTermsAndConditions;
import com.syrolio.webservice.listeners.RequestListener;
import com.syrolio.webservice.managers.TokenManager;
import com.syrolio.webservice.retrofit.CompletableWrapper;

import javax.inject.Inject;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Fullscreen;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.WindowFeature;

@SuppressLint("Registered")
@Fullscreen
@EActivity(R.layout.activity_pp_terms_and_conditions)
@WindowFeature(Window.FEATURE_NO_TITLE)
public class TermsAndConditionsActivity extends BaseActivity {

    private static final String TAG = "TermsAndConditionsAct";

    @ViewById
    EditingScreenHeaderView headerSectionView;

    @ViewById(R.id.terms_text_one)
    ContentTextView termsContentTextView;

    @ViewById(R.id.terms_text_two)
    ContentTextView ukJurisdictionContentTextView;

    @Bean
    TextViewHelperFacade textViewHelper;

    @Inject
    BookablePatientsManagerContract bookablePatientsManager;

    @Inject
    BrandManagerContract brandManager;

    @Inject
    LoginManagerContract loginManager;

    @Inject
    PartnerPortalManagerContract partnerPortalManager;

    @Inject
    PartnerPortalNavigationManager partnerPortalNavigationManager;

    @Inject
    TokenManager tokenManager;

    @Override
    public boolean shouldDisableLogout() {
        return true;
    }

    private void getTermsAndConditions() {
        // Both callbacks hide the loader, so every fetch ends with it dismissed, whether it
        // succeeds or fails.
        loaderManager.showLoader(this);

        brandManager.getTermsAndConditions(new RequestListener<DcaTermsAndConditions>() {

            @Override
            public void onError(String response) {
                loaderManager.hideLoader();

                showGeneralServerError();
            }

            @Override
            public void onResponse(DcaTermsAndConditions response) {
                loaderManager.hideLoader();

                // A null response leaves both text views as laid out and shows no error.
                if(response != null){
                    setupTermsAndConditionsTextViews(response);
                }
            }
        });
    }

    private void sendAcceptedTermsAndConditions() {
        loaderManager.showLoader(this);

        // Navigation runs only when the Completable completes; an error never reaches onComplete
        // and is left to CompletableWrapper's own handling.
        CompletableWrapper wrapperCompletable =
                partnerPortalManager.acceptTermsAndConditionsAndUKJurisdiction()
                        .subscribeWith(new CompletableWrapper(this) {

                            @Override
                            public void onComplete() {
                                onCompleteDo();
                            }

                            @Override
                            public void onCompleteDo() {
                                partnerPortalNavigationManager.checkForBookedAppointmentAndNavigate(TermsAndConditionsActivity.this);
                            }
                        });

        // Kept in the inherited disposables collection so this subscription is handled together
        // with the activity's other subscriptions.
        disposables.add(wrapperCompletable);
    }

    private void setUpNegativeButton() {
        // Declining just closes the screen; nothing is sent.
        headerSectionView.setNegativeButtonListener(view -> finish());
    }

    private void setUpPositiveButton(){
        headerSectionView.showPositiveButton();
        headerSectionView.setPositiveButtonListener(view -> sendAcceptedTermsAndConditions());
    }

    private void setupHeader() {
        setUpPositiveButton();
        setUpNegativeButton();
    }

    private void setupTermsAndConditionsTextViews(DcaTermsAndConditions termsAndConditions) {
        // The server copy is used only when both texts are non-empty; otherwise both views get the
        // local strings. For example, terms text present but jurisdiction text empty still shows
        // both local texts, so the two views never mix sources.
        if (Guard.notNullOrEmpty(termsAndConditions.getTermsAndConditionsText())
                && Guard.notNullOrEmpty(termsAndConditions.getUkJurisdictionText())) {
            textViewHelper.setTextViewHTML(termsContentTextView, termsAndConditions.getTermsAndConditionsText());
            textViewHelper.setTextViewHTML(ukJurisdictionContentTextView, termsAndConditions.getUkJurisdictionText());
        } else {
            termsContentTextView.setText(getResources().getText(R.string.create_account_agreement_text_1));
            ukJurisdictionContentTextView.setText(getResources().getText(R.string.create_account_agreement_text_2));
        }
    }

    @AfterViews
    public void init() {
        UIUtils.setTransparentStatusBar(this);
        // The positive button is shown and wired right away, before the fetched texts arrive.
        setupHeader();
        getTermsAndConditions();
    }
}
