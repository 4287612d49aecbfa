// Stand-in for the mediation test suite's search screen (the debugging tool is not rebuilt): the list
// of ad sources that the typed query filters.
package com.google.android.ads.mediationtestsuite.activities;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.ads.mediationtestsuite.adapters.ItemsListRecyclerViewAdapter;

public class ConfigurationItemsSearchActivity extends AppCompatActivity {
    public ItemsListRecyclerViewAdapter adapter;
}
