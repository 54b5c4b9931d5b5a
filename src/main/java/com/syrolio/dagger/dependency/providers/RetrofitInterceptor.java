/*
 * A stateless interceptor that hands every request chain to RetrofitModule.addUserAgent and
 * returns that routine's response.
 */
package com.syrolio.dagger.dependency.providers;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class RetrofitInterceptor implements Interceptor {
   @Override
   public final Response intercept(Chain chain) throws IOException {
      return RetrofitModule.addUserAgent(chain);
   }
}
