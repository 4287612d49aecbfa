/*
 * Wraps a single Pair of two non-null Any values in one read-only property.
 */
package com.sylabex.ofo.business

class PairHolder(val pair: Pair<Any, Any>)
