// Stand-in for the shrunk Kotlin coroutine runtime: a job, also a context.
package kotlinx.coroutines;

import java.util.ArrayList;
import java.util.List;

public class j1 implements f.y.g_2 {
    Runnable mBody; // a lazy job's block, run by start
    final List<Runnable> mOnDone = new ArrayList<>();
    private boolean mDone;
    private boolean mCancelled;

    j1(j1 parent) {
        if (parent != null) {
            parent.onDone(() -> {
                if (parent.mCancelled) {
                    cancel();
                }
            });
        }
    }

    void onDone(Runnable r) {
        if (mDone) {
            r.run();
        } else {
            mOnDone.add(r);
        }
    }

    void finish(boolean cancelled) {
        if (!mDone) {
            mDone = true;
            mCancelled = cancelled;
            new ArrayList<>(mOnDone).forEach(Runnable::run);
        }
    }

    public void start() {
        Runnable body = mBody;
        mBody = null;
        if (body != null && !mDone) {
            body.run();
        }
    }

    public void cancel() {
        finish(true);
    }

    public boolean isCompleted() {
        return mDone;
    }

    public boolean isCancelled() {
        return mCancelled;
    }
}
