package app.logging.bridge

/**
 * The state of one recursive JSON read: depthExceeded once a value nests past the depth limit
 * (only that value is dropped), failed once reading broke (every later read returns null).
 */
class JsonReadState {
    @JvmField
    var depthExceeded: Boolean = false

    @JvmField
    var failed: Boolean = false
}
