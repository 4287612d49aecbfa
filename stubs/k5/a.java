// Replacement for BaseRecyclerViewAdapterHelper's MultiItemEntity under the shrunk name k5.a: an item that tells its item type.
// It is the home card list's item (card.CardItem), so a party room can sit among the user cards.
package k5;

public interface a extends card.CardItem {
}
