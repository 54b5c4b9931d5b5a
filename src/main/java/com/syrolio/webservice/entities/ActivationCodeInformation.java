/*
 * Read-only holder: no constructor or setter assigns the fields, so their values come from
 * deserialization such as Gson's, and any key the response leaves out stays null. It is
 * Serializable like the ActivationCodeVerification that holds it.
 */
package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * What an activation code unlocks: its type and the brand it belongs to.
 */
public class ActivationCodeInformation implements Serializable {
    private ActivationCodeType codeType;
    private String brandId;
    private String brandAccountSimpleName;
    private String languagePreferenceId;
    private String logoUrl;
    private String externalSourceSystemName;

    public ActivationCodeType getCodeType() { return codeType; }
    public String getBrandId() { return brandId; }
    public String getBrandAccountSimpleName() { return brandAccountSimpleName; }
    public String getLanguagePreferenceId() { return languagePreferenceId; }
    public String getLogoUrl() { return logoUrl; }
    public String getExternalSourceSystemName() { return externalSourceSystemName; }
}
