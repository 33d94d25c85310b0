package kotlinx.coroutines;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

/**
 * Static forwarders to the library's launch and withContext. The overload with a mask first puts
 * Kotlin's defaults in place of the arguments that its bits mark (1 the context, 2 the start), as
 * the library's launch$default does, which Java can't call.
 */
public final class d_2 {
   public static final Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start,
         Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block) {
      return BuildersKt.launch(scope, context, start, block);
   }

   public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask, Object unused) {
      return launch(scope, (mask & 1) != 0 ? EmptyCoroutineContext.INSTANCE : context, (mask & 2) != 0 ? CoroutineStart.DEFAULT : start, block);
   }

   public static final <T> Object withContext(CoroutineContext context, Function2<? super CoroutineScope, ? super Continuation<? super T>, ? extends Object> block,
         Continuation<? super T> continuation) {
      return BuildersKt.withContext(context, block, continuation);
   }
}
