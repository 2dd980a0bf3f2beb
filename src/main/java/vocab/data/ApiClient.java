package vocab.data;

import android.os.Handler;
import android.os.Looper;

import h.z.a.GsonConverterFactory;

import retrofit2.Retrofit;

public class ApiClient {
    public static Retrofit client;
    /**
     * Built on the first call; later calls return the cached instance. The system property
     * "vocab.api.url" points it at another server; callbacks run on the main looper.
     */
    public static Retrofit getClient() {
        if (client == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(System.getProperty("vocab.api.url", "https://vocab-backend.example/eng_vocab/api/"));
            builder.addConverterFactory(GsonConverterFactory.create());
            builder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
            client = builder.build();
        }
        return client;
    }
}
