/*
 * Runs one map-service HTTP request through the client's dispatcher and turns the reply into a
 * result object, retrying with backoff. execute enqueues the current RealCall, blocks on a
 * one-slot queue for the ApiResponse, and then either hands the HTTP reply to parseResponse or
 * rethrows the stored IOException. parseResponse retries on status 500, 503 or 504, or on a mapped
 * error class listed in retryableExceptions; otherwise it returns an ImageResult or an ApiResult,
 * or throws the ApiError. retry increments retryCount, builds a fresh RealCall and calls execute
 * again, so retryCount and totalSleptMs carry state across attempts.
 */
package app.maps;

import strings.ErrorMessages;

import logging.Logger;
import logging.LoggerFactory;

import com.google.gson.h_2;
import com.google.gson.k_2;
import com.google.gson.l_2;
import com.google.gson.t_2;
import com.google.maps.internal.DayOfWeekAdapter;
import com.google.maps.internal.DistanceAdapter;
import com.google.maps.internal.DurationAdapter;
import com.google.maps.internal.FareAdapter;
import com.google.maps.internal.GeolocationResponseAdapter;
import com.google.maps.internal.InstantAdapter;
import com.google.maps.internal.LatLngAdapter;
import com.google.maps.internal.LocalTimeAdapter;
import com.google.maps.internal.PriceLevelAdapter;
import com.google.maps.internal.SafeEnumAdapter;
import com.google.maps.internal.ZonedDateTimeAdapter;

import geolocation.GeolocationResponse;
import geolocation.ImageData;
import geolocation.ImageResult;

import errors.AccessNotConfiguredError;
import errors.ApiError;
import errors.InvalidRequestError;
import errors.MaxElementsExceededError;
import errors.MaxRouteLengthExceededError;
import errors.MaxWaypointsExceededError;
import errors.NotFoundError;
import errors.OverDailyLimitError;
import errors.OverQueryLimitError;
import errors.RequestDeniedError;
import errors.UnknownError;
import errors.ZeroResultsError;

import mapsmodel.ApiResult;
import mapsmodel.BusinessStatus;
import mapsmodel.Distance;
import mapsmodel.Duration;
import mapsmodel.Fare;
import mapsmodel.LatLng;
import mapsmodel.OpeningStatus;
import mapsmodel.PlaceCategory;
import mapsmodel.PlaceType;
import mapsmodel.PriceLevel;
import mapsmodel.TravelMode;
import mapsmodel.VehicleType;
import mapsmodel.WeekDay;

import database.DatabaseProvider;

import api.ApiRequest;

import http.Callback;
import http.Dispatcher;
import http.HttpClient;
import http.HttpResponse;
import http.RequestUrl;
import http.ResponseBody;

import calls.AsyncCall;
import calls.RealCall;

import dao.AlertHistoryDao;

import platform.Platform;

import checks.Intrinsics;

import java.io.IOException;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;

public final class MapsRequestExecutor implements Callback {
    public static final List RETRYABLE_STATUS_CODES = Arrays.asList(500, 503, 504);
    public static final Logger logger = LoggerFactory.getLogger(MapsRequestExecutor.class.getName());
    public final DatabaseProvider listener;
    /**
     * Null places no limit on the number of retries; otherwise retries continue only while
     * retryCount is below this value.
     */
    public final Integer maxRetries;
    /**
     * This budget is checked against totalSleptMs, the sum of the backoff sleeps chosen so far,
     * not against the elapsed request time.
     */
    public final long maxRetryTimeMs;
    public final h_2 gson;
    public final Class responseType;
    public final RetryableExceptionSet retryableExceptions;

    public final ApiRequest request;
    /**
     * Only retry increments this count; it sets the backoff exponent in execute and is compared
     * with maxRetries.
     */
    public int retryCount = 0;
    public long totalSleptMs = 0;
    public final HttpClient client;
    /**
     * Replaced with a fresh RealCall on each retry, because execute refuses a call whose executed
     * flag is already set.
     */
    public RealCall call;

    public MapsRequestExecutor(ApiRequest apiRequest, HttpClient okClient, Class cls, h_2 gson,
                               long maxRetryTimeMs, Integer maxRetries, RetryableExceptionSet retryableExceptionSet,
                               DatabaseProvider requestExecutionListener) {
        this.request = apiRequest;
        this.client = okClient;
        this.responseType = cls;
        this.gson = gson;
        this.maxRetryTimeMs = maxRetryTimeMs;
        this.maxRetries = maxRetries;
        this.retryableExceptions = retryableExceptionSet;
        this.listener = requestExecutionListener;
        this.call = new RealCall(okClient, apiRequest, false);
    }

