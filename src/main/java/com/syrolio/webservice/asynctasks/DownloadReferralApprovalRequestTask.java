/*
 * Fetches the referral approval request PDF for an appointment into the given file, off the main
 * thread. The listener receives the string ServerManager returns.
 */
package com.syrolio.webservice.asynctasks;

import java.io.File;
import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.managers.ServerManager;

public class DownloadReferralApprovalRequestTask extends DcaRequestTask<String> {
    private final String appointmentId;
    private final File pdfFile;
    public DownloadReferralApprovalRequestTask(String appointmentId, File pdfFile, BaseListener<String> listener) {
        super(listener);
        this.appointmentId = appointmentId;
        this.pdfFile = pdfFile;
    }

    @Override
    protected String load() throws Exception {
        // The arguments are passed unchecked. Any exception thrown here reaches the listener as
        // onError.
        return ServerManager.getInstance().getReferralApprovalRequestPdf(appointmentId, pdfFile);
    }
}
