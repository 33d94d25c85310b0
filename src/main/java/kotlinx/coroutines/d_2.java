package kotlinx.coroutines;

/**
 * Static forwarders. Each overload passes its arguments, mask and unused included, unchanged to
 * the e_2.a overload with the same parameters.
 */
public final class d_2 {
   public static final j1 a(e0 scope, f.y.g_2 context, h0 start,
         f.b0.b.p<? super e0, ? super f.y.d_2<? super f.u>, ? extends Object> block) {
      return e_2.a(scope, context, start, block);
   }

   public static j1 a(e0 scope, f.y.g_2 context, h0 start, f.b0.b.p block, int mask, Object unused) {
      return e_2.a(scope, context, start, block, mask, unused);
   }

   public static final <T> Object a(f.y.g_2 context, f.b0.b.p<? super e0, ? super f.y.d_2<? super T>, ? extends Object> block,
         f.y.d_2<? super T> continuation) {
      return e_2.a(context, block, continuation);
   }
}
