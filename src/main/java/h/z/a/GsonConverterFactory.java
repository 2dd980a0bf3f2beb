package h.z.a;

import c.e.h.e_2;
import c.e.h.t;

import e.h0;
import e.j0;

import h.h_2;
import h.u;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class GsonConverterFactory extends h_2.a {
    /**
     * Create an instance using a default {@link e_2} instance for conversion.
     */
    public static GsonConverterFactory create() {
        return create(new e_2());
    }

    /**
     * Create an instance using {@code gson} for conversion.
     */
    public static GsonConverterFactory create(e_2 gson) {
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonConverterFactory(gson);
    }

    public final e_2 gson;

    public GsonConverterFactory(e_2 gson) {
        this.gson = gson;
    }

    @Override
    public h_2<?, h0> c(
            Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, u retrofit) {
        t<?> adapter = gson.f(c.e.h.x.a.b(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }

    @Override
    public h_2<j0, ?> d(
            Type type, Annotation[] annotations, u retrofit) {
        t<?> adapter = gson.f(c.e.h.x.a.b(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }
}
