package bodybuilder.photo.suit.editor.vectorart.feedbackApi;

import bodybuilder.photo.suit.editor.vectorart.network.LoggingInterceptor;

import j.e.e.i_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import o.h_2;
import o.l0.e;
import o.z;

import q.c;
import q.c0;
import q.g_2;
import q.t;
import q.x;

public class APIClient {

    private static c0 retrofit1;

    public static String BASE_URL= "http://feedback.example/api/";


    /**
     * The client is built once and reused, so later changes to BASE_URL have no effect on it.
     */
    public static c0 getClient1() {
        if (retrofit1==null) {
            c0.a adapter = new c0.a();
            adapter.b(BASE_URL);

            z.b interceptor = new z.b();
            LoggingInterceptor logging = LoggingInterceptor.INSTANCE;
            interceptor.d_4.add(logging);
            // Both durations are 100 seconds.
            interceptor.s = e.b("timeout", 100, TimeUnit.SECONDS);
            interceptor.t = e.b("timeout", 100, TimeUnit.SECONDS);

            adapter.e(new z(interceptor));

            i_2 gson = new i_2();
            adapter.a(new q.h0.a.a(gson));

            // Builds the client from the configured builder state
            if (adapter.c == null) {
                throw new IllegalStateException("Base URL required.");
            }
            h_2.a configuredFactory = adapter.b;
            // With no configured factory, a client with default settings is used instead of the
            // one set up above.
            h_2.a callFactory = configuredFactory == null ? new z(new z.b()) : configuredFactory;
            Executor callbackExecutor = adapter.a.a();
            ArrayList callAdapterFactories = new ArrayList<>(adapter.e);
            x platform = adapter.a;
            q.i_2 defaultCallAdapterFactory = new q.i_2(callbackExecutor);
            // Call adapter order: the ones already added come first, then the platform adapter if
            // platform.a is set, then the default.
            callAdapterFactories.addAll(platform.a
                    ? Arrays.asList(new q.e.a[]{g_2.a, defaultCallAdapterFactory})
                    : Collections.singletonList(defaultCallAdapterFactory));
            ArrayList converterFactories = new ArrayList<>(adapter.d.size() + 1 + (adapter.a.a ? 1 : 0));
            // Converter order is kept: the built-in converter first, then the gson one added
            // above, then the platform one when adapter.a.a is set.
            converterFactories.add(new c());
            converterFactories.addAll(adapter.d);
            converterFactories.addAll(adapter.a.a ? Collections.singletonList(t.a) : Collections.emptyList());
            retrofit1 = new c0(callFactory, adapter.c, Collections.unmodifiableList(converterFactories),
                    Collections.unmodifiableList(callAdapterFactories), callbackExecutor, false);
        }
        return retrofit1;
    }

}
