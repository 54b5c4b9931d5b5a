/*
 * Builds MyHealthRepository for Dagger from three providers: the MyHealth service, the section
 * schema mapper and the content library schema mapper. create stores them, and get reads each one
 * and constructs a repository on every call. newInstance takes the three objects directly.
 */
package com.syrolio.webservice.repository;

import com.syrolio.webservice.mapper.MyHealthContentLibrarySchemaMapper;
import com.syrolio.webservice.mapper.MyHealthSchemaMapper;
import com.syrolio.webservice.retrofit.services.MyHealthService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MyHealthRepository_Factory implements Factory<MyHealthRepository> {
    private final Provider<MyHealthService> serviceProvider;

    /**
     * Feeds the mapper that getMyHealthSections hands to MultiCaseFunction.
     */
    private final Provider<MyHealthSchemaMapper> mapperProvider;

    /**
     * Feeds the mapper used by both content library calls, for all content and for content by
     * topic.
     */
    private final Provider<MyHealthContentLibrarySchemaMapper> contentLibraryMapperProvider;

    public MyHealthRepository_Factory(Provider<MyHealthService> serviceProvider,
            Provider<MyHealthSchemaMapper> mapperProvider,
            Provider<MyHealthContentLibrarySchemaMapper> contentLibraryMapperProvider) {
        this.serviceProvider = serviceProvider;
        this.mapperProvider = mapperProvider;
        this.contentLibraryMapperProvider = contentLibraryMapperProvider;
    }

    @Override
    public MyHealthRepository get() {
        // Providers are read in constructor order (service, section mapper, then content library
        // mapper), and a new repository is returned each time.
        return new MyHealthRepository(
                serviceProvider.get(), mapperProvider.get(), contentLibraryMapperProvider.get());
    }

    public static MyHealthRepository_Factory create(Provider<MyHealthService> serviceProvider,
            Provider<MyHealthSchemaMapper> mapperProvider,
            Provider<MyHealthContentLibrarySchemaMapper> contentLibraryMapperProvider) {
        return new MyHealthRepository_Factory(
                serviceProvider, mapperProvider, contentLibraryMapperProvider);
    }

    /**
     * Proxies {@link
     * MyHealthRepository#MyHealthRepository(MyHealthService, MyHealthSchemaMapper,
     * MyHealthContentLibrarySchemaMapper)}.
     */
    public static MyHealthRepository newInstance(
            MyHealthService service, MyHealthSchemaMapper mapper,
            MyHealthContentLibrarySchemaMapper contentLibraryMapper) {
        // Uses the given objects as they are, with no provider involved.
        return new MyHealthRepository(service, mapper, contentLibraryMapper);
    }
}
