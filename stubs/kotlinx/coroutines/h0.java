// Stand-in for the shrunk Kotlin coroutine runtime: the start mode.
package kotlinx.coroutines;

public enum h0 {
    DEFAULT, LAZY
}
