/*
 * Fetches one specialist referral PDF of an appointment into the given file, off the main thread.
 * The index is handed on to ServerManager along with the id.
 */
package com.syrolio.webservice.asynctasks;

import java.io.File;
import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.managers.ServerManager;

public class DownloadSpecialistReferralTask extends DcaRequestTask<String> {
    private final String appointmentId;
    private final File pdfFile;
    private final int index;
    public DownloadSpecialistReferralTask(String appointmentId, File pdfFile, int index, BaseListener<String> listener) {
        super(listener);
        this.appointmentId = appointmentId;
        this.pdfFile = pdfFile;
        this.index = index;
    }

    @Override
    protected String load() throws Exception {
        // The argument order differs from the constructor: the index comes before the file. Its
        // range is not checked here.
        return ServerManager.getInstance().getSpecialistReferralPdf(appointmentId, index, pdfFile);
    }
}
