package app.item

/**
 * A provider for item type.
 */
interface ItemTypeProvider {
    /**
     * The contract places no range on the returned value.
     */
    val itemType: Int
}
