// Stand-in for a shrunk Play Services Ads class (h5.x11): an R8-merged lambda class whose int selects which
// of the merged lambdas an instance is.
package h5;

public final class x11 {
    public final int which;

    public x11(int which) {
        this.which = which;
    }
}
