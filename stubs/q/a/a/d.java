// Stand-in for an outside library's debug log that no registry here serves: formats the message and
// hands it on to android.util.Log.
package q.a.a;

import android.util.Log;

public final class d {
    public static void a(String message, Object... args) {
        Log.d("app", String.format(message, args));
    }
}
