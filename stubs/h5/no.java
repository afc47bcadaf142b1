// Stand-in for a shrunk class of the Google Mobile Ads SDK (play-services-ads is not on Maven Central): the client API that creates ad managers.
package h5;

public final class no {
}
