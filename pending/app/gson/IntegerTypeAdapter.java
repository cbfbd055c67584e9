package app.gson;

import com.google.gson.JsonSyntaxException;

import java.io.IOException;

import com.google.gson.TypeAdapter;

public class IntegerTypeAdapter extends TypeAdapter<Number> {
    @Override
    public Number b(y7.a_2 in) throws IOException {
        if (in.Q() == y7.b_2.NULL) {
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
    public void d(y7.c_2 out, Number value) throws IOException {
        out.X(value);
    }
}
