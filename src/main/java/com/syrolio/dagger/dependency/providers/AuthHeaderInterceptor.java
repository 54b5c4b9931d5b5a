/*
 * One Interceptor class that serves two roles, picked per instance by its integer tag. Each
 * intercepted request is handed, with its chain, to either the TokenManager-based authorization
 * routine or the UserSessionStore-based header routine, and that routine's response is returned.
 */
package com.syrolio.dagger.dependency.providers;

import com.syrolio.datastore.sharedPref.UserSessionStore;
import com.syrolio.network.OkHttpBuilderFactoryKt;
import com.syrolio.webservice.managers.TokenManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class AuthHeaderInterceptor implements Interceptor {
   public final int kind;
   public final Object dependency;

   /**
    * Nothing checks that kind matches the dependency's type, so a mismatched pair surfaces as a
    * ClassCastException on the first request.
    */
   public AuthHeaderInterceptor(Object dependency, int kind) {
      this.kind = kind;
      this.dependency = dependency;
   }

   @Override
   public final Response intercept(Chain chain) throws IOException {
      int kind = this.kind;
      Object dependency = this.dependency;
      // kind 0 wraps a TokenManager, any other kind a UserSessionStore
      switch(kind) {
      case 0:
         return RetrofitModule.addAuthorization((TokenManager)dependency, chain);
      default:
         return OkHttpBuilderFactoryKt.headerIntercept((UserSessionStore)dependency, chain);
      }
   }
}
