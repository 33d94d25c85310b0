// Stand-in for the shrunk Kotlin coroutine runtime: launch and withContext.
package kotlinx.coroutines;

final class e_2 {
    static j1 a(e0 scope, f.y.g_2 context, h0 start,
            f.b0.b.p<? super e0, ? super f.y.d_2<? super f.u>, ? extends Object> block) {
        f.y.g_2 outer = scope.context();
        q job = new q(context instanceof j1 ? (j1) context : outer instanceof j1 ? (j1) outer : null);
        f.y.d_2<f.u> done = result -> job.complete();
        job.mBody = () -> done.resume(block.invoke(scope, done));
        if (start != h0.LAZY) {
            job.start();
        }
        return job;
    }

    @SuppressWarnings("unchecked")
    static j1 a(e0 scope, f.y.g_2 context, h0 start, f.b0.b.p block, int mask, Object unused) {
        return a(scope, (mask & 1) != 0 ? f.y.g_2.EMPTY : context, (mask & 2) != 0 ? h0.DEFAULT : start, block);
    }

    static <T> Object a(f.y.g_2 context, f.b0.b.p<? super e0, ? super f.y.d_2<? super T>, ? extends Object> block,
            f.y.d_2<? super T> continuation) {
        e0 scope = () -> context;
        return block.invoke(scope, continuation);
    }
}
