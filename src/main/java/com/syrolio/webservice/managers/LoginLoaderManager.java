package com.syrolio.webservice.managers;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Loader of the sign-up and login screens. It keeps its own dialog and count, apart from the
 * shared LoaderManager.
 */
@Singleton
public class LoginLoaderManager extends LoaderManager {

    @Inject
    public LoginLoaderManager() {
    }
}
