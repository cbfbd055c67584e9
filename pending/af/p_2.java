/*
 * Function2 that takes nine values in its constructor and keeps them in fields. On each invoke it
 * casts its first argument to Integer and its second to Long, then passes both to r_2.c after the
 * nine stored values and returns the result. An argument of another type throws
 * ClassCastException.
 */
package af;

import me.C_2;
import me.F_2;
import me.G_2;

public final class p_2 implements kotlin.jvm.functions.Function2 {
  public final C_2 X;
  public final long Y;
  public final F_2 Z;
  public final okio.BufferedSource P0;
  public final F_2 Q0;
  public final F_2 R0;
  public final G_2 S0;
  public final G_2 T0;
  public final G_2 U0;

  public p_2(C_2 api, long timeoutMillis, F_2 commentData, okio.BufferedSource responseParser, F_2 replyData, F_2 extraData, G_2 onSuccess, G_2 onError, G_2 onComplete) {
    this.X = api;
    this.Y = timeoutMillis;
    this.Z = commentData;
    this.P0 = responseParser;
    this.Q0 = replyData;
    this.R0 = extraData;
    this.S0 = onSuccess;
    this.T0 = onError;
    this.U0 = onComplete;
  }

  @Override
  public final Object invoke(Object v1, Object v2) {
    return r_2.c(this.X, this.Y, this.Z, this.P0, this.Q0, this.R0, this.S0, this.T0, this.U0, (Integer) v1, (Long) v2);
  }
}
