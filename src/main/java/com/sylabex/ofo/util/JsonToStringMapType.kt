/*
 * Gson type token capturing Map<String?, String?>? for parsing string-valued maps.
 */
package com.sylabex.ofo.util

import com.google.gson.reflect.TypeToken

class JsonToStringMapType : TypeToken<Map<String?, String?>?>()
