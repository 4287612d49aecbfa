/*
 * Gson type token capturing Map<String?, Any?>? so parsing keeps generic types.
 */
package com.sylabex.ofo.util

import com.google.gson.reflect.TypeToken

class JsonToAnyMapType : TypeToken<Map<String?, Any?>?>()
