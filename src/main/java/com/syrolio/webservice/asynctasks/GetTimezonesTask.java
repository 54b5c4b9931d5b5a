/*
 * Loads the server's timezones, grouped under string keys, off the main thread. It hands the
 * listener a map whose values are typed as List.
 */
package com.syrolio.webservice.asynctasks;

import com.syrolio.webservice.entities.DcaTimezone;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.managers.ServerManager;

public class GetTimezonesTask extends DcaRequestTask<Map<String, List<DcaTimezone>>> {

    public GetTimezonesTask(BaseListener<Map<String, List<DcaTimezone>>> listener) {
        super(listener);

    }

    @Override
    protected Map<String, List<DcaTimezone>> load() throws Exception {
        Map<String, ArrayList<DcaTimezone>> timezones = ServerManager.getInstance().getTimezones();
        // Copying into a new HashMap is needed because Map<String, ArrayList<DcaTimezone>> is not
        // assignable to Map<String, List<DcaTimezone>>. A null map stays null and reaches
        // onResponse.
        return timezones != null ? new HashMap<String, List<DcaTimezone>>(timezones) : null;
    }
}
