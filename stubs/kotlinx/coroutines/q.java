// Stand-in for the shrunk Kotlin coroutine runtime: a job that can be completed.
package kotlinx.coroutines;

public class q extends j1 {
    q(j1 parent) {
        super(parent);
    }

    public void complete() {
        finish(false);
    }
}
