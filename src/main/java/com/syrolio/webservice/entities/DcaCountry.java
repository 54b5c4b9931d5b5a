/*
 * Describes a country by its id, name, ISO code, phone prefix and EU flag, and compares countries
 * by id alone. Two factories build fixed UK and USA entries using the id constants declared here.
 * As a result, a factory result equals any country from elsewhere that carries the same id,
 * whatever its other fields hold.
 */
package com.syrolio.webservice.entities;

import androidx.annotation.NonNull;

import com.syrolio.helpers.Guard;

import java.io.Serializable;
import java.util.Objects;

public class DcaCountry implements Serializable {

    private String id;
    private String name;
    private String isoCode;
    private String phonePrefix;
    private boolean isEU;

    @NonNull
    public static DcaCountry createUkCountry() {
        DcaCountry country = new DcaCountry();
        country.setCountryId(UK_COUNTRY_ID);
        country.setCountryName("United Kingdom");
        country.setIsoCode("GBR");
        country.setPhoneCode("+44");
        country.setEU(true);

        return country;
    }

    @NonNull
    public static DcaCountry createUsaCountry() {
        DcaCountry country = new DcaCountry();
        country.setCountryId(USA_COUNTRY_ID);
        country.setCountryName("United States");
        country.setIsoCode("USA");
        country.setPhoneCode("+1");
        country.setEU(false);

        return country;
    }

    /**
     * Fixed id strings used by the factories and usable in id comparisons. UK_COUNTRY_NAME is
     * lower case, unlike the "United Kingdom" that createUkCountry stores, so a comparison between
     * the two only matches if it ignores case.
     */
    public static final String UK_COUNTRY_ID = "574556d5-ff2e-e611-80e4-5065f38bd4c1";
    public static final String USA_COUNTRY_ID = "594556d5-ff2e-e611-80e4-5065f38bd4c1";
    public static final String UK_COUNTRY_NAME = "united kingdom";

    /**
     * Only the id takes part: name, ISO code, prefix and EU flag are ignored. The comparison goes
     * through Guard.notNullAndEqual on this id and the other country's getCountryId.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DcaCountry that = (DcaCountry) o;
        return Guard.notNullAndEqual(id, that.getCountryId());

    }

    /**
     * Hashes the id alone, matching equals, so countries that are equal always produce the same
     * hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    public String getCountryId() {
        return id;
    }

    public String getCountryName() {
        return name;
    }

    public String getIsoCode() {
        return isoCode;
    }

    public String getPhoneCode() {
        return phonePrefix;
    }

    public boolean isEU() {
        return isEU;
    }

    public void setCountryId(String countryId) {
        this.id = countryId;
    }

    public void setCountryName(String countryName) {
        this.name = countryName;
    }

    public void setEU(boolean EU) {
        isEU = EU;
    }

    public void setIsoCode(String isoCode) {
        this.isoCode = isoCode;
    }

    public void setPhoneCode(String phoneCode) {
        this.phonePrefix = phoneCode;
    }
}
