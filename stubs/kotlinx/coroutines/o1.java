// Stand-in for the shrunk Kotlin coroutine runtime: Job() and disposeOnCompletion.
package kotlinx.coroutines;

final class o1 {
    static q a(j1 parent) {
        return new q(parent);
    }

    static q a(j1 parent, int mask, Object unused) {
        return new q((mask & 1) != 0 ? null : parent);
    }

    static t0 a(j1 job, t0 handle) {
        Runnable r = handle::dispose;
        job.onDone(r);
        return () -> job.mOnDone.remove(r);
    }
}
