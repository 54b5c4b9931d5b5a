/*
 * Wraps a content library schema mapper as an RxJava Function for use in a map step. apply casts
 * each value to MyHealthContentLibrarySchema and returns the mapper's model.
 */
package com.syrolio.webservice.repository;

import com.syrolio.webservice.entities.MyHealthContentLibrarySchema;
import com.syrolio.webservice.exception.myhealth.InvalidMyHealthSectionSchemaTypeException;
import com.syrolio.webservice.mapper.MyHealthContentLibrarySchemaMapper;

import io.reactivex.functions.Function;

public final class MyHealthContentLibraryMapFunction
        implements Function {
    
    public final int id;
    public final MyHealthContentLibrarySchemaMapper mapper;
    
    public MyHealthContentLibraryMapFunction(final MyHealthContentLibrarySchemaMapper mapper, int id) {
        this.id = id;
        this.mapper = mapper;
    }
    
    
    /**
     * Any other input type throws ClassCastException. A schema the mapper rejects throws
     * InvalidMyHealthSectionSchemaTypeException, which RxJava's map turns into an error signal.
     */
    @Override
    public final Object apply(final Object o) throws InvalidMyHealthSectionSchemaTypeException {
        // Every id maps the schema the same way.
        return mapper.fromSchemaToModel(((MyHealthContentLibrarySchema) o));
    }
}
