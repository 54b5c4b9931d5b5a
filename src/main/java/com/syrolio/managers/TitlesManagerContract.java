package com.syrolio.managers;

import com.syrolio.webservice.entities.DcaTitle;
import com.syrolio.webservice.listeners.RequestListener;

import io.reactivex.Single;

import java.util.ArrayList;

/**
 * The titles (Mr, Ms, ...) a profile can have.
 */
public interface TitlesManagerContract extends DcaAsyncTaskContract {

    void getTitles(RequestListener<ArrayList<DcaTitle>> listener);

    /**
     * Names of the titles loaded by getTitles, in the same order.
     */
    ArrayList<String> getTitlesNames();

    Single<Integer> getTitleIdByTitleName(String titleName);
}
