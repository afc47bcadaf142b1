// Stand-in for the shrunk InterstitialAdLoadCallback of the Google Mobile Ads SDK: a(error) failed, b(ad) loaded.
package l4;

public abstract class b_2 {
    public void a(c4.l_2 error) {
    }

    public void b(Object ad) {
    }
}
