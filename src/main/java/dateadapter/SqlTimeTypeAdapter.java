/*
 * Converts java.sql.Time to and from JSON strings for Gson, using the pattern "hh:mm:ss a". That
 * pattern is a 12-hour clock plus an AM/PM marker, so "02:30:05 PM" reads as 14:30:05. FACTORY
 * matches only the exact raw type Time. A JSON null reads and writes as null.
 */
package dateadapter;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

final class SqlTimeTypeAdapter extends TypeAdapter<Time> {
  static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @Override public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> typeToken) {
      final Type type_ = typeToken.getRawType();
      return type_ == Time.class ? (TypeAdapter<T>)new SqlTimeTypeAdapter() : null;
    }
  };

  private final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

  private SqlTimeTypeAdapter() {
  }

  @Override
  public synchronized Time read(final JsonReader in) throws IOException {
    if ( in.peek() == JsonToken.NULL ) {
      // The null token must be consumed so the reader moves past it before the next value is read.
      in.nextNull();
      return null;
    }

    try {
      final Date date = format.parse(in.nextString());
      return new Time(date.getTime());
    } catch (final ParseException e) {
      throw new JsonSyntaxException(e);
    }
  }

  @Override
  public synchronized void write(final JsonWriter out, final Time value) throws IOException {
    out.value(value == null ? null : format.format(value));
  }
}
