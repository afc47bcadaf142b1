// Stand-in for the Firebase component registry handle (Firebase is not reachable here); only its instance is used.
package firebase;

public final class AppComponents {
    public static final AppComponents INSTANCE = new AppComponents();

    private AppComponents() {
    }
}
