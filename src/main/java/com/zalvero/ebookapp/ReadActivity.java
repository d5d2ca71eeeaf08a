/*
 * Shows the book one page at a time from the pages string array and keeps the reading position in
 * the default SharedPreferences. onCreate reopens the last stored page. Previous and Next step one
 * page through showPage, which clamps the index and saves it. The bookmark handler adds the
 * current page to a Gson-encoded list under the bookmarks key. Every page shown, including the
 * first, is written back, so the stored position matches the page on screen.
 */
package com.zalvero.ebookapp;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.zalvero.fairytail.R;

import java.util.ArrayList;

public class ReadActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Loaded once in onCreate; its length bounds pageIndex.
     */
    private String[] pages;
    /**
     * Zero-based; shown to the reader as pageIndex + 1.
     */
    private int pageIndex;
    private SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read);

        pages = getResources().getStringArray(R.array.pages);
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Defaults to 0 when nothing is stored. A stored value outside the book is clamped by
        // showPage.
        showPage(sharedPreferences.getInt(getString(R.string.lastVisiblePageNumber), 0));
    }

    /**
     * Shows the page, kept within the book, and stores its zero-based index as the last visible one.
     */
    private void showPage(int index) {
        // Example with 5 pages: 5 becomes 4 and -1 becomes 0, so Next on the last page and
        // Previous on the first leave the page unchanged.
        pageIndex = Math.max(0, Math.min(index, pages.length - 1));
        ((TextView) findViewById(R.id.pageText)).setText(pages[pageIndex]);
        ((TextView) findViewById(R.id.pageNumber)).setText("Page " + (pageIndex + 1) + " of " + pages.length);
        // apply stores the value asynchronously; later reads through the same SharedPreferences
        // already see it.
        sharedPreferences.edit().putInt(getString(R.string.lastVisiblePageNumber), pageIndex).apply();
    }

    /**
     * Goes one page back; showPage keeps the index inside the book.
     */
    public void previousBtnClick(View view) {
        showPage(pageIndex - 1);
    }

    public void nextBtnClick(View view) {
        showPage(pageIndex + 1);
    }

    /**
     * Adds the page's zero-based index, as a string, to the JSON list that BookmarksActivity reads.
     */
    public void bookmarkBtnClick(View view) {
        Gson gson = new Gson();
        String key = getString(R.string.bookmarks);
        String json = sharedPreferences.getString(key, null);
        // Bookmarks are stored as strings, so the contains check below compares the string form of
        // the index.
        ArrayList<String> bookmarks = json == null ? new ArrayList<>()
                : gson.fromJson(json, new TypeToken<ArrayList<String>>(){}.getType());
        // Example: a stored ["4"] with pageIndex 1 becomes ["4","1"], and a second tap leaves it
        // unchanged.
        if (!bookmarks.contains(String.valueOf(pageIndex))) {
            bookmarks.add(String.valueOf(pageIndex));
            sharedPreferences.edit().putString(key, gson.toJson(bookmarks)).apply();
        }
        // The toast shows the one-based number and appears even when the page was already
        // bookmarked.
        Toast.makeText(this, "Page " + (pageIndex + 1) + " bookmarked", Toast.LENGTH_SHORT).show();
    }
}
