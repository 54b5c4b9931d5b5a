package com.syrolio.util;

import com.syrolio.webservice.entities.DcaUser;

/**
 * Small app-wide helpers.
 */
public final class DcaUtils {

    private DcaUtils() {
    }

    /**
     * True when the appointment was booked by someone other than the signed-in user, for example
     * by another guardian of the patient.
     */
    public static boolean didSomeoneElseBook(DcaUser user, String bookedById, String patientId) {
        if (user == null || bookedById == null || bookedById.isEmpty()) {
            return false;
        }
        return !bookedById.equalsIgnoreCase(user.getId());
    }

    /**
     * Joins the lines of a multi-line text with ", ", for example an address.
     */
    public static String replaceStringChNewLineWithCommaCh(String text) {
        return text == null ? null : text.replaceAll("\\s*\\r?\\n\\s*", ", ");
    }
}
