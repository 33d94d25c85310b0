package kotlinx.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import f.b0.b.p;
import f.u;
import f.y.g_2;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class CoroutineForwardersTest {
    private final List<e0> mRuns = new ArrayList<>();
    private final p<e0, f.y.d_2<? super u>, Object> mBlock = (scope, c) -> {
        mRuns.add(scope);
        return u.INSTANCE;
    };

    @Test
    public void launchRunsBlockLazyWaitsForStartAndParentCancels() {
        q parent = n1.a(null);
        e0 scope = () -> parent;
        e0 plain = () -> g_2.EMPTY;
        j1 job = d_2.a(scope, g_2.EMPTY, h0.DEFAULT, mBlock);
        assertEquals(List.of(scope), mRuns);
        assertTrue(job.isCompleted());
        assertFalse(job.isCancelled());

        j1 lazy = d_2.a(plain, g_2.EMPTY, h0.LAZY, mBlock);
        j1 viaScope = d_2.a(scope, g_2.EMPTY, h0.LAZY, mBlock);
        j1 viaContext = d_2.a(plain, parent, h0.LAZY, mBlock);
        assertEquals(1, mRuns.size());
        assertFalse(lazy.isCompleted());
        lazy.start();
        assertEquals(2, mRuns.size());
        assertTrue(lazy.isCompleted());

        parent.cancel();
        assertTrue(viaScope.isCancelled() && viaContext.isCancelled());
        viaScope.start();
        viaContext.start();
        assertEquals(2, mRuns.size());

        // mask 3: empty context (no cancelled parent) and DEFAULT start
        j1 masked = d_2.a(plain, parent, h0.LAZY, mBlock, 3, null);
        assertEquals(3, mRuns.size());
        assertTrue(masked.isCompleted());
        assertFalse(masked.isCancelled());
    }

    @Test
    public void withContextReturnsBlockResult() {
        q context = n1.a(null);
        f.y.d_2<Object> continuation = result -> { };
        assertSame(context, d_2.a(context, (scope, c) -> scope.context(), continuation));
    }

    @Test
    public void jobCancelledByParentAndDisposeOnCompletion() {
        q parent = n1.a(null);
        q child = n1.a(parent);
        q orphan = n1.a(parent, 1, null);
        int[] disposed = new int[1];
        t0 handle = () -> disposed[0]++;
        n1.a(child, handle);
        n1.a(orphan, handle).dispose();

        parent.cancel();
        assertTrue(child.isCancelled() && child.isCompleted());
        assertFalse(orphan.isCompleted());
        assertEquals(1, disposed[0]);

        n1.a(orphan, handle);
        orphan.complete();
        assertFalse(orphan.isCancelled());
        assertEquals(2, disposed[0]);
        n1.a(orphan, handle);
        assertEquals(3, disposed[0]);
    }
}
