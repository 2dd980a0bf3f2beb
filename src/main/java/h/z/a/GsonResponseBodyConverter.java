package h.z.a;

import c.e.h.e_2;
import c.e.h.k;
import c.e.h.t;
import c.e.h.y.d_2;

import e.j0;

import h.h_2;

import java.net.MalformedURLException;
import java.net.UnknownHostException;

public final class GsonResponseBodyConverter<T> implements h_2<j0, T> {
    public final e_2 gson;
    public final t<T> adapter;

    public GsonResponseBodyConverter(e_2 gson, t<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override public T a(j0 value) throws d_2, MalformedURLException, UnknownHostException {
        c.e.h.y.a jsonReader = gson.j(value.a());
        try {
            T result = adapter.b(jsonReader);
            if (jsonReader.e0() != c.e.h.y.b_2.END_DOCUMENT) {
                throw new k("JSON document was not fully consumed.");
            }
            return result;
        } finally {
            value.close();
        }
    }
}
