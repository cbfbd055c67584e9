/*
 * Turns a JSON element into a Boolean for Gson. The strings true, false, 1 and 0 are matched
 * first, ignoring case, and anything else goes to Gson's getAsBoolean. Null comes back when json
 * is null or getAsBoolean throws JsonParseException, and caught parse errors are logged through
 * GsonxLogger rather than thrown.
 */
package app.gson;

import com.google.gson.JsonParseException;
import com.dorvoza.android.lib.gsonx.GsonxLogger;

import java.lang.reflect.Type;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

public class BooleanTypeAdapter implements JsonDeserializer<Boolean> {
    @Override
    public Boolean deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)  {
        if (json == null) return null;
        try {
            final String value = json.getAsString();
            if ("true".equalsIgnoreCase(value) || "1".equalsIgnoreCase(value)) {
                return true;
            }
            if ("false".equalsIgnoreCase(value) || "0".equalsIgnoreCase(value)) {
                return false;
            }
        } catch (JsonParseException e) {
            GsonxLogger.log("BooleanTypeAdapter deserialize String " + json + " e: " + e.getMessage());
        }
        // Reached when getAsString() threw or returned a string outside the four accepted forms.
        try {
            // For a string primitive such as "yes", getAsBoolean gives false rather than null.
            return json.getAsBoolean();
        } catch (JsonParseException e) {
            GsonxLogger.log("BooleanTypeAdapter deserialize boolean " + json + " e: " + e.getMessage());
        }
        return null;
    }
}
