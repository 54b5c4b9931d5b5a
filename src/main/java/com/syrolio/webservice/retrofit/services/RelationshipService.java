/*
 * Fetches the relationship list in one Single, typed as an ArrayList rather than a List.
 */
package com.syrolio.webservice.retrofit.services;

import com.syrolio.webservice.entities.DcaRelationship;

import java.util.ArrayList;

import io.reactivex.Single;
import retrofit2.http.GET;

public interface RelationshipService {

    @GET("relationship")
    Single<ArrayList<DcaRelationship>> getRelationships();
}
