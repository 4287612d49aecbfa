// Replacement for BaseRecyclerViewAdapterHelper's BaseQuickAdapter: the members this app calls, under the
// names it calls them (the one-letter names are the shrunk names the code uses; each is noted where it is declared).
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * A RecyclerView adapter over a list of items, each bound by {@link #convert}. Besides the items it can show one
 * header row and one footer row (each a vertical LinearLayout holding the views added to it) and, while the list is
 * empty, an empty-view row in place of everything else. Click listeners receive the item's index in the data,
 * header rows not counted.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int HEADER_VIEW = 268436821;
    public static final int LOAD_MORE_VIEW = 268435729;
    public static final int FOOTER_VIEW = 268436275;
    public static final int EMPTY_VIEW = 268436002;

    /** An item-child click listener: called with the adapter, the clicked child view and the item's data index. */
    public interface OnItemChildClickListener extends Function3<BaseQuickAdapter<?, ?>, View, Integer, Unit> {
        void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position);

        @Override
        default Unit invoke(BaseQuickAdapter<?, ?> adapter, View view, Integer position) {
            onItemChildClick(adapter, view, position);
            return Unit.INSTANCE;
        }
    }

    private final int layoutResId;
    /** The items (getData). */
    public List<T> j;
    /** Whether the empty view is shown while there are no items (isUseEmpty). */
    public boolean k = true;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    /** The layout that holds the empty view (emptyLayout). */
    public FrameLayout n;
    /** The item click listener. */
    public Function3<BaseQuickAdapter<?, ?>, View, Integer, Unit> o;
    /** The item-child click listener; fires for the child ids given to {@link #a(int...)}. */
    public Function3<BaseQuickAdapter<?, ?>, View, Integer, Unit> p;
    /** The RecyclerView this adapter is attached to, or null. */
    public RecyclerView q;
    private final LinkedHashSet<Integer> childClickViewIds = new LinkedHashSet<>();

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.j = data != null ? data : new ArrayList<>();
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    /** Binds one item to its row. */
    protected abstract void convert(VH holder, T item);

    /** Binds one item to its row with the payloads of a partial change; does nothing unless overridden. */
    protected void convert(VH holder, T item, List<Object> payloads) {
    }

    // ---- data ----

    public List<T> getData() {
        return j;
    }

    public T getItem(int position) {
        return j.get(position);
    }

    /** Takes the given list itself as the data (setNewInstance). */
    public void C(List<T> list) {
        if (list == j) {
            return;
        }
        j = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setNewInstance(List<T> list) {
        C(list);
    }

    /** Like setNewInstance, but handed the list it already holds (refilled by its caller) it refreshes too. */
    public void setNewData(List<T> list) {
        if (list == j) {
            notifyDataSetChanged();
            return;
        }
        C(list);
    }

    /** Replaces the data with a copy of the given items (setList). */
    public void B(Collection<? extends T> list) {
        if (list != j) {
            j.clear();
            if (list != null) {
                j.addAll(list);
            }
        } else {
            List<T> copy = new ArrayList<>(list);
            j.clear();
            j.addAll(copy);
        }
        notifyDataSetChanged();
    }

    public void setList(Collection<? extends T> list) {
        B(list);
    }

    /** Appends one item (addData). */
    public void d(T item) {
        boolean wasEmpty = j.isEmpty();
        j.add(item);
        notifyInserted(j.size() - 1, 1, wasEmpty);
    }

    public void addData(T item) {
        d(item);
    }

    /** Inserts one item at a data index. */
    public void addData(int position, T item) {
        boolean wasEmpty = j.isEmpty();
        j.add(position, item);
        notifyInserted(position, 1, wasEmpty);
    }

    /** Appends items (addData). */
    public void e(Collection<? extends T> items) {
        boolean wasEmpty = j.isEmpty();
        int start = j.size();
        j.addAll(items);
        notifyInserted(start, items.size(), wasEmpty);
    }

    public void addData(Collection<? extends T> items) {
        e(items);
    }

    /** Inserts items at a data index (addData). */
    public void c(int position, Collection<? extends T> items) {
        boolean wasEmpty = j.isEmpty();
        j.addAll(position, items);
        notifyInserted(position, items.size(), wasEmpty);
    }

    public void addData(int position, Collection<? extends T> items) {
        c(position, items);
    }

    /** Removes the item at a data index (removeAt); out-of-range indexes are ignored. */
    public void y(int position) {
        if (position < 0 || position >= j.size()) {
            return;
        }
        j.remove(position);
        if (j.isEmpty() && hasEmptyLayoutContent()) {
            notifyDataSetChanged();
            return;
        }
        int adapterPosition = position + headerLayoutCount();
        notifyItemRemoved(adapterPosition);
        notifyItemRangeChanged(adapterPosition, j.size() - position);
    }

    public void removeAt(int position) {
        y(position);
    }

    /** Removes the first row holding [data]; nothing happens when no row holds it. */
    public void remove(T data) {
        int index = getData().indexOf(data);
        if (index != -1) {
            removeAt(index);
        }
    }

    private void notifyInserted(int position, int count, boolean wasEmpty) {
        if (wasEmpty && hasEmptyLayoutContent()) {
            // The empty row gives way to the items.
            notifyDataSetChanged();
            return;
        }
        notifyItemRangeInserted(position + headerLayoutCount(), count);
    }

    // ---- header, footer, empty view ----

    /** Whether a header row is shown (hasHeaderLayout). */
    public boolean s() {
        return headerLayout != null && headerLayout.getChildCount() > 0;
    }

    public boolean hasHeaderLayout() {
        return s();
    }

    /** Whether a footer row is shown (hasFooterLayout). */
    public boolean r() {
        return footerLayout != null && footerLayout.getChildCount() > 0;
    }

    /** Whether an empty view is set and in use (hasEmptyView); it shows while there are no items. */
    public boolean q() {
        return hasEmptyLayoutContent();
    }

    private boolean hasEmptyLayoutContent() {
        return n != null && n.getChildCount() > 0 && k;
    }

    private boolean showsEmptyView() {
        return hasEmptyLayoutContent() && j.isEmpty();
    }

    private int headerLayoutCount() {
        return s() ? 1 : 0;
    }

    public int getHeaderLayoutCount() {
        return headerLayoutCount();
    }

    public int addHeaderView(View view) {
        return addHeaderView(view, -1, LinearLayout.VERTICAL);
    }

    /** Adds a view to the header row at index (-1: last); returns the index it took. */
    public int addHeaderView(View view, int index, int orientation) {
        if (headerLayout == null) {
            headerLayout = newRowLayout(view.getContext(), orientation);
        }
        int childCount = headerLayout.getChildCount();
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        detach(view);
        headerLayout.addView(view, index);
        if (headerLayout.getChildCount() == 1 && !showsEmptyView()) {
            notifyItemInserted(0);
        }
        return index;
    }

    /** Adds a view to the footer row at index (-1: last); returns the index it took (addFooterView). */
    public int f(View view, int index, int orientation) {
        if (footerLayout == null) {
            footerLayout = newRowLayout(view.getContext(), orientation);
        }
        int childCount = footerLayout.getChildCount();
        if (index < 0 || index > childCount) {
            index = childCount;
        }
        detach(view);
        footerLayout.addView(view, index);
        if (footerLayout.getChildCount() == 1 && !showsEmptyView()) {
            notifyItemInserted(headerLayoutCount() + j.size());
        }
        return index;
    }

    public int addFooterView(View view) {
        return f(view, -1, LinearLayout.VERTICAL);
    }

    /** addFooterView(view) as the code calls it: BaseQuickAdapter.A(adapter, view). */
    public static int A(BaseQuickAdapter<?, ?> adapter, View view) {
        return adapter.f(view, -1, LinearLayout.VERTICAL);
    }

    /** Removes one view from the footer row (removeFooterView); the row goes when it holds nothing. */
    public void z(View view) {
        if (!r()) {
            return;
        }
        footerLayout.removeView(view);
        if (footerLayout.getChildCount() == 0 && !showsEmptyView()) {
            notifyItemRemoved(headerLayoutCount() + j.size());
        }
    }

    /** Removes every view from the footer row (removeAllFooterView). */
    public void x() {
        if (!r()) {
            return;
        }
        footerLayout.removeAllViews();
        if (!showsEmptyView()) {
            notifyItemRemoved(headerLayoutCount() + j.size());
        }
    }

    /** Shows this view while the list is empty. */
    public void setEmptyView(View emptyView) {
        int oldItemCount = getItemCount();
        boolean insert = false;
        if (n == null) {
            n = new FrameLayout(emptyView.getContext());
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            n.setLayoutParams(lp != null
                    ? new RecyclerView.LayoutParams(lp.width, lp.height)
                    : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            insert = true;
        } else {
            ViewGroup.LayoutParams lp = emptyView.getLayoutParams();
            if (lp != null) {
                ViewGroup.LayoutParams own = n.getLayoutParams();
                own.width = lp.width;
                own.height = lp.height;
                n.setLayoutParams(own);
            }
        }
        n.removeAllViews();
        detach(emptyView);
        n.addView(emptyView);
        k = true;
        if (insert && hasEmptyLayoutContent()) {
            if (getItemCount() > oldItemCount) {
                notifyItemInserted(0);
            } else {
                notifyDataSetChanged();
            }
        }
    }

    /** Inflates the layout into the attached RecyclerView's context and shows it while the list is empty. */
    public void setEmptyView(int layoutResId) {
        if (q != null) {
            setEmptyView(LayoutInflater.from(q.getContext()).inflate(layoutResId, q, false));
        }
    }

    private static LinearLayout newRowLayout(Context context, int orientation) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        if (orientation == LinearLayout.VERTICAL) {
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else {
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return layout;
    }

    private static void detach(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    // ---- clicks ----

    public Function3<BaseQuickAdapter<?, ?>, View, Integer, Unit> getOnItemClickListener() {
        return o;
    }

    public void setOnItemClickListener(Function3<BaseQuickAdapter<?, ?>, View, Integer, Unit> listener) {
        o = listener;
    }

    public Function3<BaseQuickAdapter<?, ?>, View, Integer, Unit> getOnItemChildClickListener() {
        return p;
    }

    public void setOnItemChildClickListener(Function3<BaseQuickAdapter<?, ?>, View, Integer, Unit> listener) {
        p = listener;
    }

    /** Registers child view ids whose clicks go to the item-child click listener (addChildClickViewIds). */
    public void a(int... viewIds) {
        for (int id : viewIds) {
            childClickViewIds.add(id);
        }
    }

    public void addChildClickViewIds(int... viewIds) {
        a(viewIds);
    }

    /** The data index of a holder's row, or -1 when the holder is not bound. */
    protected int dataPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return -1;
        }
        return position - headerLayoutCount();
    }

    /** Sets the item and child click listeners on a new item row. */
    protected void bindViewClickListener(VH holder, int viewType) {
        holder.itemView.setOnClickListener(v -> {
            int position = dataPosition(holder);
            if (position >= 0 && o != null) {
                o.invoke(this, v, position);
            }
        });
        for (int id : childClickViewIds) {
            View child = holder.itemView.findViewById(id);
            if (child == null) {
                continue;
            }
            if (!child.isClickable()) {
                child.setClickable(true);
            }
            child.setOnClickListener(v -> {
                int position = dataPosition(holder);
                if (position >= 0 && p != null) {
                    p.invoke(this, v, position);
                }
            });
        }
    }

    // ---- RecyclerView.Adapter ----

    /** The context of the attached RecyclerView (getContext). */
    public Context m() {
        if (q == null) {
            throw new IllegalStateException("The adapter is not attached to a RecyclerView");
        }
        return q.getContext();
    }

    public Context getContext() {
        return m();
    }

    public RecyclerView getRecyclerView() {
        return q;
    }

    /** The view type of the item at a data index; 0 unless overridden. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        if (showsEmptyView()) {
            return 1;
        }
        return headerLayoutCount() + j.size() + (r() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmptyView()) {
            return EMPTY_VIEW;
        }
        boolean header = s();
        if (header && position == 0) {
            return HEADER_VIEW;
        }
        int dataPosition = header ? position - 1 : position;
        if (dataPosition < j.size()) {
            return getDefItemViewType(dataPosition);
        }
        return FOOTER_VIEW;
    }

    private static boolean isFixedViewType(int viewType) {
        return viewType == HEADER_VIEW || viewType == FOOTER_VIEW || viewType == EMPTY_VIEW || viewType == LOAD_MORE_VIEW;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER_VIEW:
                detach(headerLayout);
                return createBaseViewHolder(headerLayout);
            case FOOTER_VIEW:
                detach(footerLayout);
                return createBaseViewHolder(footerLayout);
            case EMPTY_VIEW:
                detach(n);
                return createBaseViewHolder(n);
            default:
                VH holder = onCreateDefViewHolder(parent, viewType);
                bindViewClickListener(holder, viewType);
                onItemViewHolderCreated(holder, viewType);
                return holder;
        }
    }

    /** Creates the holder of an item row; inflates the adapter's layout unless overridden. */
    protected VH onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layoutResId);
    }

    protected VH createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return createBaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected VH createBaseViewHolder(View view) {
        return (VH) new BaseViewHolder(view);
    }

    /** Called once for each new item holder; does nothing unless overridden. */
    protected void onItemViewHolderCreated(VH holder, int viewType) {
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (isFixedViewType(holder.getItemViewType())) {
            return;
        }
        convert(holder, getItem(position - headerLayoutCount()));
    }

    @Override
    public void onBindViewHolder(VH holder, int position, List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        if (isFixedViewType(holder.getItemViewType())) {
            return;
        }
        convert(holder, getItem(position - headerLayoutCount()), payloads);
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        super.onViewAttachedToWindow(holder);
        if (isFixedViewType(holder.getItemViewType())) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        q = recyclerView;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) manager;
            // Header, footer and empty rows take the whole width; items keep the spans of the current lookup.
            grid.setSpanSizeLookup(new FullRowSpanSizeLookup(this, grid, grid.getSpanSizeLookup()));
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        q = null;
    }
}
