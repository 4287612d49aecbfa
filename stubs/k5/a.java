// Replacement for BaseRecyclerViewAdapterHelper's MultiItemEntity under the shrunk name k5.a: an item that tells its item type.
package k5;

public interface a extends app.item.ItemTypeProvider {
}
