/*
 * Converts java.sql.Date to and from JSON strings for Gson. FACTORY offers a new adapter only when
 * the requested raw type is exactly java.sql.Date. The read method parses a JSON string through a
 * shared SimpleDateFormat, and write formats a date back the same way. A JSON null maps to null in
 * both directions.
 */
package dateadapter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

final class SqlDateTypeAdapter extends TypeAdapter<Date> {
  static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @Override public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> typeToken) {
      final Type type_ = typeToken.getRawType();
      // Returning null tells Gson that this factory does not handle the type, so Gson asks the
      // next factory; subclasses of java.sql.Date do not match.
      return type_ == java.sql.Date.class ? (TypeAdapter<T>)new SqlDateTypeAdapter() : null;
    }
  };

  private final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

  private SqlDateTypeAdapter() {
  }

  @Override
  public synchronized Date read(final JsonReader in) throws IOException {
    if ( in.peek() == JsonToken.NULL ) {
      in.nextNull();
      return null;
    }

    try {
      final java.util.Date date = format.parse(in.nextString());
      return new Date(date.getTime());
    } catch (final ParseException e) {
      throw new JsonSyntaxException(e);
    }
  }

  @Override
  public synchronized void write(final JsonWriter out, final Date value) throws IOException {
    out.value(value == null ? null : format.format(value));
  }
}
