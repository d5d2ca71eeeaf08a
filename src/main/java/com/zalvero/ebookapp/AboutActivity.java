/*
 * Shows a fixed list of about entries through AboutItemAdapter in a ListView, built from literal
 * text and string resources. Tapping an entry looks it up by position in aboutItems and acts on
 * its link. A link equal to the literal "FEEDBACK_LINK" opens the app's store listing, and any
 * other non-null link opens in a viewer through ACTION_VIEW. Entries whose link is null do nothing
 * when tapped.
 */
package com.zalvero.ebookapp;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zalvero.fairytail.R;

import java.util.ArrayList;

public class AboutActivity extends androidx.appcompat.app.AppCompatActivity {
    /**
     * Kept as a field so the click listener can map a tapped position back to its entry.
     */
    ArrayList<AboutItem> aboutItems;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        ListView listView = findViewById(R.id.aboutListView);

        aboutItems = new ArrayList<>();

        aboutItems.add(new AboutItem("home","App Name",getString(R.string.about_app_name),null));
        aboutItems.add(new AboutItem("version","App Version","1.0",null));
        aboutItems.add(new AboutItem("info","Programmer",getString(R.string.about_programmer_name),getString(R.string.about_programmer_website_link)));
        aboutItems.add(new AboutItem("info","Publisher",getString(R.string.about_publisher_name),getString(R.string.about_publisher_website_link)));
        // The link joins two resources, the email link resource followed by the app name.
        aboutItems.add(new AboutItem("email","Support Email",getString(R.string.about_programmer_email),getString(R.string.about_programmer_email_link)+getString(R.string.app_name)));
        aboutItems.add(new AboutItem("rate","Rate App 5 star","Give 5 star rating on appstore",getString(R.string.about_rate_link)));
        aboutItems.add(new AboutItem("more","More Apps","Download more apps by Bluefinch Studio",getString(R.string.about_more_apps_link)));


        // The application context is passed, not the activity, so the adapter holds no reference
        // to this screen.
        AboutItemAdapter adapter = new AboutItemAdapter(aboutItems,getApplicationContext());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent;
                // Position i indexes aboutItems directly because the adapter was built from this
                // same list, so the order of the add calls above is the on-screen order.
                AboutItem item = aboutItems.get(i);
                // The null check comes first so equals is never called on a null link.
                if(item.getLink() != null && item.getLink().equals("FEEDBACK_LINK"))
                {
                    intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + getPackageName()));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    }
                }
                else if(item.getLink() != null){
                    // Any other link string is parsed as-is into the URI to view.
                    intent = new Intent(android.content.Intent.ACTION_VIEW,
                            Uri.parse(item.getLink()));
                    startActivity(intent);
                }
            }
        });
    }
}
