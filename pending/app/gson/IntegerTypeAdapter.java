package app.gson;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import com.google.gson.TypeAdapter;

public class IntegerTypeAdapter extends TypeAdapter<Number> {
    @Override
    public Number read(com.google.gson.stream.JsonReader in) throws IOException {
        if (in.peek() == com.google.gson.stream.JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        try {
            String value = in.nextString();
            if ("".equals(value) || "null".equals(value.toLowerCase())) {
                return null;
            } else {
                return Integer.parseInt(value);
            }

        } catch (NumberFormatException e) {
            // Non-integer text such as "1.5" or "abc" ends up here.
            throw new JsonSyntaxException(e);
        }
    }

    @Override
    public void write(com.google.gson.stream.JsonWriter out, Number value) throws IOException {
        out.value(value);
    }
}
