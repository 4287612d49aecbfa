package binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sylabex.ofo.R;

import util.ViewFinder;

/**
 * Binding of binding_layout_list_refresh_view: the refresh layout and the list inside it.
 */
public final class OfoListBinding implements ViewBinding {
    public final LinearLayout root;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;

    public OfoListBinding(LinearLayout root, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
        this.root = root;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /** The refresh layout under the name the party home lists read. */
    public SmartRefreshLayout getLabelView() {
        return refreshLayout;
    }

    /** A missing child fails here with its resource name. */
    public static OfoListBinding bind(View view) {
        int id = R.id.refreshLayout;
        SmartRefreshLayout refreshLayout = ViewFinder.findChildView(id, view);
        if (refreshLayout != null) {
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewFinder.findChildView(id, view);
            if (recyclerView != null) {
                return new OfoListBinding((LinearLayout) view, refreshLayout, recyclerView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
