// Stand-in for the shrunk Kotlin coroutine runtime: a continuation.
package f.y;

public interface d_2<T> {
    void resume(Object result);
}
