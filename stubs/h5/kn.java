// Stand-in for a shrunk class of the Google Mobile Ads SDK (play-services-ads is not on Maven Central): the wrapper of an ad listener (load failures).
package h5;

public final class kn {
    public final com.google.android.gms.ads.AdListener listener;

    public kn(com.google.android.gms.ads.AdListener listener) {
        this.listener = listener;
    }
}
