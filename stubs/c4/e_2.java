// Stand-in for the shrunk AdLoader of the Google Mobile Ads SDK: a = request factory, b = context,
// c = the loader the request goes to.
package c4;

import android.content.Context;

public final class e_2 {
    public final h5.sn a;
    public final Context b;
    public final h5.jr c;

    public e_2(Context context, h5.jr loader, h5.sn requestFactory) {
        this.b = context;
        this.c = loader;
        this.a = requestFactory;
    }
}
