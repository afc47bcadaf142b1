// Stand-in for a shrunk Play Services Ads class (h5.fh0): an R8-merged lambda class whose int selects which
// of the merged lambdas an instance is.
package h5;

public final class fh0 {
    public final int which;

    public fh0(int which) {
        this.which = which;
    }
}
