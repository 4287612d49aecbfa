package entries

/** An entry that is listed by its order (lower first). */
interface OrderedEntry {
    val order: Int
}
