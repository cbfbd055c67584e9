/*
 * Static entry points for starting coroutines: async, launch, runBlocking and withContext, each
 * with a $default variant except withContext. Every method is a one-line call that passes its
 * arguments unchanged to a method of k_2 or j_2 and returns that method's result. Scheduling,
 * cancellation and blocking all happen inside those methods. No state is held here and no call
 * order is imposed.
 */
package coroutine.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import coroutine.core.j_2;
import coroutine.core.k_2;

/**
 * Builders for [CoroutineScope].
 */
public final class BuildersKt {
   public static final <T> Deferred<T> async(CoroutineScope $this$async, CoroutineContext context, CoroutineStart start, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) {
      return k_2.a($this$async, context, start, block);
   }

   /**
    * The mask and marker arguments pass through untouched; which parameters they stand for is up
    * to k_2.b, not this method.
    */
   public static Deferred async$default(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object marker) {
      return k_2.b(scope, context, start, block, mask, marker);
   }

   public static final Job launch(CoroutineScope $this$launch, CoroutineContext context, CoroutineStart start, Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
      return k_2.c($this$launch, context, start, block);
   }

   public static Job launch$default(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object marker) {
      return k_2.d(scope, context, start, block, mask, marker);
   }

   /**
    * InterruptedException is declared because j_2.a may throw it; this method neither catches nor
    * wraps it.
    */
   public static final <T> T runBlocking(CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block) throws InterruptedException {
      return j_2.a(context, block);
   }

   public static Object runBlocking$default(CoroutineContext context, Function2 block, int mask, Object marker) throws InterruptedException {
      return j_2.b(context, block, mask, marker);
   }

   public static final <T> Object withContext(CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block, Continuation<? super T> $completion) {
      return k_2.e(context, block, $completion);
   }
}
