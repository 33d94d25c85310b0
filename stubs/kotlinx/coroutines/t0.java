// Stand-in for the shrunk Kotlin coroutine runtime: a disposable handle.
package kotlinx.coroutines;

public interface t0 {
    void dispose();
}
