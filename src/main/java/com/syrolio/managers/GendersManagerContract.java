/*
 * Declares the gender list as an Observable and a look-up of one gender by its name as a Single.
 */
package com.syrolio.managers;

import com.syrolio.webservice.entities.DcaGender;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;

/**
 * The genders a profile can have.
 */
public interface GendersManagerContract {

    Observable<ArrayList<DcaGender>> getGenderList();

    Single<DcaGender> getGenderByNameSingle(String genderName);
}
