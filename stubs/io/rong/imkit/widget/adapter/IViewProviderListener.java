// Replacement for RongCloud IM kit's IViewProviderListener: clicks on an item view, reported by type.
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
    void onViewClick(int clickType, T data);

    boolean onViewLongClick(int clickType, T data);
}
