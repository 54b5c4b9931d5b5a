package com.syrolio.webservice.exception.myhealth;

/**
 * A My Health section arrived with a type the app cannot map.
 */
public class InvalidMyHealthSectionSchemaTypeException extends RuntimeException {

    public InvalidMyHealthSectionSchemaTypeException(String message) {
        super(message);
    }
}
