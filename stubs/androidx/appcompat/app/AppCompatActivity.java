// Stand-in for AndroidX AppCompat's AppCompatActivity, which no registry reachable here serves.
// Only what the app calls: the action bar is the platform's own.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;

public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        // AppCompat returns its own ActionBar type.
        return getActionBar();
    }
}
