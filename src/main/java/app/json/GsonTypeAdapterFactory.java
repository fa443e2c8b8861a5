/*
 * Builds body converters from one shared Gson. Both methods wrap the requested type in a TypeToken
 * and ask Gson for its TypeAdapter. They then pair that adapter with the same Gson instance.
 */
package app.json;

import D6.j0_2;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import ub.j;
import ub.k_2;

public final class GsonTypeAdapterFactory extends j {
    public final Gson gson;

    public GsonTypeAdapterFactory(Gson gson) {
        super();
        this.gson = gson;
    }

    @Override
    public final k_2 b(Type type, Annotation[] annotations, j0_2 retrofit) {
        TypeToken typeAdapter2 = TypeToken.get(type);
        Gson gson2 = this.gson;
        return new v4.j(3, gson2, gson2.getAdapter(typeAdapter2));
    }

    @Override
    public final k_2 a(Type type) {
        TypeToken typeAdapter = TypeToken.get(type);
        Gson gson2 = this.gson;
        // Resolves the adapter the same way as b, but wraps it in GsonResponseBodyConverter
        // instead of v4.j.
        TypeAdapter adapter = gson2.getAdapter(typeAdapter);
        return new GsonResponseBodyConverter(gson2, adapter);
    }
}
