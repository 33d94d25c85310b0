package kotlinx.coroutines;

/**
 * Each overload forwards its arguments, unchanged, to the library's JobKt function of the same
 * name. The overload with a mask first drops the parent when bit 1 is set, as Job$default does.
 */
public final class n1 {
   public static final CompletableJob Job(Job parent) {
      return JobKt.Job(parent);
   }

   public static CompletableJob Job(Job parent, int mask, Object unused) {
      return Job((mask & 1) != 0 ? null : parent);
   }

   public static final DisposableHandle disposeOnCompletion(Job job, DisposableHandle handle) {
      return JobKt.disposeOnCompletion(job, handle);
   }
}
