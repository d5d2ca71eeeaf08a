// Stand-in for the support library's AppCompatActivity: a plain platform Activity.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    public ActionBar getSupportActionBar() {
        // Never null here, unlike AppCompat, which returns null when there is no action bar.
        return new ActionBar();
    }

    // The action bar; the window may have none.
    public class ActionBar {
        public void hide() {
            if (getActionBar() != null) getActionBar().hide();
        }
    }
}
