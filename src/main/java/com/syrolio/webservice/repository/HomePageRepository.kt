/*
 * Fetches home page content through the inherited service and maps the schema response into the
 * HomePageContent model; errors from the service or the mapper pass through unchanged.
 */
package com.syrolio.webservice.repository

import com.syrolio.models.HomePageContent
import com.syrolio.webservice.mapper.HomePageSchemaMapper
import com.syrolio.webservice.retrofit.services.HomePageService
import io.reactivex.Single
import javax.inject.Inject

class HomePageRepository @Inject constructor(
    service: HomePageService,
    private val mapper: HomePageSchemaMapper
) : Repository<HomePageService>(service) {
    fun getHomePageContent(): Single<HomePageContent> = service
        .getHomePageContent().map(mapper::fromSchemaToModel)
}
