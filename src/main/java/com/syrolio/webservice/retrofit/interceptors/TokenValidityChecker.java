package com.syrolio.webservice.retrofit.interceptors;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * Interceptor that drops the Authorization header from requests marked with the "@" header,
 * and always strips the marker header itself.
 */
@Singleton
public class TokenValidityChecker implements okhttp3.Interceptor {

    @Inject
    public TokenValidityChecker() { }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();
        // Any "@" header, whatever its value, causes the Authorization header to be dropped.
        List<String> headerAnnotation = request.headers().values("@");
        Request.Builder builder = request.newBuilder();

        if (!headerAnnotation.isEmpty()) {
            builder.removeHeader("Authorization");
        }
        // The marker header is removed from every request, so it is not passed on to the next
        // interceptor.
        request = builder.removeHeader("@").build();

        return chain.proceed(request);
    }
}
