package vocab.data;

import h.u;

public class ApiClient {
    public static u client;
    /**
     * Built on the first call; later calls return the cached instance.
     */
    public static u getClient() {
        if (client == null) {
            u.b_2 builder = new u.b_2();
            builder.b("https://vocab-backend.example/eng_vocab/api/");
            builder.a(h.z.a.a.f());
            client = builder.d();
        }
        return client;
    }
}
