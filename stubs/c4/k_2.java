// Stand-in for the shrunk FullScreenContentCallback of the Google Mobile Ads SDK: a() dismissed,
// b(error) failed to show, c() shown.
package c4;

public abstract class k_2 {
    public void a() {
    }

    public void b(a_2 error) {
    }

    public void c() {
    }
}
