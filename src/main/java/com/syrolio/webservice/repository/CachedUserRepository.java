/*
 * getUser answers from the cached DcaUser when there is one and otherwise subscribes to
 * refreshUser, which fetches through UserRepository.
 */
package com.syrolio.webservice.repository;

import com.syrolio.cache.CacheManager;
import com.syrolio.webservice.entities.DcaUser;
import com.syrolio.webservice.retrofit.services.UserService;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.Single;

/**
 * The user kept in the cache under "user": getUser reads the cache first, refreshUser always
 * fetches and stores the result.
 */
@Singleton
public class CachedUserRepository extends UserRepository {

    private static final String KEY_USER = "user";

    private final CacheManager cacheManager;

    @Inject
    public CachedUserRepository(UserService service, CacheManager cacheManager) {
        super(service);
        this.cacheManager = cacheManager;
    }

    /**
     * This is public and static, so any code holding the repository can replace the cached user.
     */
    public static void cacheUser(CachedUserRepository repository, DcaUser user) {
        repository.cacheManager.put(KEY_USER, user);
    }

    @Override
    public Single<DcaUser> getUser() {
        return cacheManager.<DcaUser>getOrEmptyMaybe(KEY_USER).switchIfEmpty(refreshUser());
    }

    public Single<DcaUser> refreshUser() {
        // super.getUser() goes past the cache-first override. Each success is stored before the
        // subscriber receives it, so the next getUser reads it from the cache.
        return super.getUser().doOnSuccess(user -> cacheUser(this, user));
    }
}
