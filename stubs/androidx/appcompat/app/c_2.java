// Stand-in for the support library's activity base (AppCompatActivity): a plain platform Activity.
package androidx.appcompat.app;

import android.app.Activity;

public class c_2 extends Activity {
    public a D() {
        return new a();
    }

    // The action bar; the window may have none.
    public class a {
        public void k() {
            if (getActionBar() != null) getActionBar().hide();
        }
    }
}
