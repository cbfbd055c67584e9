/*
 * Exposes one fixed integer string id as a shared constant.
 */
package app.component;

public final class DefaultStringIds {
  public static final int DEFAULT_STRING_ID = 2131951771;
}
