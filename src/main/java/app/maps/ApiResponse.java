/*
 * Carries the outcome of one asynchronous call back to MapsRequestExecutor.execute: the executor,
 * plus either an HttpResponse or the IOException that ended the call. Each constructor fills one
 * of the two and leaves the other null.
 */
package app.maps;

import http.HttpResponse;

import java.io.IOException;

public final class ApiResponse {
    public final IOException exception;
    public final MapsRequestExecutor request;
    public final HttpResponse httpResponse;

    public ApiResponse(MapsRequestExecutor apiCallFuture, IOException iOException) {
        this.request = apiCallFuture;
        this.httpResponse = null;
        this.exception = iOException;
    }

    public ApiResponse(MapsRequestExecutor apiCallFuture, HttpResponse okHttpResponse) {
        this.request = apiCallFuture;
        this.httpResponse = okHttpResponse;
        this.exception = null;
    }
}
