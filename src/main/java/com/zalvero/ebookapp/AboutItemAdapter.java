/*
 * Binds AboutItem rows into the about_item layout for a ListView. getView reuses a recycled row
 * when given one and otherwise inflates a new one, then fills the icon, title and subtitle from
 * the item at that position.
 */
package com.zalvero.ebookapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvero.fairytail.R;

import java.util.ArrayList;

/**
 * Shows the About rows in list order, each through the about_item layout.
 */
public class AboutItemAdapter extends ArrayAdapter<AboutItem> {

    public AboutItemAdapter(ArrayList<AboutItem> aboutItems, Context context) {
        // ArrayAdapter keeps the list and serves getItem and getCount from it.
        super(context, R.layout.about_item, aboutItems);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflating with the parent but without attaching takes layout params from the ListView
        // and leaves attaching the row to the ListView.
        View view = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.about_item, parent, false);
        // getIdentifier returns 0 when no drawable has the item's icon name.
        AboutItem item = getItem(position);
        Context context = getContext();
        // The icon is picked by its drawable name.
        ((ImageView) view.findViewById(R.id.icon)).setImageResource(
                context.getResources().getIdentifier(item.getIcon(), "drawable", context.getPackageName()));
        ((TextView) view.findViewById(R.id.title)).setText(item.getTitle());
        ((TextView) view.findViewById(R.id.subtitle)).setText(item.getSubtitle());
        return view;
    }
}
