// Stand-in for a shrunk class of the Google Mobile Ads SDK (play-services-ads is not on Maven Central): the ad size parcel; y() is the app-open size.
package h5;

public final class tn {
    public static tn y() throws android.os.RemoteException {
        return new tn();
    }
}
