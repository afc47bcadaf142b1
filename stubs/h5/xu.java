// Stand-in for a shrunk class of the Google Mobile Ads SDK (play-services-ads is not on Maven Central): the native ad options parcel.
package h5;

public final class xu {
    public xu(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
            int adChoicesPlacement, yr videoOptions, boolean customMuteThisAd, int mediaAspectRatio) {
    }
}
