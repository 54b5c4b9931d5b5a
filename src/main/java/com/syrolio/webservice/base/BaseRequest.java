/*
 * Runs every request through one lazily built OkHttpClient, shared across calls and dropped
 * whenever setAuthenticator installs a new authenticator. A sender builds the body, builder() adds
 * the Version header and the optional bearer token, and execute() runs the call and packs the
 * status and text into a BaseResponse. downloadAndSaveFile alone streams the body to disk instead.
 */
package com.syrolio.webservice.base;

import com.syrolio.util.DcaUploadFileParameters;
import com.syrolio.webservice.entities.DcaPhotoDimensions;
import com.syrolio.webservice.managers.DcaTokenManager;
import com.syrolio.webservice.retrofit.interceptors.BackendHostInterceptor;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Blocking HTTP calls of the legacy request layer. Each call sends the API version header and,
 * when auth is required, the stored bearer token; it returns the status and the body as text.
 * Must be called off the main thread.
 */
public class BaseRequest {

    /**
     * Used by every sender except sendGetToConcreteWebApiVersion and sendMultipartPost, and by
     * builder() whenever a null version is passed.
     */
    public static final String DEFAULT_API_VERSION = "26";
    private static final String HEADER_AUTHORIZATION = "Authorization";
    private static final String HEADER_VERSION = "Version";
    private static final MediaType JSON = MediaType.parse("application/json;charset=UTF-8");
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded");

    /**
     * Null until client() first builds it, and again after setAuthenticator; both methods lock the
     * class, so a rebuild never races a read.
     */
    private static OkHttpClient client;
    /**
     * Authenticator.NONE answers no challenge, so until setAuthenticator runs a 401 comes back to
     * the caller as a failed BaseResponse.
     */
    private static Authenticator authenticator = Authenticator.NONE;

