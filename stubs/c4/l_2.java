// Stand-in for the shrunk LoadAdError of the Google Mobile Ads SDK; b is the message.
package c4;

public class l_2 extends adsdk.LoadAdFailure {
    public final String b;

    public l_2(String message) {
        super(message);
        this.b = message;
    }
}
