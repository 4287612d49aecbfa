package wordfilter

/** WordTrie under the name these callers import. */
typealias WordMatcher = WordTrie
