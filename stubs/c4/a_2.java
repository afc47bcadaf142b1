// Stand-in for the shrunk AdError of the Google Mobile Ads SDK; b is the message.
package c4;

public class a_2 extends adsdk.AdFailure {
    public final String b;

    public a_2(String message) {
        super(message);
        this.b = message;
    }
}
