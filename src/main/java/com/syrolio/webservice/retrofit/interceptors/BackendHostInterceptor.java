package com.syrolio.webservice.retrofit.interceptors;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

/**
 * When the system property "syrolio.backend.url" is set (for instance http://127.0.0.1:8080), every
 * request goes to that backend instead, keeping its path and query; the host that the code named
 * travels in the "X-Backend-Host" header. Unset, requests go to the hosts that the code names.
 */
public final class BackendHostInterceptor implements Interceptor {

    public static final String PROPERTY = "syrolio.backend.url";
    public static final String HEADER_BACKEND_HOST = "X-Backend-Host";

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request();
        String backend = System.getProperty(PROPERTY);
        if (backend == null || backend.isEmpty()) {
            return chain.proceed(request);
        }
        HttpUrl target = HttpUrl.get(backend);
        HttpUrl url = request.url().newBuilder()
                .scheme(target.scheme())
                .host(target.host())
                .port(target.port())
                .build();
        return chain.proceed(request.newBuilder()
                .url(url)
                .header(HEADER_BACKEND_HOST, request.url().host())
                .build());
    }
}
