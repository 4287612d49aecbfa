package listener

/** Told when a VAP animation fails to play. */
interface AnimErrorListener {
    fun onFailed(errorType: Int, errorMsg: String?)
}
