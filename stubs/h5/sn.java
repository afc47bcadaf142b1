// Stand-in for a shrunk class of the Google Mobile Ads SDK (play-services-ads is not on Maven Central): the request parcel factory; a(context, request) makes the parcel a load sends.
package h5;

import android.content.Context;

public final class sn {
    public static final sn a = new sn();

    public ar a(Context context, ar request) {
        return request;
    }
}
