package h.z.a;

import c.e.h.e_2;
import c.e.h.t;

import e.b0;
import e.h0;

import h.h_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

public final class GsonRequestBodyConverter<T> implements h_2<T, h0> {
    public static final b0 MEDIA_TYPE = b0.b("application/json; charset=UTF-8");
    public static final Charset UTF_8 = Charset.forName("UTF-8");

    public final e_2 gson;
    public final t<T> adapter;

    public GsonRequestBodyConverter(e_2 gson, t<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override public h0 a(T value) throws IOException {
        f.c_2 buffer = new f.c_2();
        OutputStreamWriter writer = new OutputStreamWriter(buffer.V(), UTF_8);
        c.e.h.y.c_2 jsonWriter = gson.k(writer);
        adapter.d(jsonWriter, value);
        jsonWriter.close();
        return h0.c(MEDIA_TYPE, buffer.Z());
    }
}