    /**
     * The app's token authenticator: a 401 refreshes the session and sends the call again, as on
     * the Retrofit client.
     */
    public static synchronized void setAuthenticator(Authenticator tokenAuthenticator) {
        authenticator = tokenAuthenticator;
        // Dropping the cached client makes the next client() call build one with the new
        // authenticator; calls already running keep the old one.
        client = null;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            // Built on first use with a 60 s connect timeout and 90 s read and write timeouts;
            // BackendHostInterceptor runs on every request of this client.
            client = new OkHttpClient.Builder()
                    .addInterceptor(new BackendHostInterceptor())
                    .authenticator(authenticator)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .readTimeout(90, TimeUnit.SECONDS)
                    .writeTimeout(90, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    private static Request.Builder builder(String url, boolean isAuthRequired, String apiVersion) {
        Request.Builder builder = new Request.Builder()
                .url(url)
                .header(HEADER_VERSION, apiVersion != null ? apiVersion : DEFAULT_API_VERSION);
        // A missing token sends the call without Authorization even when auth is required; a 401
        // reply then goes to the authenticator.
        if (isAuthRequired) {
            String token = DcaTokenManager.getInstance().getToken();
            if (token != null) {
                builder.header(HEADER_AUTHORIZATION, "Bearer " + token);
            }
        }
        return builder;
    }

    private static String withQuery(String url, Map<String, String> params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        HttpUrl parsed = HttpUrl.parse(url);
        // An url that HttpUrl cannot parse is returned as is, so its parameters are dropped
        // without an error.
        if (parsed == null) {
            return url;
        }
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
        }
        return urlBuilder.build().toString();
    }

    private static BaseResponse execute(Request request) throws IOException {
        // The try block closes the response, which releases the connection; a non-2xx code does
        // not throw, only I/O failures do.
        try (Response response = client().newCall(request).execute()) {
            ResponseBody body = response.body();
            String content = body != null ? body.string() : null;
            // An empty body becomes null, so callers test a single case for no content.
            if (content != null && content.isEmpty()) {
                content = null;
            }
            return new BaseResponse(response.isSuccessful(), response.code(), content);
        }
    }

    protected static BaseResponse sendGet(String url, Map<String, String> params, boolean isAuthRequired) throws IOException {
        return sendGetToConcreteWebApiVersion(url, params, isAuthRequired, DEFAULT_API_VERSION);
    }

    protected static BaseResponse sendGetToConcreteWebApiVersion(String url, Map<String, String> params,
                                                                 boolean isAuthRequired, String apiVersion) throws IOException {
        return execute(builder(withQuery(url, params), isAuthRequired, apiVersion).get().build());
    }

    /**
     * Sends a JSON body (or none when null) with the given method.
     */
    protected static BaseResponse sendRequest(String url, String json, boolean isAuthRequired, String httpMethod) throws IOException {
        RequestBody body = json != null ? RequestBody.create(json, JSON) : null;
        // OkHttp refuses POST, PUT or PATCH without a body, so an empty one is sent; it also
        // refuses a body on GET, so GET callers must pass a null json.
        if (body == null && requiresBody(httpMethod)) {
            body = RequestBody.create(new byte[0], null);
        }
        return execute(builder(url, isAuthRequired, DEFAULT_API_VERSION).method(httpMethod, body).build());
    }

    /**
     * Sends an already form-encoded body (or none when null) with the given method.
     */
    protected static BaseResponse sendUrlEncoded(String url, String formBody, boolean isAuthRequired, String httpMethod) throws IOException {
        RequestBody body = formBody != null ? RequestBody.create(formBody, FORM) : null;
        if (body == null && requiresBody(httpMethod)) {
            // Unlike sendRequest, the empty body keeps the form media type.
            body = RequestBody.create(new byte[0], FORM);
        }
        return execute(builder(url, isAuthRequired, DEFAULT_API_VERSION).method(httpMethod, body).build());
    }

    /**
     * Uploads a file with its title, assignee and appointment as a multipart form.
     */
    protected static BaseResponse sendMultipartPost(String url, boolean isAuthRequired,
                                                    DcaUploadFileParameters parameters, String apiVersion) throws IOException {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // A null title, assignee or appointment id is left out of the form; the file part is
        // always added under the caller's part name.
        addPart(form, "title", parameters.getFileTitle());
        addPart(form, "assignedTo", parameters.getAssignedTo());
        addPart(form, "appointmentId", parameters.getAppointmentId());
        File file = parameters.getFile();
        form.addFormDataPart(parameters.getFileBodyPartName(), parameters.getFileName(),
                RequestBody.create(file, MediaType.parse(parameters.getMimeType())));
        return execute(builder(url, isAuthRequired, apiVersion).post(form.build()).build());
    }

    /**
     * Uploads a profile photo with its crop rectangle. A given authorization token replaces the
     * stored one.
     */
    protected static BaseResponse sendProfilePhoto(String url, boolean isAuthRequired, String filename,
                                                   String authorizationToken, File photo,
                                                   DcaPhotoDimensions dimensions) throws IOException {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Without dimensions the crop fields are omitted and only the photo is sent.
        if (dimensions != null) {
            form.addFormDataPart("top", String.valueOf(dimensions.getTop()));
            form.addFormDataPart("left", String.valueOf(dimensions.getLeft()));
            form.addFormDataPart("height", String.valueOf(dimensions.getHeight()));
            form.addFormDataPart("width", String.valueOf(dimensions.getWidth()));
        }
        form.addFormDataPart("photo", filename, RequestBody.create(photo, MediaType.parse("image/jpeg")));
        Request.Builder builder = builder(url, isAuthRequired, DEFAULT_API_VERSION);
        // header() replaces the stored token set by builder(), so a given token wins even when
        // isAuthRequired is true.
        if (authorizationToken != null) {
            builder.header(HEADER_AUTHORIZATION, "Bearer " + authorizationToken);
        }
        return execute(builder.post(form.build()).build());
    }

    /**
     * GETs the url and writes a successful body to downloadFile. The response content is then the
     * file's path; a failed call carries the error body.
     */
    protected static BaseResponse downloadAndSaveFile(String url, Map<String, String> params, boolean isAuthRequired,
                                                      File downloadFile) throws IOException {
        Request request = builder(withQuery(url, params), isAuthRequired, DEFAULT_API_VERSION).get().build();
        try (Response response = client().newCall(request).execute()) {
            ResponseBody body = response.body();
            // Unlike execute(), the error body is kept as is, so an empty one stays an empty
            // string.
            if (!response.isSuccessful() || body == null) {
                return new BaseResponse(false, response.code(), body != null ? body.string() : null);
            }
            // Files.newOutputStream creates the file or truncates an existing one; an I/O failure
            // mid-copy throws after part of the file is written.
            try (InputStream in = body.byteStream(); OutputStream out = Files.newOutputStream(downloadFile.toPath())) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            // On success the content is the file's absolute path, not the body.
            return new BaseResponse(true, response.code(), downloadFile.getAbsolutePath());
        }
    }

    private static boolean requiresBody(String method) {
        // Exact upper-case match; other methods, such as DELETE, may go without a body.
        return "POST".equals(method) || "PUT".equals(method) || "PATCH".equals(method);
    }

    private static void addPart(MultipartBody.Builder form, String name, String value) {
        if (value != null) {
            form.addFormDataPart(name, value);
        }
    }
}
