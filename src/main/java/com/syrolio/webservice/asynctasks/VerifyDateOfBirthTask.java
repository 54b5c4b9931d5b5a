/*
 * Checks a date of birth for a member: load() sends both values through
 * ServerManager.verifyDateOfBirth and returns its DcaVerifyDateOfBirthResponse, letting any
 * exception escape.
 */
package com.syrolio.webservice.asynctasks;

import com.syrolio.webservice.entities.DcaVerifyDateOfBirthResponse;
import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.managers.ServerManager;

public class VerifyDateOfBirthTask extends DcaRequestTask<DcaVerifyDateOfBirthResponse> {
    private final String dateOfBirth;
    private final String memberId;
    public VerifyDateOfBirthTask(String dateOfBirth, String memberId, BaseListener<DcaVerifyDateOfBirthResponse> listener) {
        super(listener);
        this.dateOfBirth = dateOfBirth;
        this.memberId = memberId;
    }

    @Override
    protected DcaVerifyDateOfBirthResponse load() throws Exception {
        // The server call takes the member id first, the reverse of the constructor's order.
        return ServerManager.getInstance().verifyDateOfBirth(memberId, dateOfBirth);
    }
}
