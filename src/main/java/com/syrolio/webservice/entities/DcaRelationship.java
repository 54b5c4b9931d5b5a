package com.syrolio.webservice.entities;

import java.io.Serializable;

/**
 * A relationship of a dependant to the account holder, from the reference data.
 */
public class DcaRelationship implements Serializable {
    private int relationshipId;
    private String relationshipName;

    public int getRelationshipId() { return relationshipId; }
    public String getRelationshipName() { return relationshipName; }
}
