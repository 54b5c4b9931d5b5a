/*
 * Fetches the health landing page and content library data through MyHealthService and turns the
 * responses into models. Section data goes through a MultiCaseFunction built with the section
 * mapper. The two content library calls share contentLibraryMapper through method references, and
 * each method returns a Single.
 */
package com.syrolio.webservice.repository;

import com.syrolio.managers.utils.MultiCaseFunction;
import com.syrolio.models.myhealth.contentlibrary.MyHealthContentLibrary;
import com.syrolio.models.myhealth.landingpage.MyHealth;
import com.syrolio.webservice.mapper.MyHealthContentLibrarySchemaMapper;
import com.syrolio.webservice.mapper.MyHealthSchemaMapper;
import com.syrolio.webservice.retrofit.services.MyHealthService;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

public class MyHealthRepository extends Repository<MyHealthService> {

    private final MyHealthSchemaMapper mapper;
    private final MyHealthContentLibrarySchemaMapper contentLibraryMapper;

    @Inject
    public MyHealthRepository(MyHealthService service, MyHealthSchemaMapper mapper, MyHealthContentLibrarySchemaMapper contentLibraryMapper) {
        super(service);
        this.mapper = mapper;
        this.contentLibraryMapper = contentLibraryMapper;
    }

    public Single<MyHealth> getMyHealthSections() {
        // The map step runs only on a successful response; an error from the service passes
        // through unchanged.
        return service.getMyHealthSections().map(new MultiCaseFunction(mapper, 5));
    }

    public Single<MyHealthContentLibrary> getMyHealthAllContent(String region) {
        // region is passed straight to the service, and a mapper failure becomes an error on the
        // returned Single.
        return service.getMyHealthAllContent(region).map(contentLibraryMapper::fromSchemaToModel);
    }

    public Single<MyHealthContentLibrary> getMyHealthContentByTopic(String region, List<String> ids){
        return service.getMyHealthContentByTopic(region, ids).map(contentLibraryMapper::fromSchemaToModel);
    }
}
