/*
 * Wraps one shared Gson instance for converting to and from JSON text. Its list parsing never
 * throws, and the other names are aliases for the same helpers.
 */
package com.sylabex.ofo.util

import com.google.gson.Gson
import com.google.gson.JsonArray

object JsonUtils {
    @JvmField
    val gson = Gson()

    @JvmStatic
    fun <T> parseList(clazz: Class<T>, json: String): List<T> {
        try {
            // Parsing into a JsonArray first lets each element be converted to clazz separately.
            // Text that is not an array either throws or gives a null that fails the check, and
            // both cases end in emptyList.
            val array = gson.fromJson(json, JsonArray::class.java)
            if (array !is JsonArray) return emptyList()
            val list = ArrayList<T>()
            for (index in 0 until array.size()) {
                list.add(gson.fromJson(array[index], clazz))
            }
            return list

        } catch (e: Exception) {
            // One bad element discards the whole list, not just that item.
            return emptyList()
        }
    }

    @JvmStatic
    fun toJson(obj: Any?): String = gson.toJson(obj)

    // The same helpers under the other names the callers use.
    @JvmStatic
    fun toJson2(obj: Any?): String = toJson(obj)

    @JvmStatic
    fun <T> fromJsonList(clazz: Class<T>, json: String): List<T> = parseList(clazz, json)

    /** Like parseList; a null text gives an empty list. */
    @JvmStatic
    fun <T> jsonToList(clazz: Class<T>, json: String?): List<T> = if (json == null) emptyList() else parseList(clazz, json)

}
