/*
 * Swaps the smoking and drinking answers of social history records between option ids and option
 * values. Each public method reads one field, converts it through a shared private lookup that
 * searches the given options in order, and writes the result back into the same object. The
 * id-to-value pair works on DcaSocialHistory and the value-to-id pair on DcaUpdateSocialHistory.
 */
package com.syrolio.util;

import com.syrolio.webservice.entities.DcaSocialHistory;
import com.syrolio.webservice.entities.DcaSocialHistoryOption;
import com.syrolio.webservice.entities.DcaUpdateSocialHistory;

import java.util.List;

/**
 * Social history answers travel as option ids and are shown as option values: these convert one
 * into the other in place. A text that matches no option is left as it is.
 */
public class MedicalHistoryHelper {

    public void convertSmokingIdToValue(List<DcaSocialHistoryOption> options, DcaSocialHistory socialHistory) {
        socialHistory.setSmoking(idToValue(options, socialHistory.getSmoking()));
    }

    public void convertDrinkingIdToValue(List<DcaSocialHistoryOption> options, DcaSocialHistory socialHistory) {
        socialHistory.setDrinking(idToValue(options, socialHistory.getDrinking()));
    }

    public void convertSmokingValueToId(List<DcaSocialHistoryOption> options, DcaUpdateSocialHistory socialHistory) {
        socialHistory.setSmoking(valueToId(options, socialHistory.getSmoking()));
    }

    public void convertDrinkingValueToId(List<DcaSocialHistoryOption> options, DcaUpdateSocialHistory socialHistory) {
        socialHistory.setDrinking(valueToId(options, socialHistory.getDrinking()));
    }

    /**
     * Returns the value of the first option whose id equals id exactly, case included. A null
     * list, a null id or no match returns id unchanged; for example, with one option of id "a" and
     * value "b", "a" becomes "b" and "c" stays "c".
     */
    private static String idToValue(List<DcaSocialHistoryOption> options, String id) {
        if (options != null && id != null) {
            for (DcaSocialHistoryOption option : options) {
                if (id.equals(option.getId())) {
                    return option.getValue();
                }
            }
        }
        return id;
    }

    /**
     * Works like idToValue in reverse: the first option whose value matches gives its id, so when
     * two options share a value, the earlier one wins.
     */
    private static String valueToId(List<DcaSocialHistoryOption> options, String value) {
        if (options != null && value != null) {
            for (DcaSocialHistoryOption option : options) {
                if (value.equals(option.getValue())) {
                    return option.getId();
                }
            }
        }
        return value;
    }
}
