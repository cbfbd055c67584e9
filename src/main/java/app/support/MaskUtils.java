/*
 * Returns the lowest four bits of an int; for example, 0x2B gives 0xB.
 */
package app.support;

import android.annotation.SuppressLint;

public class MaskUtils {
  @SuppressLint("WrongConstant")
  public static int lowNibble(int value) {
    return value & 0xf;
  }
}
