/*
 * Reads and writes java.sql.Timestamp with Gson by reusing whatever adapter the Gson instance has
 * for java.util.Date. FACTORY looks that adapter up when it creates an instance and passes it to
 * the new adapter. The read method converts the resulting date to a Timestamp by its millisecond
 * value. The write method hands the Timestamp straight through, since a Timestamp is a
 * java.util.Date.
 */
package dateadapter;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

class SqlTimestampTypeAdapter extends TypeAdapter<Timestamp> {
  static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
    @Override public <T> TypeAdapter<T> create(final Gson gson, final TypeToken<T> typeToken) {
      if ( typeToken.getRawType() == Timestamp.class ) {
        final TypeAdapter<java.util.Date> dateTypeAdapter = gson.getAdapter(Date.class);
        return (TypeAdapter<T>)new SqlTimestampTypeAdapter(dateTypeAdapter);
      } else {
        return null;
      }
    }
  };

  private final TypeAdapter<Date> dateAdapter;

  private SqlTimestampTypeAdapter(final TypeAdapter<Date> dateAdapter) {
    this.dateAdapter = dateAdapter;
  }

  @Override
  public Timestamp read(final JsonReader in) throws IOException {
    final Date date = dateAdapter.read(in);
    // A null from the date adapter, such as for a JSON null, stays null instead of reaching
    // getTime.
    return date != null ? new Timestamp(date.getTime()) : null;
  }

  @Override
  public void write(final JsonWriter out, final Timestamp value) throws IOException {
    dateAdapter.write(out, value);
  }
}
