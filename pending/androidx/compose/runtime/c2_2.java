/*
 * Static entry points that each forward their arguments unchanged to one of five helpers: a, b and
 * n go to f2_2; c, d and e go to d2_2; f, g, h and m go to j2_2; i, l and o go to i2_2; j and k go
 * to e2_2. None of them holds state or checks input, so results, nulls and errors all come from
 * the target method.
 */
package androidx.compose.runtime;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.jvm.functions.Function2;

public final class c2_2 {
  /**
   * The bound T extends R lets a flow of a narrower type feed a result typed by the initial
   * value's type R.
   */
  public static final <T extends R, R> p2_2<R> a(kotlinx.coroutines.flow.Flow<? extends T> flow, R initial, kotlin.coroutines.CoroutineContext coroutineContext, n_2 existing, int i, int i2) {
    return f2_2.b(flow, initial, coroutineContext, existing, i, i2);
  }

  public static final <T> p2_2<T> b(kotlinx.coroutines.flow.StateFlow<? extends T> observableValue, kotlin.coroutines.CoroutineContext coroutineContext, n_2 existing, int i, int i2) {
    return f2_2.c(observableValue, coroutineContext, existing, i, i2);
  }

  public static final g0.c_2<W_2> c() {
    return d2_2.b();
  }

  public static final <T> p2_2<T> d(b2_2<T> policy, kotlin.jvm.functions.Function0<? extends T> function0) {
    return d2_2.c(policy, function0);
  }

  public static final <T> p2_2<T> e(kotlin.jvm.functions.Function0<? extends T> function0) {
    return d2_2.d(function0);
  }

  public static final <T> SnapshotStateList<T> f() {
    return j2_2.a();
  }

  public static final <T> K0_2<T> g(T t, b2_2<T> policy) {
    return j2_2.b(t, policy);
  }

  /**
   * Raw counterpart of g that takes an extra int and Object and forwards them to j2_2.c with no
   * generic type checking.
   */
  public static K0_2 h(Object obj, b2_2 policy, int i, Object obj2) {
    return j2_2.c(obj, policy, i, obj2);
  }

  public static final <T> b2_2<T> i() {
    return i2_2.a();
  }

  public static final <T> p2_2<T> j(T t, Object obj, Object obj2, Function2<? super e1_2<T>, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ? extends Object> function2, n_2 existing, int i) {
    return e2_2.a(t, obj, obj2, function2, existing, i);
  }

  /**
   * Same shape as j, except that it takes its key values as one array instead of two separate
   * objects.
   */
  public static final <T> p2_2<T> k(T t, Object[] objArr, Function2<? super e1_2<T>, ? super kotlin.coroutines.Continuation<? super kotlin.Unit>, ? extends Object> function2, n_2 existing, int i) {
    return e2_2.b(t, objArr, function2, existing, i);
  }

  public static final <T> b2_2<T> l() {
    return i2_2.b();
  }

  public static final <T> p2_2<T> m(T t, n_2 existing, int i) {
    return j2_2.d(t, existing, i);
  }

  public static final <T> kotlinx.coroutines.flow.Flow<T> n(kotlin.jvm.functions.Function0<? extends T> function0) {
    return f2_2.e(function0);
  }

  public static final <T> b2_2<T> o() {
    return i2_2.c();
  }
}
