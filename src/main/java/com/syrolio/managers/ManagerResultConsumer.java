/*
 * Delivers a fetched result to the matching reference-data manager as an RxJava Consumer. The
 * manager is stored as Object so one class can serve eight manager types. The variant decides both
 * the handler and the casts applied to the manager and to the incoming value. Each handler is a
 * static method that receives the manager explicitly.
 */
package com.syrolio.managers;

import com.syrolio.webservice.entities.ActivationCodeVerification;
import com.syrolio.webservice.entities.DcaBrand;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ManagerResultConsumer implements Consumer {
    public final int variant;
    public final Object manager;

    public ManagerResultConsumer(Object manager, int variant) {
        this.variant = variant;
        this.manager = manager;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        // Variant mapping: 0 bookable patients (List), 1 brand (DcaBrand), 2 countries (List), 3
        // timezones (Map), 4 genders (ArrayList), 5 relationships (ArrayList), 6 activation-code
        // verification, and any other number titles (List). Variants 4 and 5 require an ArrayList
        // specifically, so another List implementation fails the cast.
        switch (variant) {
            case 0:
                BookablePatientsManager.handleBookablePatients((BookablePatientsManager) manager, (List) obj);
                return;
            case 1:
                BrandManager.handleBrand((BrandManager) manager, (DcaBrand) obj);
                return;
            case 2:
                CountriesManager.handleCountries((CountriesManager) manager, (List) obj);
                return;
            case 3:
                DcaTimezonesManager.handleTimezones((DcaTimezonesManager) manager, (Map) obj);
                return;
            case 4:
                GendersManager.handleGenders((GendersManager) manager, (ArrayList) obj);
                return;
            case 5:
                RelationshipManager.handleRelationships((RelationshipManager) manager, (ArrayList) obj);
                return;
            case 6:
                SignUpManager.handleActivationCodeVerification((SignUpManager) manager, (ActivationCodeVerification) obj);
                return;
            default:
                TitlesManager.handleTitles((TitlesManager) manager, (List) obj);
                return;
        }
    }
}
