// Stand-in for a shrunk copy of androidx.core.os.BundleKt: c(...) is bundleOf.
package d;

public class f_2 extends bundle.BundleKt {
    @SafeVarargs
    public static android.os.Bundle c(kotlin.Pair<String, ?>... pairs) {
        return bundleOf(pairs);
    }
}
