package wordfilter

import app.logging.bridge.MultiTypeHolder

/**
 * The words of a filter list as a character trie: nested maps keyed by character, where the
 * entry "isEnd" is "1" at the node a word ends on (built as MultiTypeHolder builds it, kind 4).
 */
class WordTrie(words: Set<String>, kind: Int) {
    val root: Any? = MultiTypeHolder(words, kind).value
}
