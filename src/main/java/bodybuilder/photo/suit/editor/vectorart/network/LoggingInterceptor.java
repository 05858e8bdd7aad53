/*
 * Wraps one HttpLoggingInterceptor at BODY level behind a shared instance that an OkHttp client
 * can add. Each call hands the chain straight to the wrapped interceptor and returns its response
 * unchanged.
 */
package bodybuilder.photo.suit.editor.vectorart.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Logs each request and its response, bodies included, through OkHttp's logging interceptor.
 */
public final class LoggingInterceptor implements Interceptor {
    public static final LoggingInterceptor INSTANCE = new LoggingInterceptor();

    /**
     * BODY level logs the request and response lines, their headers and their full bodies.
     */
    private final HttpLoggingInterceptor logging =
            new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY);

    @Override
    public Response intercept(Chain chain) throws IOException {
        return logging.intercept(chain);
    }
}
