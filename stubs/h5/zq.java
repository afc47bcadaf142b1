// Stand-in for a shrunk class of the Google Mobile Ads SDK (play-services-ads is not on Maven Central): AdRequest builder data; d = test device ids.
package h5;

import java.util.ArrayList;
import java.util.List;

public final class zq {
    public final List<String> d = new ArrayList<>();
}
