// Stand-in for the shrunk Kotlin coroutine runtime: a coroutine context.
package f.y;

public interface g_2 {
    g_2 EMPTY = new g_2() {
    };
}
