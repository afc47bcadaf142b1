// Stand-in for a shrunk copy of androidx.core.os.BundleKt; hands on to it.
package bundle;

import android.os.Bundle;

import kotlin.Pair;

public class BundleKt {
    @SafeVarargs
    public static Bundle bundleOf(Pair<String, ?>... pairs) {
        return androidx.core.os.BundleKt.bundleOf(pairs);
    }
}
