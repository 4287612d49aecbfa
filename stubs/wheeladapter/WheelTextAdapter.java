// Replacement for the WheelView list adapter (ArrayWheelAdapter) under the name wheeladapter.WheelTextAdapter that the code uses.
package wheeladapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class WheelTextAdapter<T> implements WheelAdapter<T> {
    private final List<T> items;

    public WheelTextAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public T getItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }
}
