// Stand-in for the shrunk Kotlin coroutine runtime: a coroutine scope.
package kotlinx.coroutines;

public interface e0 {
    f.y.g_2 context();
}
