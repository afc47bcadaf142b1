// Stand-in for the shrunk AdRequest and AdRequest.Builder of the Google Mobile Ads SDK (no targeting here).
package c4;

public final class f_2 {
    public f_2(a_2 builder) {
    }

    public static final class a_2 {
    }
}
