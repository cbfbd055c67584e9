/*
 * Retrofit converter factory around one shared Gson instance: for each request or response type it
 * asks Gson for a matching TypeAdapter and wraps it in this package's JSON request or response
 * converter. Instances come only from create, which rejects a null Gson.
 */
package app.gson2;

import retrofit2.Converter;
import retrofit2.Retrofit;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public final class GsonResponseHelper extends Converter.Factory {

    private final Gson gson;

    private GsonResponseHelper(Gson gson) {
        this.gson = gson;
    }

    /**
     * Create an instance using {@code gson} for conversion. Encoding to JSON uses UTF-8.
     */
    public static GsonResponseHelper create(Gson gson){
        if (gson == null) throw new NullPointerException("gson == null");
        return new GsonResponseHelper(gson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] annotations, Annotation[] methodAnnotations,
                                                          Retrofit retrofit) {
        // Annotations and the Retrofit instance are ignored; the converter depends on the type
        // alone, and this method never returns null, so it accepts every type it is asked about.
        TypeAdapter<?> typeAdapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, typeAdapter);
    }


    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        TypeAdapter<?> typeAdapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, typeAdapter);
    }


}
