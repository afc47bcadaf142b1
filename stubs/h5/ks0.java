// Stand-in for a shrunk Play Services Ads callback interface (h5.ks0): f(obj) hands an object to the callback.
package h5;

public interface ks0 {
    void f(Object obj);
}
