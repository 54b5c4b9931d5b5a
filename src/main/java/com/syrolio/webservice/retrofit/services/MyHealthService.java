/*
 * Fetches the My Health sections and the content library, either whole or by topic.
 */
package com.syrolio.webservice.retrofit.services;

import com.syrolio.webservice.entities.MyHealthContentLibrarySchema;
import com.syrolio.webservice.entities.MyHealthSchema;

import java.util.List;

import io.reactivex.Single;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface MyHealthService {

    @GET("myHealth/sections")
    Single<MyHealthSchema> getMyHealthSections();

    /**
     * A null region leaves the parameter out of the URL.
     */
    @GET("myHealth/content")
    Single<MyHealthContentLibrarySchema> getMyHealthAllContent(@Query("region") String region);

    /**
     * Each topic id becomes its own topicIds query parameter: [a, b] gives topicIds=a&topicIds=b,
     * and an empty list adds none.
     */
    @GET("myHealth/content/topics")
    Single<MyHealthContentLibrarySchema> getMyHealthContentByTopic(@Query("region") String region,
                                                                   @Query("topicIds") List<String> topicIds);
}
