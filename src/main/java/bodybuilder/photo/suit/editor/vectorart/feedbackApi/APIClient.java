/*
 * Lazily builds and caches a single Retrofit instance for the feedback service. It uses an OkHttp
 * client with the shared LoggingInterceptor and 100-second connect and read timeouts, plus a Gson
 * converter for responses.
 */
package bodybuilder.photo.suit.editor.vectorart.feedbackApi;

import bodybuilder.photo.suit.editor.vectorart.network.LoggingInterceptor;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    private static Retrofit retrofit;

    /**
     * Read only on the first getClient call, so changing it afterwards has no effect on the cached
     * instance.
     */
    public static String BASE_URL= "http://feedback.example/api/";


    public static Retrofit getClient() {
        // Later calls return the cached instance and skip all configuration.
        if (retrofit==null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(BASE_URL);

            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            LoggingInterceptor logging = LoggingInterceptor.INSTANCE;
            clientBuilder.addInterceptor(logging);
            clientBuilder.connectTimeout(100, TimeUnit.SECONDS);
            clientBuilder.readTimeout(100, TimeUnit.SECONDS);

            builder.client(clientBuilder.build());

            Gson gson = new Gson();
            builder.addConverterFactory(GsonConverterFactory.create(gson));

            retrofit = builder.build();
        }
        return retrofit;
    }

}
