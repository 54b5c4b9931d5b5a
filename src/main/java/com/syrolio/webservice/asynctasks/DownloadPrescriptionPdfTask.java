/*
 * Downloads a prescription PDF into the given file, off the main thread. The consultation type
 * decides which ServerManager download is used, and the returned string goes to the listener.
 */
package com.syrolio.webservice.asynctasks;

import com.syrolio.webservice.entities.DcaConsultationType;

import java.io.File;
import com.syrolio.webservice.base.BaseListener;
import com.syrolio.webservice.managers.ServerManager;

public class DownloadPrescriptionPdfTask extends DcaRequestTask<String> {
    /**
     * This is either a quick-consult id or an appointment id; consultationType decides which.
     */
    private final String id;
    private final DcaConsultationType consultationType;
    private final File pdfFile;
    public DownloadPrescriptionPdfTask(String id, DcaConsultationType consultationType, File pdfFile, BaseListener<String> listener) {
        super(listener);
        this.id = id;
        this.consultationType = consultationType;
        this.pdfFile = pdfFile;
    }

    @Override
    protected String load() throws Exception {
        // A quick consult has its own prescription download; every other consultation uses the
        // appointment's e-prescription.
        if (consultationType == DcaConsultationType.QUICK_CONSULT) {
            // Comparing with == is enough for an enum constant. A null consultationType does not
            // match and falls through to the appointment download below.
            return ServerManager.getInstance().getPrescriptionPdfFromQuickConsult(id, pdfFile);
        }
        // Every other type, and null, uses the id as an appointment id. For example, a non-quick
        // consultation with id "A1" fetches getPrescriptionPdf("A1", pdfFile).
        return ServerManager.getInstance().getPrescriptionPdf(id, pdfFile);
    }
}
