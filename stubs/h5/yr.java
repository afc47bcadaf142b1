// Stand-in for a shrunk class of the Google Mobile Ads SDK (play-services-ads is not on Maven Central): the video options parcel.
package h5;

public final class yr {
    public yr(com.google.android.gms.ads.VideoOptions options) {
    }
}
