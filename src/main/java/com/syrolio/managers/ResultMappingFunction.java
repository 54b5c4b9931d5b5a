/*
 * Groups mapping steps that keep no state, chosen by variant. They flatten lists into Observables,
 * convert schemas into models, pick out single fields, check lists, and pass Throwables to manager
 * error handlers. An instance carries nothing but the variant, so the input type of each call
 * depends on that number alone.
 */
package com.syrolio.managers;

import androidx.core.util.Pair;

import com.syrolio.helpers.Guard;
import com.syrolio.webservice.entities.DcaCountry;
import com.syrolio.webservice.entities.DcaTitle;
import com.syrolio.webservice.entities.DiagnosticTestSchema;
import com.syrolio.webservice.entities.Hl7DataSchema;
import com.syrolio.webservice.entities.PrescriptionProviderSchema;
import com.syrolio.webservice.entities.ResultIdSchema;
import com.syrolio.webservice.entities.SpecialistReviewSchema;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public final class ResultMappingFunction implements Function {
    // Selects which mapping this instance performs.
    public final int variant;

    public ResultMappingFunction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object apply(Object obj) {
        // Twelve variants (0, 5, 7, 10, 11, 12, 14, 16, 22, 24, 25, 27) return
        // Observable.fromIterable of the input. Used in a flatMap, a List of three items becomes
        // three separate emissions, and an empty List emits nothing and completes. Variant 12
        // differs only in casting to ArrayList.
        switch (this.variant) {
            case 0:
                return Observable.fromIterable((List) obj);
            case 1:
                return ((SpecialistReviewSchema) obj).mapToSpecialistReviewModel();
            case 2:
                return BookablePatientsManager.processPatientList((List) obj);
            case 3:
                // Variants 3, 4, 9 and 13 take a Throwable rather than an item, so the stream must
                // hand them an error, and the matching manager handler decides the result.
                return ConfigurationManager.onConfigurationLoadError((Throwable) obj);
            case 4:
                return ConfigurationManager.onConfigurationRefreshError((Throwable) obj);
            case 5:
                return Observable.fromIterable((List) obj);
            case 6:
                // Variants 6 and 18 and the default each pull a single field from an entity,
                // turning a stream of objects into a stream of names or ids.
                return ((DcaCountry) obj).getCountryName();
            case 7:
                return Observable.fromIterable((List) obj);
            case 8:
                return CountriesManager.mapCountries((List) obj);
            case 9:
                return DcaUploadsManager.onUploadError((Throwable) obj);
            case 10:
                return Observable.fromIterable((List) obj);
            case 11:
                return Observable.fromIterable((List) obj);
            case 12:
                return Observable.fromIterable((ArrayList) obj);
            case 13:
                return LoginManager.onLoginError((Throwable) obj);
            case 14:
                return Observable.fromIterable((List) obj);
            case 15:
                return MedicalHistoryManager.mapDiagnosticTest((DiagnosticTestSchema) obj);
            case 16:
                return Observable.fromIterable((List) obj);
            case 17:
                return MedicalHistoryManager.mapDiagnosticTestResults((DiagnosticTestSchema) obj);
            case 18:
                return ((ResultIdSchema) obj).getResultId();
            case 19:
                return ((Hl7DataSchema) obj).toHl7Data();
            case 20:
                // List checking is left to Guard.notNullOrEmpty; what it returns or throws for a
                // null or empty list decides whether the stream goes on.
                return Guard.notNullOrEmpty((List) obj);
            case 21:
                return PharmaciesManager.mapPharmacies((List) obj);
            case 22:
                return Observable.fromIterable((List) obj);
            case 23:
                return ((PrescriptionProviderSchema) obj).toPrescriptionProvider();
            case 24:
                return Observable.fromIterable((List) obj);
            case 25:
                return Observable.fromIterable((List) obj);
            case 26:
                // Receives the whole Pair and leaves taking it apart to
                // RxAppointmentJoinManager.unpackPair.
                return RxAppointmentJoinManager.unpackPair((Pair) obj);
            case 27:
                return Observable.fromIterable((List) obj);
            default:
                // Variant 28 and above, as well as negative values, end here and expect a
                // DcaTitle.
                return ((DcaTitle) obj).getId();
        }
    }
}
