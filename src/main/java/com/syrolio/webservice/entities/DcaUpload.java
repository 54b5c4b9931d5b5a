package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * A file the patient (or someone for them) uploaded, as listed by the uploads endpoint.
 */
public class DcaUpload implements Serializable {
    private String id;
    private String fileTitle;
    private DcaUploadType fileType;
    private String uploadDate;
    private String uploadedBy;
    private String uploadedFor;
    private String uploadedForId;

    public String getId() { return id; }
    public String getFileTitle() { return fileTitle; }
    public DcaUploadType getFileType() { return fileType; }
    public String getUploadDate() { return uploadDate; }
    public String getUploadedBy() { return uploadedBy; }
    public String getUploadedFor() { return uploadedFor; }
    public String getUploadedForId() { return uploadedForId; }
}
