// Stand-in for the mediation test suite's list adapter (the debugging tool is not rebuilt): rows
// of ad sources, filtered by the search query, with a listener for the rows' two actions.
package com.google.android.ads.mediationtestsuite.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.mediationtestsuite.viewmodels.ItemViewModel;

import java.util.ArrayList;
import java.util.List;

public class ItemsListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /** What a row reports: its primary action (open) and its secondary action (check for a batch). */
    public interface ItemEventListener {
        void onPrimaryEvent();

        void onSecondaryEvent();
    }

    private final List<ItemViewModel> allItems;
    private final List<ItemViewModel> shownItems;
    public ItemEventListener listener;

    public ItemsListRecyclerViewAdapter(List<ItemViewModel> items) {
        allItems = new ArrayList<>(items);
        shownItems = new ArrayList<>(items);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(shownItems.get(position).title);
    }

    @Override
    public int getItemCount() {
        return shownItems.size();
    }

    /** Keeps the rows whose title contains the query, ignoring case; an empty query shows all. */
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<ItemViewModel> matches = new ArrayList<>();
                String query = constraint == null ? "" : constraint.toString().toLowerCase();
                for (ItemViewModel item : allItems) {
                    if (query.isEmpty() || (item.title != null && item.title.toLowerCase().contains(query))) {
                        matches.add(item);
                    }
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                shownItems.clear();
                shownItems.addAll((List<ItemViewModel>) results.values);
                notifyDataSetChanged();
            }
        };
    }
}
