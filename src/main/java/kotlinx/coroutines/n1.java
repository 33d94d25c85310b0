package kotlinx.coroutines;

/**
 * Each overload only forwards its arguments, unchanged, to the o1.a overload with the same
 * parameters.
 */
public final class n1 {
   public static final q a(j1 parent) {
      return o1.a(parent);
   }

   public static q a(j1 parent, int mask, Object unused) {
      return o1.a(parent, mask, unused);
   }

   public static final t0 a(j1 job, t0 handle) {
      return o1.a(job, handle);
   }
}
