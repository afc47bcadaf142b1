// Stand-in for the Firebase component registry handle (Firebase is not reachable here); only its instance is used.
package platform;

public final class AppComponents {
    public static final AppComponents INSTANCE = new AppComponents();

    private AppComponents() {
    }
}
