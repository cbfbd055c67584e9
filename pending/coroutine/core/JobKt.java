/*
 * Static helpers for jobs and coroutine contexts: creating a job under a parent, cancelling a
 * context, its children or a single job, cancelling then joining, checking activity and attaching
 * completion handlers. Each method passes its arguments unchanged to a method of A0_2 and returns
 * whatever that call returns; cancelFuture is the one exception and calls z0_2 instead. The class
 * keeps no state, so its methods may be called in any order. Any ordering rules belong to the
 * methods being called.
 */
package coroutine.core;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import coroutine.core.A0_2;
import coroutine.core.s0_2;
import coroutine.core.z0_2;

/**
 * Helper functions for {@link Job}.
 */
public final class JobKt {
   public static final CompletableJob createJob(Job parent) {
      return A0_2.a(parent);
   }

   /**
    * Like the other $default variants here, this passes mask and marker through as given; how they
    * choose defaults is decided by A0_2.
    */
   public static CompletableJob createJob$default(Job parent, int mask, Object marker) {
      return A0_2.b(parent, mask, marker);
   }

   public static final void cancelScope(CoroutineContext context, CancellationException exception) {
      A0_2.c(context, exception);
   }

   public static final void cancelWithMessage(Job job, String message, Throwable cause) {
      A0_2.d(job, message, cause);
   }

   public static void cancelScope$default(CoroutineContext context, CancellationException exception, int mask, Object marker) {
      A0_2.e(context, exception, mask, marker);
   }

   public static void cancelWithMessage$default(Job job, String message, Throwable cause, int mask, Object marker) {
      A0_2.f(job, message, cause, mask, marker);
   }

   /**
    * This is suspending in shape: the caller's Continuation is handed to A0_2.g, and the Object
    * that call returns is passed back as is.
    */
   public static final Object cancelAndJoin(Job job, Continuation<? super Unit> $completion) {
      return A0_2.g(job, $completion);
   }

   public static final void cancelChildren(CoroutineContext context, CancellationException exception) {
      A0_2.h(context, exception);
   }

   public static void cancelChildren$default(CoroutineContext context, CancellationException exception, int mask, Object marker) {
      A0_2.i(context, exception, mask, marker);
   }

   public static final void cancelFuture(CancellableContinuation<?> continuation, Future<?> future) {
      z0_2.a(continuation, future);
   }

   public static final DisposableHandle disposeOnCompletion(Job job, DisposableHandle handle) {
      return A0_2.j(job, handle);
   }

   public static final void ensureActive(CoroutineContext context) {
      A0_2.k(context);
   }

   /**
    * This overload takes the job directly instead of looking it up in a context; the two
    * ensureActive overloads call different A0_2 methods.
    */
   public static final void ensureActive(Job job) {
      A0_2.l(job);
   }

   public static final Job getJob(CoroutineContext context) {
      return A0_2.m(context);
   }

   public static final DisposableHandle attachNode(Job job, boolean onCancelling, boolean invokeImmediately, s0_2 handler) {
      return A0_2.n(job, onCancelling, invokeImmediately, handler);
   }

   public static DisposableHandle attachNode$default(Job job, boolean onCancelling, boolean invokeImmediately, s0_2 handler, int mask, Object marker) {
      return A0_2.o(job, onCancelling, invokeImmediately, handler, mask, marker);
   }

   public static final boolean isScopeActive(CoroutineContext context) {
      return A0_2.p(context);
   }
}
