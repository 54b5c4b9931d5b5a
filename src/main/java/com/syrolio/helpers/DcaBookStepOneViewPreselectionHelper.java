package com.syrolio.helpers;

import com.syrolio.views.book.DcaBookStepOneView;
import com.syrolio.webservice.entities.DcaTimezone;

import java.util.List;
import java.util.Map;

/**
 * Preselects the location and timezone of the booking form.
 */
public final class DcaBookStepOneViewPreselectionHelper {

    private DcaBookStepOneViewPreselectionHelper() {
    }

    /**
     * Selects the country at countryIndex and, among that country's timezones, the one with
     * timezoneId. A country or timezone that is not found is left unselected.
     */
    public static void preselectValues(int countryIndex, String countryId, String timezoneId,
                                       Map<String, List<DcaTimezone>> timezonesByCountry, DcaBookStepOneView view) {
        if (countryIndex < 0) {
            return;
        }
        view.preselectCountry(countryIndex, countryId);
        List<DcaTimezone> timezones = timezonesByCountry == null ? null : timezonesByCountry.get(countryId);
        if (timezones == null) {
            return;
        }
        for (int i = 0; i < timezones.size(); i++) {
            if (Guard.notNullAndEqualIgnoreCase(timezones.get(i).getTimezoneId(), timezoneId)) {
                view.preselectTimezone(i, timezoneId);
                return;
            }
        }
    }
}
