// Replacement for BaseRecyclerViewAdapterHelper's OnItemClickListener under the shrunk name F1.b_2 (method o).
package F1;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public interface b_2 extends Function3<BaseQuickAdapter<?, ?>, View, Integer, Unit> {
    /** A click on a row: the adapter, the row view and the item's data index (onItemClick). */
    void o(BaseQuickAdapter<?, ?> adapter, View view, int position);

    @Override
    default Unit invoke(BaseQuickAdapter<?, ?> adapter, View view, Integer position) {
        o(adapter, view, position);
        return Unit.INSTANCE;
    }
}
