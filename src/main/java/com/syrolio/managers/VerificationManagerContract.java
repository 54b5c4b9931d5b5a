package com.syrolio.managers;

import androidx.core.util.Pair;

import com.syrolio.webservice.entities.DcaCountry;
import com.syrolio.webservice.entities.DcaVerificationAddress;

import io.reactivex.Single;

import java.util.List;

/**
 * The address the identity verification starts from, with the countries to pick it from.
 */
public interface VerificationManagerContract {

    Single<Pair<DcaVerificationAddress, List<DcaCountry>>> fetchVerificationAddress();
}
