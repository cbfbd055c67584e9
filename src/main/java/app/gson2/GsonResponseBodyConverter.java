/*
 * Parses a response body into a value with the given adapter, reading characters through a
 * Gson-configured JsonReader, and rejects bodies that hold anything after the first JSON value.
 */
package app.gson2;

import retrofit2.Converter;

import okhttp3.ResponseBody;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        JsonReader jsonReader = gson.newJsonReader(value.charStream());
        try {
            T ret = adapter.read(jsonReader);
            // If peek finds more input after the value, the body is rejected rather than silently
            // truncated.
            if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
                throw new JsonIOException("JSON document was not fully consumed.");
            }
            return ret;
        } finally {
            // The finally block closes the body on success and on every failure, including the
            // not-fully-consumed error.
            value.close();
        }
    }
}
