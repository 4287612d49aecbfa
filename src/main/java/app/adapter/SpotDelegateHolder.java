/*
 * Rows are plain TextViews created in onCreateViewHolder and filled in onBindViewHolder. Both
 * listeners are set again on every bind, so each one captures the item bound at that moment. The
 * check state lives on the ItemViewModel itself. The adapter requests no rebind after a toggle and
 * leaves the redraw to fontWeightMeasurer, so the tick appears only once the row is bound again.
 */
package app.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.FontWeightMeasurer;

import com.google.android.ads.mediationtestsuite.viewmodels.ItemViewModel;

import java.util.List;

/**
 * The ad mediation test suite's list of ad sources, one text row each. A tap goes to
 * {@link #itemListener}; a long press checks or unchecks the row for a batch load and then runs
 * {@link #fontWeightMeasurer} (the page redraws).
 */
public class SpotDelegateHolder extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ItemListener itemListener;
    public FontWeightMeasurer fontWeightMeasurer;
    private final Context context;
    private final List<Object> items;

    @SuppressWarnings("unchecked")
    public SpotDelegateHolder(Context context, List<?> items, Object unused) {
        this.context = context;
        // The list is kept as given, not copied, so later changes to it show through getItemCount
        // and the next bind.
        this.items = (List<Object>) items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The parent's context is used when the constructor got none.
        return new RecyclerView.ViewHolder(new TextView(context != null ? context : parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        TextView row = (TextView) holder.itemView;
        if (item instanceof ItemViewModel) {
            ItemViewModel model = (ItemViewModel) item;
            // A checked model with title X shows as a tick, a space, then X.
            row.setText(model.checked ? "\u2713 " + model.title : model.title);
        } else {
            row.setText(String.valueOf(item));
        }
        row.setOnClickListener(v -> {
            if (itemListener != null) {
                itemListener.onItemClick(item);
            }
        });
        row.setOnLongClickListener(v -> {
            if (!(item instanceof ItemViewModel)) {
                // Returning false leaves the long press unconsumed, so rows that are not models do
                // nothing on it.
                return false;
            }
            ((ItemViewModel) item).checked = !((ItemViewModel) item).checked;
            if (fontWeightMeasurer != null) {
                fontWeightMeasurer.run();
            }
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
