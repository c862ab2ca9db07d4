package app.data.nav;

public final class NavLinks {
    /** The app's own link for a key, such as nav://logout. */
    public static String forKey(String key) {
        return "nav://" + key;
    }
}
