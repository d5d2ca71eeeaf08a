/*
 * Drives the app's screens by their visible texts and checks what is shown, what is stored in
 * preferences and which intents start. Covers the home-screen banner, reading and paging from a
 * stored position, bookmarking, the bookmarks list, the share, rate and more-apps actions, the
 * About rows, and app-open and banner ad loading with retries.
 */
package com.zalvero.ebookapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.zalvero.fairytail.R;

import java.time.Duration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * The keys come from the same string resources ReadActivity uses, so tests can seed and
     * inspect its state.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    private final String pageKey = RuntimeEnvironment.getApplication().getString(R.string.lastVisiblePageNumber);
    private final String bookmarksKey = RuntimeEnvironment.getApplication().getString(R.string.bookmarks);

    private static <T extends Activity> T launch(Class<T> type) {
        // setup() takes the activity through create, start and resume and makes it visible.
        return Robolectric.buildActivity(type).setup().get();
    }

    private static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Clicks the first match; found.get(0) throws when no view shows the text, which fails the
        // test.
        found.get(0).performClick();
    }

    private static Intent next(Activity activity) {
        // Removes the intent it returns, so each call sees the next one, and gives null when
        // nothing was started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = next(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Launching with the captured intent passes its extras to the new activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void assertView(String link, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(link, intent.getDataString());
    }

    private static String page(Activity reader) {
        return ((TextView) reader.findViewById(R.id.pageNumber)).getText().toString();
    }

    @Test
    public void homeScreenStartsWithoutTitleBarAndWithBanner() {
        MainActivity main = launch(MainActivity.class);
        assertTrue(main.getApplication() instanceof MyApplication);
        ActionBar bar = main.getActionBar();
        assertTrue(bar == null || !bar.isShowing());
        assertEquals("Ad", ((TextView) ((ViewGroup) main.findViewById(R.id.adView)).getChildAt(0)).getText());
    }

    @Test
    public void readOpensTheStoredPageAndPagingStoresTheNewOne() {
        // Stored index 3 opens "Page 4 of 5". Two Next taps reach index 4 and then stay clamped
        // there. Five Previous taps end at index 0.
        prefs.edit().putInt(pageKey, 3).commit();
        MainActivity main = launch(MainActivity.class);
        click(main, "Read");
        ReadActivity reader = started(main, ReadActivity.class);
        assertEquals("Page 4 of 5", page(reader));
        click(reader, "Next");
        click(reader, "Next");
        assertEquals("Page 5 of 5", page(reader));
        assertEquals(4, prefs.getInt(pageKey, -1));
        for (int i = 0; i < 5; i++) click(reader, "Previous");
        assertEquals("Page 1 of 5", page(reader));
        assertEquals(0, prefs.getInt(pageKey, -1));
    }

    @Test
    public void bookmarkAddsThePageToTheListOnce() {
        // Seeds reading index 1 and a bookmark list holding "4".
        prefs.edit().putInt(pageKey, 1).putString(bookmarksKey, "[\"4\"]").commit();
        ReadActivity reader = launch(ReadActivity.class);
        click(reader, "Bookmark this page");
        click(reader, "Bookmark this page");
        assertEquals("[\"4\",\"1\"]", prefs.getString(bookmarksKey, null));
        assertEquals("Page 2 bookmarked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookmarksListPagesInNumberOrderAndATapOpensThePage() {
        BookmarksActivity none = launch(BookmarksActivity.class);
        assertEquals(View.VISIBLE, none.findViewById(R.id.empty_text_view).getVisibility());

        // The strings are unsorted. The list shows them in numeric order (Page 1, Page 3, Page
        // 11), where string order would put "10" before "2".
        prefs.edit().putString(bookmarksKey, "[\"10\",\"2\",\"0\"]").commit();
        BookmarksActivity bookmarks = launch(BookmarksActivity.class);
        ListView list = bookmarks.findViewById(R.id.listView);
        assertEquals("Page 1", list.getItemAtPosition(0));
        assertEquals("Page 3", list.getItemAtPosition(1));
        assertEquals("Page 11", list.getItemAtPosition(2));
        assertEquals(View.GONE, bookmarks.findViewById(R.id.empty_text_view).getVisibility());
        // Position 1 is "Page 3", so tapping it stores index 2 and opens the reader on that page.
        list.performItemClick(null, 1, 1);
        assertEquals(2, prefs.getInt(pageKey, -1));
        assertEquals("Page 3 of 5", page(started(bookmarks, ReadActivity.class)));
    }

    @Test
    public void shareRateAndMoreStartTheirIntents() {
        MainActivity main = launch(MainActivity.class);
        click(main, "Share");
        Intent chooser = next(main);
        // Share goes through a chooser wrapping a text/plain intent. Rate and More Apps start
        // ACTION_VIEW intents.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("http://play.google.com/store/apps/details?id=com.zalvero.fairytail", share.getStringExtra(Intent.EXTRA_TEXT));
        click(main, "Rate");
        assertView("market://details?id=com.zalvero.fairytail", next(main));
        click(main, "More Apps");
        assertView(main.getString(R.string.about_more_apps_link), next(main));
    }

    @Test
    public void aboutRowsOpenTheirLinks() {
        AboutActivity about = launch(AboutActivity.class);
        ListView list = about.findViewById(R.id.aboutListView);
        // Seven rows. Row 2 must show its title and a resolved icon. Rows 2, 4 and 5 start view
        // intents. Row 0 starts nothing, so next returns null.
        assertEquals(7, list.getCount());
        View row = list.getAdapter().getView(2, null, list);
        assertEquals("Programmer", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertNotNull(((ImageView) row.findViewById(R.id.icon)).getDrawable());
        list.performItemClick(null, 2, 2);
        assertView(about.getString(R.string.about_programmer_website_link), next(about));
        list.performItemClick(null, 4, 4);
        assertView("mailto:support@example.com?subject=Storybook", next(about));
        list.performItemClick(null, 5, 5);
        assertView("market://details?id=com.zalvero.fairytail", next(about));
        list.performItemClick(null, 0, 0);
        assertNull(next(about));
    }

    @Test
    public void appOpenAdShowsWhenTheAppReturnsAndLoadsAgain() {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Pausing and stopping, then starting and resuming, moves the app to the background and
        // back.
        home.pause().stop();
        home.start().resume();
        // Runs the tasks posted to the main looper so that ad callbacks are delivered.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> messages = ShadowLog.getLogsForTag("AppOpenManager").stream().map(log -> log.msg).collect(Collectors.toList());
        // One show and two loads: the first load, and the one made after the ad is shown.
        assertEquals(1, Collections.frequency(messages, "Will show ad."));
        assertEquals(2, Collections.frequency(messages, "successfully loaded app open ad"));
    }

    @Test
    public void failedAdLoadsRetryOnTheMainThread() {
        // Ad loads fail while offline is set. After it is cleared, the looper is advanced 30
        // seconds, and both the banner and the app-open ad must have loaded by then.
        MobileAds.offline = true;
        MainActivity main = launch(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        MobileAds.offline = false;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(1, ((ViewGroup) main.findViewById(R.id.adView)).getChildCount());
        assertTrue(ShadowLog.getLogsForTag("AppOpenManager").stream().anyMatch(log -> log.msg.equals("successfully loaded app open ad")));
    }
}
