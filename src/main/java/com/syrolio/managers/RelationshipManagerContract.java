/*
 * Declares loading the relationship list, and looking up either one relationship's numeric id or
 * its entry by name.
 */
package com.syrolio.managers;

import com.syrolio.webservice.entities.DcaRelationship;
import io.reactivex.Single;
import java.util.ArrayList;

public interface RelationshipManagerContract {

    Single<ArrayList<DcaRelationship>> getRelationshipList();

    int getRelationshipId(String relationshipValue);

    DcaRelationship getRelationshipValue(String relationShipName);
}
