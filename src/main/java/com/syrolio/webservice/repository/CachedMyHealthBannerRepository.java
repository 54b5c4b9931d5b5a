package com.syrolio.webservice.repository;

import com.syrolio.cache.CacheManager;
import com.syrolio.webservice.entities.MyHealthBannerData;

import javax.inject.Inject;

/**
 * Keeps the My Health banner data in the cache (cleared on logout under the same key).
 */
public class CachedMyHealthBannerRepository {

    private static final String KEY_BANNER = "mentalHealthBanner";

    private final CacheManager cacheManager;

    @Inject
    public CachedMyHealthBannerRepository(CacheManager cacheManager) {
        this.cacheManager = cacheManager;
    }

    public static void cacheBannerData(CachedMyHealthBannerRepository repository, MyHealthBannerData data) {
        repository.cacheManager.put(KEY_BANNER, data);
    }
}
