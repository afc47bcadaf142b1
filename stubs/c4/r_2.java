// Stand-in for the shrunk VideoOptions and VideoOptions.Builder of the Google Mobile Ads SDK; a = start muted.
package c4;

public final class r_2 {
    public r_2(a_2 builder) {
    }

    public static final class a_2 {
        public boolean a;
    }
}
