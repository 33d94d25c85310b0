/*
 * Tests launch, withContext and Job parent links under the Unconfined dispatcher, which runs
 * blocks on the calling thread. Each assertion can therefore read results right after the call.
 * mBlock counts its runs in mRuns, which is shared by every launch in a test. This lets the test
 * tell which jobs actually ran: cancelled or unstarted lazy jobs leave the count unchanged.
 */
package kotlinx.coroutines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import org.junit.Test;

public class CoroutineForwardersTest {
    private int mRuns;
    private final Function2<CoroutineScope, Continuation<? super Unit>, Object> mBlock = (scope, c) -> {
        mRuns++;
        return Unit.INSTANCE;
    };

    @Test
    public void launchRunsBlockLazyWaitsForStartAndParentCancels() {
        CompletableJob parent = n1.Job(null);
        // Two scopes: one whose context holds the parent job and the Unconfined dispatcher, and
        // one holding only the dispatcher.
        CoroutineScope scope = () -> parent.plus(Dispatchers.getUnconfined());
        CoroutineScope plain = Dispatchers::getUnconfined;
        CoroutineContext empty = EmptyCoroutineContext.INSTANCE;
        // With DEFAULT start and Unconfined, the block has already run once and the job has
        // completed before launch returns.
        Job job = d_2.launch(scope, empty, CoroutineStart.DEFAULT, mBlock);
        assertEquals(1, mRuns);
        assertTrue(job.isCompleted());
        assertFalse(job.isCancelled());

        // The three LAZY jobs do not run yet, so the count stays at 1. viaScope gets the parent
        // from its scope and viaContext from the context argument; lazy has no parent.
        Job lazy = d_2.launch(plain, empty, CoroutineStart.LAZY, mBlock);
        Job viaScope = d_2.launch(scope, empty, CoroutineStart.LAZY, mBlock);
        Job viaContext = d_2.launch(plain, parent, CoroutineStart.LAZY, mBlock);
        assertEquals(1, mRuns);
        assertFalse(lazy.isCompleted());
        lazy.start();
        assertEquals(2, mRuns);
        assertTrue(lazy.isCompleted());

        // Cancelling the parent is expected to cancel both child jobs. Starting them afterwards
        // runs nothing, so the count stays at 2.
        parent.cancel(null);
        assertTrue(viaScope.isCancelled() && viaContext.isCancelled());
        viaScope.start();
        viaContext.start();
        assertEquals(2, mRuns);

        // mask 3: empty context (no cancelled parent) and DEFAULT start
        Job masked = d_2.launch(plain, parent, CoroutineStart.LAZY, mBlock, 3, null);
        assertEquals(3, mRuns);
        assertTrue(masked.isCompleted());
        assertFalse(masked.isCancelled());
    }

    @Test
    public void withContextReturnsBlockResult() {
        Object result = new Object();
        Continuation<Object> continuation = new Continuation<>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object value) {
            }
        };
        // Because the block returns without suspending, withContext is expected to return its
        // value directly. The continuation is never resumed, so resumeWith is empty.
        assertSame(result, d_2.withContext(Dispatchers.getUnconfined(), (scope, c) -> result, continuation));
    }

    @Test
    public void jobCancelledByParentAndDisposeOnCompletion() {
        CompletableJob parent = n1.Job(null);
        CompletableJob child = n1.Job(parent);
        // The test expects this job to stay active when the parent is cancelled.
        CompletableJob orphan = n1.Job(parent, 1, null);
        int[] disposed = new int[1];
        DisposableHandle handle = () -> disposed[0]++;
        n1.disposeOnCompletion(child, handle);
        // This handle is disposed at once, so cancelling the parent does not fire it.
        n1.disposeOnCompletion(orphan, handle).dispose();

        parent.cancel(null);
        assertTrue(child.isCancelled() && child.isCompleted());
        assertFalse(orphan.isCompleted());
        // Only the child's handle ran on the parent's cancel, so the count is 1.
        assertEquals(1, disposed[0]);

        n1.disposeOnCompletion(orphan, handle);
        // Completing the orphan fires the handle registered just before, bringing the count to 2.
        orphan.complete();
        assertFalse(orphan.isCancelled());
        assertEquals(2, disposed[0]);
        // Registering on a job that is already complete runs the handle immediately, bringing the
        // count to 3.
        n1.disposeOnCompletion(orphan, handle);
        assertEquals(3, disposed[0]);
    }
}
