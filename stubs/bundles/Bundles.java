// Stand-in for another shrunk copy of androidx.core.os.BundleKt: the same bundleOf.
package bundles;

public final class Bundles extends bundle.BundleKt {
}
