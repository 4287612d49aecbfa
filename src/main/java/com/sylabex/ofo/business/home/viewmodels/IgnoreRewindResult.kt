package com.sylabex.ofo.business.home.viewmodels

/**
 * The result of a successful rewind is ignored.
 */
internal fun ignoreRewindResult(it: Any) {}
