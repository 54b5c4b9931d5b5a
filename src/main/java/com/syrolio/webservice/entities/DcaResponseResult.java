package com.syrolio.webservice.entities;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Outcome of a call that returns no entity: success, or the validation errors the server sent.
 */
public class DcaResponseResult implements Serializable {
    private boolean success;
    private ArrayList<DcaValidationError> errors;

    public DcaResponseResult() {
    }

    public DcaResponseResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() { return success; }
    public ArrayList<DcaValidationError> getErrors() { return errors; }

    public void setSuccess(boolean success) { this.success = success; }
    public void setErrors(ArrayList<DcaValidationError> errors) { this.errors = errors; }
}
