/*
 * Lists bookmarked pages from the default SharedPreferences, where they are stored as a Gson JSON
 * array of zero-based page-index strings. Each time the screen starts, the entries are sorted
 * numerically and shown as one-based "Page N" labels. Tapping a label turns it back into a
 * zero-based index and saves it as the last visible page before ReadActivity starts.
 */
package com.zalvero.ebookapp;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.zalvero.fairytail.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class BookmarksActivity extends androidx.appcompat.app.AppCompatActivity {

    /**
     * Returns an empty list when the bookmarks key has never been written, so callers need no null
     * check.
     */
    private ArrayList<String> getBookmarks() {
        Context context = getApplicationContext();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);

        Gson gson = new Gson();
        final String json = sharedPreferences.getString(getString(R.string.bookmarks), null);
        if(json == null){
            return new ArrayList<>();
        }
        // A TypeToken is needed because erasure hides the element type of ArrayList<String> from
        // Gson at runtime.
        Type type = new TypeToken<ArrayList<String>>(){}.getType();
        return gson.fromJson(json, type);
    }

    /**
     * apply() writes to disk in the background, but the in-memory preferences already hold the new
     * value when it returns.
     */
    private void saveLastVisiblePage(int pageIndex) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(getString(R.string.lastVisiblePageNumber),pageIndex);
        editor.apply();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bookmarks);

    }

    /**
     * Built in onStart rather than onCreate, so bookmark changes made while this screen was
     * stopped appear on return.
     */
    @Override
    protected void onStart() {

        super.onStart();
        ArrayList<String> bookmarksIndex = getBookmarks();
        String[] bookmarks = bookmarksIndex.toArray(new String[0]);

        // Sorting by numeric value rather than text keeps "9" before "10". A non-numeric entry
        // would make Integer.valueOf throw NumberFormatException.
        Arrays.sort(bookmarks, new Comparator<String>() {
            @Override
            public int compare(String s, String t1) {
                return Integer.valueOf(s).compareTo(Integer.valueOf(t1));
            }
        });

        for(int i=0;i<bookmarks.length;i++)
        {
            // Stored indexes are zero-based, so "4" becomes "Page 5".
            bookmarks[i] = "Page "+(Integer.parseInt(bookmarks[i])+1);
        }

        ListView mListView = findViewById(R.id.listView);

        // use an ArrayAdapter to show the
        // elements in a ListView
        final ArrayAdapter<String> adapter =
                new ArrayAdapter<String>(this,
                        android.R.layout.simple_list_item_1, android.R.id.text1, bookmarks);
        mListView.setAdapter(adapter);
        // The empty text view is shown in place of the list when there are no bookmarks.
        mListView.setEmptyView(findViewById(R.id.empty_text_view));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {

                // substring(5) drops the five characters of "Page ", so "Page 5" gives "5", and
                // the next line saves 5 - 1 = 4.
                String item = adapter.getItem(position).substring(5);

                //set the last page number in sharedPreferences
                saveLastVisiblePage(Integer.parseInt(item)-1);

                Intent intent = new Intent(getApplicationContext(), ReadActivity.class);
                startActivity(intent);
            }
        });
    }
}