    /**
     * Runs one attempt and returns its parsed result, sleeping first when the attempt is a retry;
     * checked exceptions escape undeclared through sneakyThrow.
     */
    public final Object execute() {
        try {
            if (this.retryCount > 0) {
                // The backoff grows by a factor of 1.5 per retry, times a random factor from 0.5
                // to 1.5. Retry #1 sleeps 500 × (0.5..1.5), so 250 to 749 ms; retry #3 sleeps 1125
                // × (0.5..1.5), so about 562 to 1687 ms.
                long sleepTime = (long) (Math.pow(1.5d, this.retryCount - 1) * 0.5d * (Math.random() + 0.5d) * 1000.0d);
                logger.debug(String.format("Sleeping between errors for %dms (retry #%d, already slept %dms)",
                        new Object[]{Long.valueOf(sleepTime), Integer.valueOf(this.retryCount), Long.valueOf(this.totalSleptMs)}));
                // The sleep is counted before it starts, so an interrupted sleep still uses up the
                // retry-time budget.
                this.totalSleptMs += sleepTime;
                try {
                    Thread.sleep(sleepTime);
                } catch (InterruptedException e) {
                }
            }
            // Single-slot queue handed to asyncHandler; the take call below blocks this thread
            // until an ApiResponse is put into it.
            ArrayBlockingQueue responseQueue = new ArrayBlockingQueue(1);
            RealCall apiCallFuture = this.call;
            AlertHistoryDao asyncHandler = new AlertHistoryDao(this, responseQueue, this, 28);

            // Enqueue the call on the client's dispatcher
            if (!apiCallFuture.executed.compareAndSet(false, true)) {
                // A RealCall can be enqueued only once, and retry avoids this error by building a
                // new call.
                throw new IllegalStateException("Already Executed");
            }
            apiCallFuture.callStackTrace = Platform.current.getCallStackTrace();
            Dispatcher dispatcher = apiCallFuture.client.dispatcher;
            AsyncCall asyncCall = new AsyncCall(apiCallFuture, asyncHandler);
            // The dispatcher's queues are changed and searched only while holding the dispatcher's
            // monitor.
            synchronized (dispatcher) {
                dispatcher.readyAsyncCalls.add(asyncCall);
                // Web-socket calls skip the sharing of the per-host counter.
                if (!apiCallFuture.forWebSocket) {
                    String host = ((RequestUrl) apiCallFuture.request.url).host;
                    // Share the per-host counter of a running or waiting call to the same host
                    AsyncCall existingCall = null;
                    // Running calls are searched first and ready calls second; the first call
                    // whose host matches is used.
                    Iterator running = dispatcher.runningAsyncCalls.iterator();
                    while (existingCall == null && running.hasNext()) {
                        AsyncCall candidate = (AsyncCall) running.next();
                        if (Intrinsics.areEqual(((RequestUrl) candidate.call.request.url).host, host)) {
                            existingCall = candidate;
                        }
                    }
                    if (existingCall == null) {
                        // The ready queue already holds the new call, so when no other call
                        // targets this host the match can be the new call itself, which leaves its
                        // counter unchanged.
                        Iterator ready = dispatcher.readyAsyncCalls.iterator();
                        while (existingCall == null && ready.hasNext()) {
                            AsyncCall candidate = (AsyncCall) ready.next();
                            if (Intrinsics.areEqual(((RequestUrl) candidate.call.request.url).host, host)) {
                                existingCall = candidate;
                            }
                        }
                    }
                    if (existingCall != null) {
                        asyncCall.callsPerHost = existingCall.callsPerHost;
                    }
                }
            }
            dispatcher.promoteAndExecute();
            // Waits with no timeout; the ApiResponse carries either the HTTP reply or the
            // IOException of this attempt.
            ApiResponse taken = (ApiResponse) responseQueue.take();

            HttpResponse okResponse = taken.httpResponse;
            if (okResponse != null) {
                MapsRequestExecutor future = taken.request;
                DatabaseProvider listener = this.listener;
                try {
                    // parseResponse may call retry itself, so the result of a retried attempt
                    // comes back up through this return.
                    Object response = parseResponse(future, okResponse);
                    listener.getClass();
                    return response;
                }
                catch (Exception e2) {
                    listener.getClass();
                    throw e2;
                }
            }
            this.listener.getClass();
            // With no HTTP reply, the attempt failed with the stored IOException, which is
            // rethrown unchanged.
            throw taken.exception;
        } catch (Throwable thrown) {
            // sneakyThrow throws by itself, so the outer throw is never reached; any Throwable,
            // checked or not, leaves unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void onFailure(IOException iOException) {
        DatabaseProvider listener = this.listener;
        listener.getClass();
    }

    @Override
    public final void onResponse(HttpResponse response) {
        DatabaseProvider listener = this.listener;
        listener.getClass();
    }

    /**
     * Each retry nests a new execute call on the stack and returns whatever that attempt yields;
     * the new RealCall is needed because the old one is marked as executed.
     */
    public final Object retry() {
        this.retryCount++;
        logger.info("Retrying request. Retry #" + this.retryCount);
        this.listener.getClass();
        HttpClient client = this.client;
        ApiRequest request = this.request;
        client.getClass();
        Intrinsics.checkNotNullParameter(request, "request");
        this.call = new RealCall(client, request, false);
        return execute();
    }

    /**
     * Decides the outcome of an attempt from its HTTP reply: a retry, an ImageResult, an ApiResult
     * or a thrown error. executor is the request that received the reply, and it is the one that
     * gets retried.
     */
    public final Object parseResponse(MapsRequestExecutor executor, HttpResponse response) {
        try {
            // Example: with maxRetries 3, a 503 is retried while retryCount is 0, 1 or 2 and sleep
            // budget remains, so there are at most three retries; a 404 never takes this path.
            if (RETRYABLE_STATUS_CODES.contains(response.code) &&
                    this.totalSleptMs < this.maxRetryTimeMs &&
                    (this.maxRetries == null || this.retryCount < this.maxRetries.intValue())) {
                // The unread reply is closed before retrying, because its body will not be read.
                response.close();
                return executor.retry();
            }
            String contentType = HttpResponse.header(response, "Content-Type");
            byte[] body;
            // The whole body is read into memory, and the body is closed straight after, before
            // any branch uses the bytes.
            try (ResponseBody responseBody = response.body) {
                body = responseBody.bytes();
            }
            int code = response.code;

            Class responseType = this.responseType;
            // Only a 200 reply with an image content type, and only when ImageData is the expected
            // type, skips parsing and becomes the ImageResult returned at the end.
            if (!(contentType != null && contentType.startsWith("image") && responseType == ImageData.class && code == 200)) {
                // Adapters are paired with their model types through l_2.b on every call; a then
                // yields the k_2 whose b parses the body text into responseType.
                l_2 gsonBuilder = new l_2();
                gsonBuilder.b(new ZonedDateTimeAdapter(), ZonedDateTime.class);
                gsonBuilder.b(new DistanceAdapter(), Distance.class);
                gsonBuilder.b(new DurationAdapter(), Duration.class);
                gsonBuilder.b(new FareAdapter(), Fare.class);
                gsonBuilder.b(new LatLngAdapter(), LatLng.class);
                gsonBuilder.b(new SafeEnumAdapter(VehicleType.UNKNOWN), VehicleType.class);
                gsonBuilder.b(new SafeEnumAdapter(BusinessStatus.UNKNOWN), BusinessStatus.class);
                gsonBuilder.b(new SafeEnumAdapter(OpeningStatus.UNKNOWN), OpeningStatus.class);
                gsonBuilder.b(new SafeEnumAdapter(PlaceType.UNKNOWN), PlaceType.class);
                gsonBuilder.b(new SafeEnumAdapter(TravelMode.UNKNOWN), TravelMode.class);
                gsonBuilder.b(new SafeEnumAdapter(PlaceCategory.OTHER), PlaceCategory.class);
                gsonBuilder.b(new DayOfWeekAdapter(), WeekDay.class);
                gsonBuilder.b(new PriceLevelAdapter(), PriceLevel.class);
                gsonBuilder.b(new InstantAdapter(), Instant.class);
                gsonBuilder.b(new LocalTimeAdapter(), LocalTime.class);
                gsonBuilder.b(new GeolocationResponseAdapter(), GeolocationResponse.class);

                h_2 gsonAdapter = this.gson;
                gsonBuilder.c = Objects.requireNonNull(gsonAdapter);
                k_2 create = gsonBuilder.a();

                ResponseEnvelope castResponse;
                try {
                    String st = new String(body, "utf8");
                    castResponse = (ResponseEnvelope) create.b(responseType, st);
                } catch (t_2 parseError) {
                    if (!response.successful) {
                        throw new IOException(String.format("Server Error: %d %s", Integer.valueOf(code), response.message));
                    }
                    throw parseError;
                }
                ApiError apiError = null;
                // The envelope is read as a GeolocationResponse, and a statusCode of 200 yields an
                // ApiResult carrying its results and payload.
                GeolocationResponse geoResponse = (GeolocationResponse) castResponse;
                int statusCode = geoResponse.statusCode;
                if (statusCode == 200) {
                    ApiResult apiResult = new ApiResult();
                    apiResult.results = geoResponse.results;
                    apiResult.payload = geoResponse.payload;
                    return apiResult;
                }

                if (statusCode != 200) {
                    String geoStatus = geoResponse.status;
                    String errorMessage = geoResponse.errorMessage;
                    int errorCode = ApiError.errorCode;
                    // Status strings in upper-case and camel-case forms are mapped to error
                    // classes, and several share a class; for example, INVALID_ARGUMENT,
                    // parseError and invalid all become InvalidRequestError.
                    if (!"OK".equals(geoStatus)) {
                        if ("INVALID_REQUEST".equals(geoStatus)) {
                            apiError = new InvalidRequestError(errorMessage);
                        } else if ("MAX_ELEMENTS_EXCEEDED".equals(geoStatus)) {
                            apiError = new MaxElementsExceededError(errorMessage);
                        } else if ("MAX_ROUTE_LENGTH_EXCEEDED".equals(geoStatus)) {
                            apiError = new MaxRouteLengthExceededError(errorMessage);
                        } else if ("MAX_WAYPOINTS_EXCEEDED".equals(geoStatus)) {
                            apiError = new MaxWaypointsExceededError(errorMessage);
                        } else if ("NOT_FOUND".equals(geoStatus)) {
                            apiError = new NotFoundError(errorMessage);
                        } else if ("OVER_QUERY_LIMIT".equals(geoStatus)) {
                            // OVER_QUERY_LIMIT becomes an OverDailyLimitError only when the
                            // message equals this exact text, ignoring case; any other message
                            // gives an OverQueryLimitError.
                            if ("You have exceeded your daily request quota for this API. If you did not set a custom daily request quota, verify your project has an active billing account: http://g.co/dev/maps-no-account".equalsIgnoreCase(errorMessage)) {
                                apiError = new OverDailyLimitError(errorMessage);
                            } else {
                                apiError = new OverQueryLimitError(errorMessage);
                            }
                        } else if ("REQUEST_DENIED".equals(geoStatus)) {
                            apiError = new RequestDeniedError(errorMessage);
                        } else if ("UNKNOWN_ERROR".equals(geoStatus)) {
                            apiError = new UnknownError(errorMessage);
                        } else if ("ZERO_RESULTS".equals(geoStatus)) {
                            apiError = new ZeroResultsError(errorMessage);
                        } else if ("ACCESS_NOT_CONFIGURED".equals(geoStatus)) {
                            apiError = new AccessNotConfiguredError(errorMessage);
                        } else if ("INVALID_ARGUMENT".equals(geoStatus)) {
                            apiError = new InvalidRequestError(errorMessage);
                        } else if ("RESOURCE_EXHAUSTED".equals(geoStatus)) {
                            apiError = new OverQueryLimitError(errorMessage);
                        } else if ("PERMISSION_DENIED".equals(geoStatus)) {
                            apiError = new RequestDeniedError(errorMessage);
                        } else if ("keyInvalid".equals(geoStatus)) {
                            apiError = new AccessNotConfiguredError(errorMessage);
                        } else if ("dailyLimitExceeded".equals(geoStatus)) {
                            apiError = new OverDailyLimitError(errorMessage);
                        } else if ("userRateLimitExceeded".equals(geoStatus)) {
                            apiError = new OverQueryLimitError(errorMessage);
                        } else if ("notFound".equals(geoStatus)) {
                            apiError = new NotFoundError(errorMessage);
                        } else if ("parseError".equals(geoStatus)) {
                            apiError = new InvalidRequestError(errorMessage);
                        } else if ("invalid".equals(geoStatus)) {
                            apiError = new InvalidRequestError(errorMessage);
                        } else {
                            // Any other status becomes an UnknownError whose text joins the status
                            // and the message.
                            apiError = new UnknownError(ErrorMessages.concat("An unexpected error occurred. Status: ", geoStatus, ", Message: ", errorMessage));
                        }
                    }
                }

                Class errorClass = apiError.getClass();
                // The error is thrown unless its exact class is in retryableExceptions and both
                // the sleep budget and the retry count still allow another attempt. For example,
                // with maxRetryTimeMs at 2000 and 2100 ms already slept, even a listed class is
                // thrown.
                if (!this.retryableExceptions.contains(errorClass) ||
                        this.totalSleptMs >= this.maxRetryTimeMs || (this.maxRetries != null &&
                        this.retryCount >= this.maxRetries.intValue())) {
                    throw apiError;
                }
                return executor.retry();
            }
            // Reached only in the image case tested earlier; the raw bytes and the content type
            // are returned unparsed.
            return new ImageResult(contentType, body);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
