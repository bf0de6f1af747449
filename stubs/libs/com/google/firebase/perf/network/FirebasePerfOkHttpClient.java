// Stand-in for Firebase Performance Monitoring's OkHttp wrapper
// (com.google.firebase.perf.network.FirebasePerfOkHttpClient), which the registry doesn't serve:
// hands the call on to OkHttp; HTTP metrics come from the app's own FirebasePerformanceInterceptor.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }
}
