/*
 * Detects at class load whether java.sql is present and, if it is, publishes bridges and adapter
 * factories for its date types. The static block tries to load java.sql.Date. On success it fills
 * all five fields; otherwise it sets all of them to null. Callers should therefore check
 * SUPPORTS_SQL_TYPES, or test a field for null, before using any of them.
 */
package dateadapter;

import java.sql.Date;
import java.sql.Timestamp;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.bind.DefaultDateTypeAdapter;

/**
 * Holds the {@code java.sql} date types and adapter factories, or {@code null}
 * when {@code java.sql} is not available.
 */
public final class SqlTypeSupport {
  public static final boolean SUPPORTS_SQL_TYPES;

  public static DefaultDateTypeAdapter.DateType<? extends java.util.Date> SQL_DATE_BRIDGE;
  public static DefaultDateTypeAdapter.DateType<? extends java.util.Date> SQL_TIMESTAMP_BRIDGE;

  public static TypeAdapterFactory SQL_DATE_FACTORY;
  public static TypeAdapterFactory SQL_TIME_FACTORY;
  public static TypeAdapterFactory SQL_TIMESTAMP_FACTORY;

  static {
    boolean enabled = false;
    try {
      java.lang.Class.forName("java.sql.Date");
      enabled = true;
    } catch ( final ClassNotFoundException classNotFound ) {
      // java.sql is not available
    }
    SUPPORTS_SQL_TYPES = enabled;
    if ( enabled ) {
      // Each bridge builds its sql type from an already parsed java.util.Date by copying the
      // millisecond value from getTime.
      SQL_DATE_BRIDGE = new DefaultDateTypeAdapter.DateType<Date>(Date.class) {
        @Override
        protected Date deserialize(final java.util.Date d) {
          return new Date(d.getTime());
        }
      };
      SQL_TIMESTAMP_BRIDGE = new DefaultDateTypeAdapter.DateType<Timestamp>(Timestamp.class) {
        @Override
        protected Timestamp deserialize(final java.util.Date d) {
          return new Timestamp(d.getTime());
        }
      };

      // The three adapter classes are only referenced in this branch, so they are never
      // initialized when java.sql is missing.
      SQL_DATE_FACTORY = SqlDateTypeAdapter.FACTORY;
      SQL_TIME_FACTORY = SqlTimeTypeAdapter.FACTORY;
      SQL_TIMESTAMP_FACTORY = SqlTimestampTypeAdapter.FACTORY;
    } else {
      SQL_DATE_BRIDGE = null;
      SQL_TIMESTAMP_BRIDGE = null;
      SQL_DATE_FACTORY = null;
      SQL_TIME_FACTORY = null;
      SQL_TIMESTAMP_FACTORY = null;
    }

  }
}
