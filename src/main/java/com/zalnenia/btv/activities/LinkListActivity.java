/*
 * Backs the drawer screens that list named links. A subclass hands two arrays to the constructor,
 * onCreate shows the names in a plain list, and a tap at position p sends an ACTION_VIEW intent
 * for links[p], so whichever app handles that URI opens it.
 */
package com.zalnenia.btv.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zalnenia.btv.R;

/**
 * A drawer screen that lists links by name; a tap opens the link.
 */
public abstract class LinkListActivity extends NavigationDrawer {

    private final String[] linkNames;
    private final String[] links;

    /**
     * The arrays are paired by index, so they need the same length and order; a tap past the end
     * of a shorter links array throws.
     */
    protected LinkListActivity(String[] linkNames, String[] links) {
        this.linkNames = linkNames;
        this.links = links;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.link_list_activities);
        ListView listView = findViewById(R.id.lv_links);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, linkNames));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(links[position])));
            }
        });
    }
}
