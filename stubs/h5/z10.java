// Stand-in for a shrunk class of the Google Mobile Ads SDK (play-services-ads is not on Maven Central): the mediation adapter creator (no mediation here).
package h5;

public final class z10 {
}
