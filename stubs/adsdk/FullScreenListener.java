// Stand-in for the Google Mobile Ads SDK's FullScreenContentCallback under its readable names; the SDK
// calls the shrunk a/b/c of c4.k_2, which hand on to them.
package adsdk;

public abstract class FullScreenListener extends c4.k_2 {
    public void onAdDismissed() {
    }

    public void onAdFailedToShow(AdFailure error) {
    }

    public void onAdShowed() {
    }

    @Override
    public final void a() {
        onAdDismissed();
    }

    @Override
    public final void b(c4.a_2 error) {
        onAdFailedToShow(error);
    }

    @Override
    public final void c() {
        onAdShowed();
    }
}
