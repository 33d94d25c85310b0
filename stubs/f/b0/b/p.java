// Stand-in for the shrunk Kotlin runtime: a function of two arguments.
package f.b0.b;

public interface p<P1, P2, R> {
    R invoke(P1 p1, P2 p2);
}
