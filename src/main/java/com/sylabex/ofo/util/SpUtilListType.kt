/*
 * Guava type token for MutableList<Any?>?, unlike the Gson tokens beside it.
 */
package com.sylabex.ofo.util

import com.google.common.reflect.TypeToken

class SpUtilListType : TypeToken<MutableList<Any?>?>()
