/*
 * Builds JSON data encoders from per-type registrations: value encoders for types written as a
 * single JSON value, and object encoders for the rest. The two registration maps are kept
 * disjoint, so each type maps to one encoder and the newest registration wins. Encoders made by
 * createEncoder pass both maps, the fallback and the indent flag to a JsonObjectWriter at each
 * encode call, so changes made to the builder afterwards still take effect. Strings, Booleans and
 * Dates get value encoders from the constructor. Any type with no registration reaches the
 * fallback, which throws.
 */
package app.size;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

import j$.util.DesugarTimeZone;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class JsonEncoderBuilder implements EncoderConfig<JsonEncoderBuilder> {

    private final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap();
    private final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap();
    /**
     * Used for any object with no registered encoder; the default throws an EncodingException
     * naming the object's canonical class name.
     */
    private ObjectEncoder<Object> fallbackEncoder = defaultEncoder;
    private boolean indentOutput;
    private static final ObjectEncoder<Object> defaultEncoder = new ObjectEncoder<Object>() {
        public void encode(Object o, ObjectEncoderContext encoderContext) throws IOException {
            JsonEncoderBuilder.encodeUnknownType(o, encoderContext);
        }
    };

    public JsonEncoderBuilder() {
        this.indentOutput = false;
        // These go through registerValueEncoder, so a later registerEncoder call for String,
        // Boolean or Date replaces these defaults.
        this.registerValueEncoder(String.class, stringEncoder);
        this.registerValueEncoder(Boolean.class, booleanEncoder);
        this.registerValueEncoder(Date.class, dateEncoder);
    }

    private static void encodeUnknownType(Object o, ObjectEncoderContext encoderContext) throws IOException {
        throw new EncodingException("Couldn't find encoder for type " + o.getClass().getCanonicalName());
    }

    private static final ValueEncoder<String> stringEncoder = new ValueEncoder<String>() {
        public void encode(String s, ValueEncoderContext encoderContext) throws IOException {
            JsonEncoderBuilder.encodeString(s, encoderContext);
        }
    };

    private static void encodeString(String s, ValueEncoderContext encoderContext) throws IOException {
        encoderContext.add(s);
    }

    private static final ValueEncoder<Boolean> booleanEncoder = new ValueEncoder<Boolean>() {
        public void encode(Boolean aBoolean, ValueEncoderContext encoderContext) throws IOException {
            // Unboxes before writing, so the context receives a primitive boolean.
            JsonEncoderBuilder.encodeBoolean(aBoolean.booleanValue(), encoderContext);
        }
    };

    private static void encodeBoolean(boolean b, ValueEncoderContext encoderContext) throws IOException {
        encoderContext.add(b);
    }

    private static final JsonEncoderBuilder.DateEncoder dateEncoder = new JsonEncoderBuilder.DateEncoder();

    public DataEncoder createEncoder() {
        return new DataEncoder() {
            public void encode(Object o, Writer writer) throws IOException {
                // A new writer is built for each call over the builder's current maps and flags,
                // and finish is called only after the whole value has been encoded.
                JsonObjectWriter objectWriter = new JsonObjectWriter(writer, JsonEncoderBuilder.this.objectEncoders, JsonEncoderBuilder.this.valueEncoders, JsonEncoderBuilder.this.fallbackEncoder, JsonEncoderBuilder.this.indentOutput);
                objectWriter.encodeValue(o, false);
                objectWriter.finish();
            }

            public String encode(Object o) {
                StringWriter stringWriter = new StringWriter();

                try {
                    // Delegates to the Writer overload and returns the text buffered in the
                    // StringWriter.
                    this.encode(o, stringWriter);
                } catch (IOException ignored) {
                }

                return stringWriter.toString();
            }
        };
    }

    public JsonEncoderBuilder configure(Configurator config) {
        config.configure(this);
        return this;
    }

    public JsonEncoderBuilder setIndentOutput(boolean indentOutput) {
        this.indentOutput = indentOutput;
        return this;
    }

    @Override
    public <T> JsonEncoderBuilder registerEncoder(Class<T> type, ObjectEncoder<? super T> encoder) {
        this.objectEncoders.put(type, encoder);
        // Removing the type from the other map keeps each type in exactly one map, so the last
        // registration decides how it is encoded.
        this.valueEncoders.remove(type);
        return this;
    }

    public <T> JsonEncoderBuilder registerValueEncoder(Class<T> type, ValueEncoder<? super T> encoder) {
        this.valueEncoders.put(type, encoder);
        this.objectEncoders.remove(type);
        return this;
    }

    private static final class DateEncoder implements ValueEncoder<Date> {
        private static final DateFormat dateFormat;

        static {
            // The quoted T and Z are literal text, and with the UTC zone set below the epoch
            // instant formats as 1970-01-01T00:00:00.000Z.
            dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
            dateFormat.setTimeZone(DesugarTimeZone.getTimeZone("UTC"));
        }

        public DateEncoder() {
        }

        public void encode(Date date, ValueEncoderContext encoderContext) throws IOException {
            encoderContext.add(dateFormat.format(date));
        }
    }
}
