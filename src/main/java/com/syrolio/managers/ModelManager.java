/*
 * Static helpers that turn country, timezone and gender lists into display strings and look items
 * up by name or id. They also check appointments and update one in place. The list builders keep
 * the input order, so lists built from the same countries line up by index. Look-ups scan in order
 * and return the first exact match; they give null, or -1 for the index, when nothing matches or
 * an argument is null.
 */
package com.syrolio.managers;

import com.syrolio.webservice.entities.DcaAppointment;
import com.syrolio.webservice.entities.DcaCountry;
import com.syrolio.webservice.entities.DcaGender;
import com.syrolio.webservice.entities.DcaTimezone;
import com.syrolio.webservice.entities.Doctor;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

/**
 * Look-ups and conversions over the reference data and appointment models. Names match exactly
 * and case-sensitively; a null list behaves like an empty one.
 */
public final class ModelManager {

    /**
     * Private, so the class is used only through its static methods.
     */
    private ModelManager() {
    }

    /**
     * "United Kingdom (+44)" for each country.
     */
    public static ArrayList<String> getPhonePrefixesLongFormat(List<DcaCountry> countries) {
        ArrayList<String> prefixes = new ArrayList<>();
        if (countries != null) {
            for (DcaCountry country : countries) {
                // formatDialCode adds the plus only when it is missing, so a code stored as +44 is
                // not doubled, and a null code gives United Kingdom ().
                prefixes.add(country.getCountryName() + " (" + formatDialCode(country.getPhoneCode()) + ")");
            }
        }
        return prefixes;
    }

    /**
     * "44" for each country, the dial code as the server gives it: the one-time code message and
     * the booking form put the "+" before it.
     */
    public static ArrayList<String> getPhonePrefixesShortFormat(List<DcaCountry> countries) {
        ArrayList<String> prefixes = new ArrayList<>();
        if (countries != null) {
            for (DcaCountry country : countries) {
                // Unlike the long format, no plus is added, and a null code is kept as null in the
                // list.
                prefixes.add(country.getPhoneCode());
            }
        }
        return prefixes;
    }

    /**
     * The country ids, in the same order as the prefix lists, which identify a phone prefix.
     */
    public static ArrayList<String> getPhoneCountryCodes(List<DcaCountry> countries) {
        ArrayList<String> ids = new ArrayList<>();
        if (countries != null) {
            for (DcaCountry country : countries) {
                ids.add(country.getCountryId());
            }
        }
        return ids;
    }

    public static ArrayList<String> getCountryNames(List<DcaCountry> countries) {
        ArrayList<String> names = new ArrayList<>();
        if (countries != null) {
            for (DcaCountry country : countries) {
                names.add(country.getCountryName());
            }
        }
        return names;
    }

    public static DcaCountry getCountryByName(String countryName, List<DcaCountry> countries) {
        if (countryName != null && countries != null) {
            for (DcaCountry country : countries) {
                // With duplicate names the earlier country wins. A country with a null name never
                // matches, because equals is called on the argument.
                if (countryName.equals(country.getCountryName())) {
                    return country;
                }
            }
        }
        return null;
    }

    public static String getCountryIdByName(String countryName, List<DcaCountry> countries) {
        DcaCountry country = getCountryByName(countryName, countries);
        // Null both when no country matches and when the matching country has a null id.
        return country == null ? null : country.getCountryId();
    }

    public static ArrayList<String> getTimezoneNames(List<DcaTimezone> timezones) {
        ArrayList<String> names = new ArrayList<>();
        if (timezones != null) {
            for (DcaTimezone timezone : timezones) {
                names.add(timezone.getTimezoneName());
            }
        }
        return names;
    }

    public static String getTimezoneIdByName(String timezoneName, List<DcaTimezone> timezones) {
        if (timezoneName != null && timezones != null) {
            for (DcaTimezone timezone : timezones) {
                if (timezoneName.equals(timezone.getTimezoneName())) {
                    return timezone.getTimezoneId();
                }
            }
        }
        return null;
    }

    /**
     * Position of the timezone with the id, or -1.
     */
    public static int getTimezoneIndexById(String timezoneId, List<DcaTimezone> timezones) {
        // For a list whose second entry has the id, this returns 1.
        if (timezoneId != null && timezones != null) {
            for (int i = 0; i < timezones.size(); i++) {
                if (timezoneId.equals(timezones.get(i).getTimezoneId())) {
                    return i;
                }
            }
        }
        return -1;
    }

    public static ArrayList<String> getGenderNames(List<DcaGender> genders) {
        ArrayList<String> names = new ArrayList<>();
        if (genders != null) {
            for (DcaGender gender : genders) {
                names.add(gender.getGenderName());
            }
        }
        return names;
    }

    /**
     * The symbol of an ISO 4217 currency code, "£" for "GBP"; the code itself when it is unknown,
     * and an empty string for null.
     */
    public static String getCurrencyForKey(String currencyKey) {
        if (currencyKey == null) {
            return "";
        }
        try {
            // Trimming and upper-casing with Locale.ROOT let " gbp " resolve to GBP without
            // depending on the device language. The symbol is always taken in the UK locale,
            // whatever the device locale.
            return Currency.getInstance(currencyKey.trim().toUpperCase(java.util.Locale.ROOT))
                    .getSymbol(java.util.Locale.UK);
        } catch (IllegalArgumentException e) {
            // Currency.getInstance rejects a code it does not know, and the untrimmed original is
            // returned in that case.
            return currencyKey;
        }
    }

    public static DcaAppointment getAppointmentById(List<DcaAppointment> appointments, String appointmentId) {
        if (appointments != null && appointmentId != null) {
            for (DcaAppointment appointment : appointments) {
                // appointmentId.equals is used, so an appointment with a null id is skipped rather
                // than failing.
                if (appointmentId.equals(appointment.getId())) {
                    return appointment;
                }
            }
        }
        return null;
    }

    public static boolean isAppointmentNotEmpty(DcaAppointment appointment) {
        return appointment != null && appointment.getId() != null && !appointment.getId().isEmpty();
    }

    public static boolean isPhoneOrVideoAppointment(DcaAppointment appointment) {
        // Needs a non-null appointment; isAppointmentPhoneOrVideoAndInProgress checks that first.
        return appointment.isCurrentTypePhone() || appointment.isCurrentTypeVideo();
    }

    public static boolean isAppointmentInProgress(DcaAppointment appointment) {
        return appointment.isInProgress();
    }

    public static boolean isAppointmentPhoneOrVideoAndInProgress(DcaAppointment appointment) {
        // isAppointmentNotEmpty runs first, so a null or id-less appointment returns false before
        // the type and progress checks are reached.
        return isAppointmentNotEmpty(appointment) && isPhoneOrVideoAppointment(appointment) && appointment.isInProgress();
    }

    /**
     * Puts the doctor's id and name on the appointment and returns the same appointment.
     */
    public static DcaAppointment updateAppointmentWithDoctor(DcaAppointment appointment, Doctor doctor) {
        if (appointment != null && doctor != null) {
            // The appointment is changed in place, so every holder of that object sees the new
            // doctor; if either argument is null, nothing changes.
            appointment.setDoctorId(doctor.getDoctorId());
            appointment.setDoctorName(doctor.getDoctorName());
        }
        return appointment;
    }

    private static String formatDialCode(String phoneCode) {
        if (phoneCode == null) {
            return "";
        }
        // "44" becomes "+44", and "+44" stays as is.
        return phoneCode.startsWith("+") ? phoneCode : "+" + phoneCode;
    }
}
