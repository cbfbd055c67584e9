package app.gson;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import com.google.gson.TypeAdapter;

public class IntegerTypeAdapter extends TypeAdapter<Number> {
    @Override
    public Number b(com.google.gson.stream.JsonReader in) throws IOException {
        if (in.Q() == com.google.gson.stream.JsonToken.NULL) {
            in.G();
            return null;
        }
        try {
            String value = in.J();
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
    public void d(com.google.gson.stream.JsonWriter out, Number value) throws IOException {
        out.X(value);
    }
}
