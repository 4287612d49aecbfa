package app.item;

/**
 * A provider for item type.
 */
public interface ItemTypeProvider {
    /**
     * The contract places no range on the returned value.
     */
    int getItemType();
}
