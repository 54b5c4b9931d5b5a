/*
 * Holds one file upload. The file, its name and its MIME type are fixed by the constructor, while
 * the title, assignee, appointment id and multipart part name are form fields set afterwards.
 */
package com.syrolio.util;

import java.io.File;

/**
 * A file to upload as a multipart request, with the form fields sent beside it.
 */
public class DcaUploadFileParameters {

    private final File file;
    private final String fileName;
    private final String mimeType;
    /**
     * Each of these four fields stays null until its setter runs, so a reader gets null for any
     * field left unset.
     */
    private String fileTitle;
    private String assignedTo;
    private String appointmentId;
    private String fileBodyPartName;

    /**
     * No argument is checked, so a null file, name or type is stored as given.
     */
    public DcaUploadFileParameters(File file, String fileName, String mimeType) {
        this.file = file;
        this.fileName = fileName;
        this.mimeType = mimeType;
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getFileTitle() {
        return fileTitle;
    }

    public void setFileTitle(String fileTitle) {
        this.fileTitle = fileTitle;
    }

    public String getAssignedTo() {
        return assignedTo;
    }

    public void setAssignedTo(String assignedTo) {
        this.assignedTo = assignedTo;
    }

    public String getAppointmentId() {
        return appointmentId;
    }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }

    /**
     * The name of the multipart part that carries the file.
     */
    public String getFileBodyPartName() {
        return fileBodyPartName;
    }

    public void setFileBodyPartName(String fileBodyPartName) {
        this.fileBodyPartName = fileBodyPartName;
    }
}
