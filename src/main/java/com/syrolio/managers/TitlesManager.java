/*
 * Reads titles cache-first. On a miss it calls the server with growing retry delays and writes the
 * result back to the cache, and every result is delivered on the UI scheduler. getTitles sends
 * that result to a listener and keeps the subscription until onActivityDestroy. getTitlesNames
 * reads only the cache.
 */
package com.syrolio.managers;

import com.syrolio.cache.CacheManager;
import com.syrolio.helpers.SchedulerProvider;
import com.syrolio.webservice.entities.DcaTitle;
import com.syrolio.webservice.listeners.RequestListener;
import com.syrolio.webservice.retrofit.helpers.Retry;
import com.syrolio.webservice.retrofit.services.UserIndependentDataService;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Titles from the cache under "titles" (filled at start-up), or from the server on a miss.
 */
public class TitlesManager implements TitlesManagerContract {

    static final String TITLES = "titles";

    private final CacheManager cacheManager;
    private final UserIndependentDataService uidService;
    private final SchedulerProvider schedulerProvider;
    /**
     * clear cancels the running getTitles subscriptions but leaves the container usable for later
     * calls.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Inject
    public TitlesManager(CacheManager cacheManager, UserIndependentDataService uidService,
                         SchedulerProvider schedulerProvider) {
        this.cacheManager = cacheManager;
        this.uidService = uidService;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void getTitles(final RequestListener<ArrayList<DcaTitle>> listener) {
        // An empty stream becomes a NoSuchElementException passed to onError. The listener
        // receives a new ArrayList copy.
        disposables.add(fetchTitles()
                .firstOrError()
                .subscribe(titles -> listener.onResponse(new ArrayList<>(titles)),
                        throwable -> listener.onError(throwable.getMessage())));
    }

    @Override
    public ArrayList<String> getTitlesNames() {
        ArrayList<String> names = new ArrayList<>();
        // Reads only the cache, so before titles are cached this returns an empty list.
        List<DcaTitle> titles = cacheManager.get(TITLES);
        if (titles != null) {
            for (DcaTitle title : titles) {
                names.add(title.getName());
            }
        }
        return names;
    }

    /**
     * Fails with NoSuchElementException when no title has the name.
     */
    @Override
    public Single<Integer> getTitleIdByTitleName(String titleName) {
        // Each list is flattened into single titles, and the first match ends the search.
        return fetchTitles()
                .flatMap(Observable::fromIterable)
                .filter(title -> matchesTitle(titleName, title))
                .map(DcaTitle::getId)
                .firstOrError();
    }

    @Override
    public void onActivityDestroy() {
        disposables.clear();
    }

    private Observable<List<DcaTitle>> fetchTitles() {
        // The server call runs only when the cache stream completes without a value.
        return cacheManager.<List<DcaTitle>>getOrEmpty(TITLES)
                .switchIfEmpty(uidService.getTitles()
                        .retryWhen(Retry.increasingDelay())
                        .doOnNext(titles -> handleTitles(this, titles)))
                .observeOn(schedulerProvider.ui());
    }

    public static void handleTitles(TitlesManager manager, List titles) {
        manager.cacheManager.put(TITLES, titles);
    }

    public static boolean matchesTitle(String titleName, DcaTitle title) {
        // A null name or title never matches; otherwise case is ignored, so "mr" matches "Mr".
        return titleName != null && title != null && titleName.equalsIgnoreCase(title.getName());
    }
}
