// Stand-in for a shrunk class of the Google Mobile Ads SDK (play-services-ads is not on Maven Central): the wrapper of an ad listener (load failures).
package h5;

public final class kn {
    public final adsdk.AdLoadListener listener;

    public kn(adsdk.AdLoadListener listener) {
        this.listener = listener;
    }
}
