// Stand-in for a shrunk class of the Google Mobile Ads SDK (play-services-ads is not on Maven Central): the app-open orientation parcel.
package h5;

public final class zn {
    public zn(int orientation) {
    }
}
