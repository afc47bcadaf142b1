// Stand-in for a shrunk class of the Google Mobile Ads SDK (play-services-ads is not on Maven Central): the task that creates the app-open ad manager.
package h5;

import android.content.Context;

public final class go {
    private final String adUnitId;

    public go(no clientApi, Context context, tn size, String adUnitId, z10 adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public Object d(Context context, boolean remote) {
        return new kp(adUnitId);
    }
}
