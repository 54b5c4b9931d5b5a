package com.syrolio.managers;

import com.syrolio.webservice.entities.DcaResponseResult;
import com.syrolio.webservice.entities.DcaSignUpTermsAndConditions;
import com.syrolio.webservice.entities.DcaTermsAndConditions;
import com.syrolio.webservice.listeners.RequestListener;

/**
 * The terms and conditions of the patient's brand. Each answer goes to its listener; with no
 * network the shared NetworkListener is told instead.
 */
public interface BrandManagerContract extends DcaAsyncTaskContract {

    /**
     * The terms and UK jurisdiction texts the signed-in patient must accept; null when the server
     * sent none.
     */
    void getTermsAndConditions(RequestListener<DcaTermsAndConditions> listener);

    /**
     * The sign-up terms for the brand and language of the activation code.
     */
    void getSignUpTermsAndConditions(String brandId, String languageId,
                                     RequestListener<DcaSignUpTermsAndConditions> listener);

    /**
     * The address of the updated terms text.
     */
    void getUpdatedTermsAndConditions(RequestListener<String> listener);

    void acceptUpdatedTermsAndConditions(RequestListener<DcaResponseResult> listener);
}
