// Stand-in for a shrunk class of the Google Mobile Ads SDK (play-services-ads is not on Maven Central): the task that creates the native ad loader builder.
package h5;

import android.content.Context;

public final class jo {
    public jo(no clientApi, Context context, String adUnitId, z10 adapterCreator) {
    }

    public Object d(Context context, boolean remote) {
        return new gp();
    }
}
