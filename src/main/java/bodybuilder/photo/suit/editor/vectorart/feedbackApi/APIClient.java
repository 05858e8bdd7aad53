package bodybuilder.photo.suit.editor.vectorart.feedbackApi;

import bodybuilder.photo.suit.editor.vectorart.network.LoggingInterceptor;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class APIClient {

    private static Retrofit retrofit1;

    public static String BASE_URL= "http://feedback.example/api/";


    /**
     * The client is built once and reused, so later changes to BASE_URL have no effect on it.
     */
    public static Retrofit getClient1() {
        if (retrofit1==null) {
            Retrofit.Builder adapter = new Retrofit.Builder();
            adapter.baseUrl(BASE_URL);

            OkHttpClient.Builder interceptor = new OkHttpClient.Builder();
            LoggingInterceptor logging = LoggingInterceptor.INSTANCE;
            interceptor.addInterceptor(logging);
            // Both durations are 100 seconds.
            interceptor.connectTimeout(100, TimeUnit.SECONDS);
            interceptor.readTimeout(100, TimeUnit.SECONDS);

            adapter.client(interceptor.build());

            Gson gson = new Gson();
            adapter.addConverterFactory(GsonConverterFactory.create(gson));

            retrofit1 = adapter.build();
        }
        return retrofit1;
    }

}
