/*
 * Wraps an array as a fixed-size List backed by that same array.
 */
package ae;

import java.util.Arrays;
import java.util.List;

class s_2 {
  static <T> List<T> a(T[] items) {
    return Arrays.asList(items);
  }
}
