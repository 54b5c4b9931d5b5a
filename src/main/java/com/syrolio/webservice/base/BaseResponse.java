package com.syrolio.webservice.base;

/**
 * Outcome of one legacy HTTP request: whether the server answered with a 2xx code, the code and
 * the response body (or the error body when the call failed).
 */
public class BaseResponse {

    private final boolean success;
    private final int responseCode;
    private final String responseContent;

    public BaseResponse(boolean success, int responseCode, String responseContent) {
        this.success = success;
        this.responseCode = responseCode;
        this.responseContent = responseContent;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getResponseCode() {
        return responseCode;
    }

    /**
     * Null when the server sent no body.
     */
    public String getResponseContent() {
        return responseContent;
    }
}
