// Stand-in for the shrunk name of the Google Mobile Ads SDK's NativeAd (one class with
// com.google.android.gms.ads.nativead.NativeAd).
package p4;

public class b_2 extends com.google.android.gms.ads.nativead.NativeAd {
}
