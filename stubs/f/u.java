// Stand-in for the shrunk Kotlin runtime: the unit value.
package f;

public enum u {
    INSTANCE
}
