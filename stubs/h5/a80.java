// Stand-in for a shrunk class of the Google Mobile Ads SDK (play-services-ads is not on Maven Central): the rewarded ad loader: a = its service, b = the context.
package h5;

import android.content.Context;

public final class a80 {
    public final q70 a = new q70();
    public final Context b;

    public a80(Context context, String adUnitId) {
        this.b = context;
    }
}
