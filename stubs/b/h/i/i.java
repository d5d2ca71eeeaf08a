// Stand-in for the support library's UserManagerCompat.
package b.h.i;

import android.content.Context;
import android.os.UserManager;

public class i {
    public static boolean a(Context context) {
        return context.getSystemService(UserManager.class).isUserUnlocked();
    }
}
