/*
 * Function1 that takes nine values in its constructor and keeps them in fields. When invoked, it
 * casts its single argument to Long and passes it to t1_2.g.n after all nine values in field
 * order, returning that call's result. A non-Long argument throws ClassCastException.
 */
package androidx.compose.runtime;

import java.util.List;
import java.util.Set;

public final class v1_2 implements kotlin.jvm.functions.Function1 {
  public final t1_2 X;
  public final t.Q_2 Y;
  public final t.Q_2 Z;
  public final List P0;
  public final List Q0;
  public final t.Q_2 R0;
  public final List S0;
  public final t.Q_2 T0;
  public final Set U0;

  public v1_2(t1_2 owner, t.Q_2 first, t.Q_2 second, List listA, List listB, t.Q_2 third, List listC, t.Q_2 fourth, Set keys) {
    this.X = owner;
    this.Y = first;
    this.Z = second;
    this.P0 = listA;
    this.Q0 = listB;
    this.R0 = third;
    this.S0 = listC;
    this.T0 = fourth;
    this.U0 = keys;
  }

  @Override
  public final Object invoke(Object v1) {
    return t1_2.g.n(this.X, this.Y, this.Z, this.P0, this.Q0, this.R0, this.S0, this.T0, this.U0, (Long) v1);
  }
}
