// Stand-in for a shrunk Play Services Ads interface (h5.ds0) whose e() runs its action.
package h5;

public interface ds0 {
    void e();
}
