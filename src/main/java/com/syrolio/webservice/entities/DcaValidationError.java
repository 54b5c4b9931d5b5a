package com.syrolio.webservice.entities;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One field error of a server validation response: the field name, its error codes and the
 * localized message built from them.
 */
public class DcaValidationError implements Serializable {
    private String fieldName;
    private ArrayList<Integer> errorsCodes;
    private String errorMessage;

    public DcaValidationError() {
    }

    public String getFieldName() { return fieldName; }
    public ArrayList<Integer> getErrorsCodes() { return errorsCodes; }
    public String getErrorMessage() { return errorMessage; }

    public void setFieldName(String fieldName) { this.fieldName = fieldName; }
    public void setErrorsCodes(ArrayList<Integer> errorsCodes) { this.errorsCodes = errorsCodes; }
    public void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }
}
