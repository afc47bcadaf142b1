// Stand-in for the shrunk `Firebase` object (Firebase is not reachable here); c_2.y is its instance.
package d9;

public final class c_2 {
    public static final c_2 y = new c_2();

    private c_2() {
    }
}
