/*
 * Serves the relationship list with a cache-first read: it reads the CacheManager under the key
 * "relationship" and falls back to RelationshipService when the cache has nothing. Whatever list
 * is emitted is written back under the same key. getRelationshipValue() and getRelationshipId()
 * read only that cache entry, so they can find entries only after getRelationshipList() or
 * handleRelationships() has stored a list.
 */
package com.syrolio.managers;

import com.syrolio.cache.CacheManager;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.webservice.entities.DcaRelationship;
import com.syrolio.webservice.retrofit.services.RelationshipService;

import io.reactivex.Single;
import io.reactivex.exceptions.Exceptions;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Business logic for RelationshipManagerContract
 */
@Singleton
public class RelationshipManager implements RelationshipManagerContract {

    private CacheManager cacheManager;
    private RelationshipService relationshipService;

    private SchedulerProvider schedulerProvider;


    /**
     * Constructor injection with required params
     *
     * @param cacheManager        cacheManager instance
     * @param relationshipService relationshipService instance
     * @param schedulerProvider   schedulerProvider instance
     */
    @Inject
    public RelationshipManager(CacheManager cacheManager, RelationshipService relationshipService, SchedulerProvider schedulerProvider) {
        this.cacheManager = cacheManager;
        this.relationshipService = relationshipService;
        this.schedulerProvider = schedulerProvider;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Single<ArrayList<DcaRelationship>> getRelationshipList() {
        // switchIfEmpty subscribes to the service only when the cache Maybe completes empty.
        // doOnSuccess runs for both a cache hit and a network result, so even a list that came
        // from the cache is put back. Downstream observers run on the UI scheduler.
        return cacheManager.<ArrayList<DcaRelationship>>getOrEmptyMaybe("relationship")
                .switchIfEmpty(relationshipService.getRelationships())
                .doOnSuccess(dcaRelationships -> putRelationshipList(dcaRelationships))
                .observeOn(schedulerProvider.ui());

    }

    @Override
    public int getRelationshipId(String relationshipValue) {
        // When no cached entry matches, getRelationshipValue() returns null and dereferencing it
        // throws NullPointerException. Callers must therefore pass a name that exists in the
        // cached list.
        DcaRelationship dcaRelationship = getRelationshipValue(relationshipValue);
        return dcaRelationship.getRelationshipId();
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public DcaRelationship getRelationshipValue(String relationShipName) {
        // The cast is unchecked. The result is null when nothing has been cached yet, and in that
        // case the method returns null.
        ArrayList<DcaRelationship> list = (ArrayList<DcaRelationship>) cacheManager.get("relationship");
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                DcaRelationship temp = list.get(i);
                // Matching uses exact, case-sensitive equals(). Null entries and entries with null
                // names are skipped, and if names repeat, the first match in list order wins.
                if (temp != null && temp.getRelationshipName() != null && temp.getRelationshipName().equals(relationShipName)) {
                    return temp;
                }
            }
        }
        return null;
    }

    private void putRelationshipList(ArrayList<DcaRelationship> list) throws Exception {
        cacheManager.put("relationship", list);
    }

    public static void handleRelationships(RelationshipManager manager, ArrayList relationships) {
        try {
            manager.putRelationshipList(relationships);
        } catch (Exception e) {
            // Exceptions.propagate wraps the checked exception declared by putRelationshipList()
            // in a RuntimeException and throws it, so callers do not have to declare or catch
            // checked exceptions.
            throw Exceptions.propagate(e);
        }
    }
}
