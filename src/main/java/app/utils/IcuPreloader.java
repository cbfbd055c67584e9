/*
 * Exposes a static preload that returns at once and does nothing.
 */
package app.utils;

public final class IcuPreloader {
  public static void preload() {
    // Intentionally empty.
  }
}
