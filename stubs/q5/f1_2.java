// Stand-in for a shrunk Play Services class (q5.f1_2) holding the shared flag holder b.
package q5;

public final class f1_2 {
    public static final e1_2 b = new e1_2();

    private f1_2() {
    }
}
