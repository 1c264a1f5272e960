/*
 * Retries a request when its response is 500, 503 or 504, pausing between attempts, and returns
 * the last response it receives.
 */
package io.github.telrotia.http.interceptors;

import java.io.IOException;
import java.util.stream.IntStream;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RetryInterceptor implements Interceptor {

    private static final int[] RETRYABLE_CODES = {500, 503, 504};
    private static final int MAX_RETRIES = 3;
    private static final double RETRY_DELAY = 150;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);

        int tryCount = 1;
        // tryCount - 1 counts the retries made so far, so the loop allows at most three retries,
        // four requests in all.
        while (!response.isSuccessful() && isRetryable(response) && tryCount - 1 < MAX_RETRIES) {
            try {
                // The wait is 150 raised to the retry count: 1 ms, then 150 ms, then 22500 ms.
                Thread.sleep((long) Math.pow(RETRY_DELAY, tryCount - 1));
            } catch (InterruptedException e) {
                // An interrupt is logged and restored, and the last response is returned without
                // further retries.
                e.printStackTrace();
                Thread.currentThread().interrupt();
                return response;
            }
            // The failed response is closed before the next attempt so its connection is freed.
            response.close();
            response = chain.proceed(request);
            tryCount++;
        }
        return response;
    }

    private boolean isRetryable(Response response) {
        int statusCode = response.code();
        return IntStream.of(RETRYABLE_CODES).anyMatch(x -> x == statusCode);
    }
}
