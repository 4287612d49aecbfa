/*
 * Read-only indexed access: size() items, each fetched by position through getItem.
 */
package app.collection;

public interface ItemSource {
    Object getItem(int position);
    int size();
}
