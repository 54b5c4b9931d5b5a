/*
 * Wraps PrescriptionProviderService in a Repository for injection, handing the service to the base
 * class through super and adding no methods of its own.
 */
package com.syrolio.webservice.repository;

import com.syrolio.webservice.retrofit.services.PrescriptionProviderService;

import javax.inject.Inject;

public class PrescriptionProvidersRepository extends Repository<PrescriptionProviderService> {

    @Inject
    public PrescriptionProvidersRepository(PrescriptionProviderService service) {
        super(service);
    }
}
