package items

/** An item listed by rank, ties by title. */
interface RankedItem {
    val rank: Int
    val title: String
}
