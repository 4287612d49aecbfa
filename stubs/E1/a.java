// Replacement for BaseRecyclerViewAdapterHelper's MultiItemEntity under the shrunk name E1.a: an item that tells its item type.
package E1;

public interface a extends app.item.ItemTypeProvider {
}
