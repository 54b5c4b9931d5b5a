/*
 * Builds the verification check, the activation check and the prefilled address as Singles. Each
 * one switches to the UI scheduler as its last step, so only delivery moves there.
 * fetchVerificationAddress maps the cached user through toVerificationAddress and zips the result
 * with the country list, so the pair is emitted only when both sources succeed.
 */
package com.syrolio.managers;

import androidx.core.util.Pair;

import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.webservice.entities.DcaCountry;
import com.syrolio.webservice.entities.DcaGetVerification;
import com.syrolio.webservice.entities.DcaUser;
import com.syrolio.webservice.entities.DcaVerificationAddress;
import com.syrolio.webservice.entities.PatientActivationStatus;
import com.syrolio.webservice.repository.CachedUserRepository;
import com.syrolio.webservice.repository.SignUpRepository;
import com.syrolio.webservice.retrofit.services.VerificationService;

import io.reactivex.Single;

import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * Verification and activation state from the server, and the verification address prefilled from
 * the signed-in user's profile address.
 */
public class VerificationManager implements GetVerificationManagerContract, VerificationManagerContract {

    private final VerificationService verificationService;
    private final SignUpRepository signUpRepository;
    private final CachedUserRepository userRepository;
    private final CountriesManagerContract countriesManager;
    private final SchedulerProvider schedulerProvider;

    @Inject
    public VerificationManager(Retrofit retrofit,
                               SignUpRepository signUpRepository,
                               CachedUserRepository userRepository,
                               CountriesManagerContract countriesManager,
                               SchedulerProvider schedulerProvider) {
        // The service proxy is built from the injected Retrofit instance rather than being
        // injected itself.
        this.verificationService = retrofit.create(VerificationService.class);
        this.signUpRepository = signUpRepository;
        this.userRepository = userRepository;
        this.countriesManager = countriesManager;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Single<DcaGetVerification> getVerificationStatus() {
        return verificationService.getVerificationStatus()
                .observeOn(schedulerProvider.ui());
    }

    @Override
    public Single<PatientActivationStatus> getPatientActivationStatus(String referenceNumber) {
        return signUpRepository.checkPatientActivationStatus(referenceNumber)
                .observeOn(schedulerProvider.ui());
    }

    /**
     * Waits for the user and the countries; fails when the countries list cannot be loaded.
     */
    @Override
    public Single<Pair<DcaVerificationAddress, List<DcaCountry>>> fetchVerificationAddress() {
        // firstOrError keeps only the first countries emission. A stream that completes empty
        // fails with NoSuchElementException, and an error from either source fails the whole pair.
        return userRepository.getUser()
                .map(VerificationManager::toVerificationAddress)
                .zipWith(countriesManager.fetchCountries().firstOrError(), Pair::create)
                .observeOn(schedulerProvider.ui());
    }

    /**
     * The first line "12 High Street" gives house number "12" and street "High Street"; a line
     * that does not start with a number is all street.
     */
    static DcaVerificationAddress toVerificationAddress(DcaUser user) {
        // A null first line becomes empty, so indexOf returns -1, which leaves no house number and
        // an empty street.
        String line1 = user.getAddressLine1() == null ? "" : user.getAddressLine1().trim();
        String houseNumber = "";
        String streetName = line1;
        int space = line1.indexOf(' ');
        // The space > 0 check keeps a single word such as "12" as street. Only the first character
        // is checked, so "12A High Street" gives house number "12A".
        if (space > 0 && Character.isDigit(line1.charAt(0))) {
            houseNumber = line1.substring(0, space);
            // The trim drops extra spaces after the number, so "12  High Street" gives street
            // "High Street".
            streetName = line1.substring(space + 1).trim();
        }
        return new DcaVerificationAddress(null, houseNumber, streetName, user.getAddressLine2(),
                user.getCity(), user.getPostcode(), user.getCountryId());
    }
}
