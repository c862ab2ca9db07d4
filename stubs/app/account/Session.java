// Stand-in for the sign-in service, which is not rebuilt here: the signed-in state, kept in memory.
// Signing in asks for nothing and always succeeds.
package app.account;

public final class Session {
    private static boolean loggedIn;

    public static boolean isLoggedIn() {
        return loggedIn;
    }

    public static void logIn() {
        loggedIn = true;
    }

    public static void logOut() {
        loggedIn = false;
    }
}
