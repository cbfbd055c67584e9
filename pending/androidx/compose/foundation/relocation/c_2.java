/*
 * Static pass-throughs that call d_2.a and d_2.b and return their results, adding no logic.
 */
package androidx.compose.foundation.relocation;

import J.a_2;

public final class c_2 {
  public static final a_2 a() {
    return d_2.a();
  }

  public static final androidx.compose.ui.d_2 b(androidx.compose.ui.d_2 modifier, a_2 spec) {
    return d_2.b(modifier, spec);
  }
}
