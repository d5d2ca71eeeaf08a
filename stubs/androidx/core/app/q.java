// Stand-in for the support library's share intent builder (ShareCompat.IntentBuilder).
package androidx.core.app;

import android.app.Activity;
import android.content.Intent;

public class q {
    private final Activity activity;
    private final Intent intent = new Intent(Intent.ACTION_SEND);
    private CharSequence title;

    private q(Activity activity) {
        this.activity = activity;
    }

    public static q c(Activity activity) {
        return new q(activity);
    }

    public q g(String type) {
        intent.setType(type);
        return this;
    }

    public q e(CharSequence chooserTitle) {
        title = chooserTitle;
        return this;
    }

    public q f(CharSequence text) {
        intent.putExtra(Intent.EXTRA_TEXT, text);
        return this;
    }

    public void h() {
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
