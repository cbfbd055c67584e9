/*
 * Serializes a value to a JSON request body: the adapter writes it through a Gson-configured
 * JsonWriter into an in-memory buffer as UTF-8, and the buffered bytes become a RequestBody tagged
 * as application/json.
 */
package app.gson2;

import retrofit2.Converter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {

    /** Converter MediaType = {@code MediaType.parse("application/json; charset=UTF-8");} */
    private static final MediaType mediaType = MediaType.parse("application/json; charset=UTF-8");

    private static final Charset charset = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();

        Writer writer = new OutputStreamWriter(buffer.outputStream(), charset);
        JsonWriter jsonWriter = gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing the JsonWriter also closes the OutputStreamWriter, flushing characters its
        // encoder still holds; reading the buffer before this could return partial output.
        jsonWriter.close();

        return RequestBody.create(mediaType, buffer.readByteString());
    }

}
