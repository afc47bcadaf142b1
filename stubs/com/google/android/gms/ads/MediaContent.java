// Stand-in for the Google Mobile Ads SDK's MediaContent (play-services-ads is not on Maven Central).
package com.google.android.gms.ads;

public interface MediaContent {
}
