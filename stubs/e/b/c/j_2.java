// Stand-in for the activity base class of an outside library that no registry here serves: a plain
// android.app.Activity, so the app's activity runs on the platform's own.
package e.b.c;

import android.app.Activity;

public class j_2 extends Activity {
}
