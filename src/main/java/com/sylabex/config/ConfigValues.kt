/*
 * Serves typed config values from a map seeded with AppConfigManager's asr entries, and returns
 * the caller's default when a key is missing or holds another type. getList and getObject turn a
 * raw value into JSON text and parse it with Gson, then memoize the result under
 * "_cache_raw_data_" plus the key. The refresher registered at init drops those memos and merges
 * the reloaded asr map in. Feature checks such as direct messages combine numeric flags with
 * button entries and the login state.
 */
package com.sylabex.config

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.sylabex.ofo.business.login.LoginModel
import com.sylabex.ofo.util.JsonUtils

object ConfigValues {
    @JvmField
    val cache = LinkedHashMap<String, Any?>()

    private class AsrConfigRefresher : Refreshable {
        override fun refresh() {
            // putAll only merges: keys missing from the new config keep their old values, and
            // parsed "_cache_raw_data_" entries are dropped first so they are parsed again.
            cache.keys.removeAll { it.startsWith("_cache_raw_data_") }
            cache.putAll(AppConfigManager.getAppConfig().asr)
        }
    }

    /**
     * Runs on first access to ConfigValues and forces AppConfigManager's init, so the cache starts
     * from whatever config that init produced.
     */
    init {
        cache.putAll(AppConfigManager.getAppConfig().asr)
        AppConfigManager.addListener(AsrConfigRefresher())
    }

    @JvmStatic
    fun getString(key: String, default: String): String {
        // Because of as?, a value of another type, such as a number under this key, yields the
        // default instead of throwing.
        return cache[key] as? String ?: default
    }

    @JvmStatic
    fun getBoolean(key: String, default: Boolean): Boolean {
        return cache[key] as? Boolean ?: default
    }

    @JvmStatic
    fun getInt(key: String, default: Int): Int {
        // Any Number is accepted, so a Double 2.0 returns 2 and 1.9 truncates to 1.
        val value = cache[key]
        if (value is Number) {
            return value.toInt()
        }
        return default
    }

    @JvmStatic
    fun shouldShowDirectMessages(): Boolean {
        val flag = getInt("direct_messages_new", 0)
        // Flags 1 and 2 go straight to the button check. Flag 0, which is also what a missing key
        // reads as, also needs purchased_remaining_accost_times above zero. Any other value, such
        // as 3 or -1, returns false.
        if (flag != 1 && flag != 2) {
            if (flag != 0) {
                return false
            }
            if (LoginModel.currentUser.purchased_remaining_accost_times <= 0) {
                return false
            }
        }

        // Both strategies require that at least one home_button_X equals "direct_messages_new"
        return getString("home_button_1", "") == "direct_messages_new" ||
                getString("home_button_2", "") == "direct_messages_new"
    }

    @JvmStatic
    fun shouldShowVisitorsList(): Boolean {
        val flag = getInt("visitors_list_new_v2", 0)
        // Only 1 and 2 enable the list; a missing key reads as 0 and gives false.
        return flag == 1 || flag == 2
    }

    @JvmStatic
    fun <T> getList(cls: Class<T>, key: String): List<T> {
        val cacheKey = "_cache_raw_data_$key"
        @Suppress("UNCHECKED_CAST")
        if (cache.containsKey(cacheKey)) {
            return cache[cacheKey] as List<T>
        }

        // A missing key gives an empty list that is not memoized. Otherwise toJson2 turns the
        // stored value into JSON text before parsing.
        val raw = cache[key] ?: return emptyList()
        val json = JsonUtils.toJson2(raw)
        val result = ArrayList<T>()
        try {
            val array: JsonElement = JsonUtils.gson.fromJson(json, JsonArray::class.java)
            // fromJson returns null for empty input, and this check turns that into an empty list.
            if (array !is JsonArray) {
                return emptyList()
            }
            val list = array.asJsonArray
            try {
                for (i in 0 until list.size()) {
                    val element = list[i]
                    val obj = JsonUtils.gson.fromJson(element, cls)
                    result.add(obj)
                }
                // Only a fully parsed list is memoized. If any element fails, the call returns
                // empty and stores nothing, so the next call parses again.
                cache[cacheKey] = result
                return result
            } catch (e: JsonParseException) {
                return emptyList()
            }
        } catch (e: JsonParseException) {
            return emptyList()
        }
    }

    @JvmStatic
    fun getObject(classOfT: Class<*>, key: String): Any? {
        val cacheKey = "_cache_raw_data_$key"
        if (cache.containsKey(cacheKey)) {
            return cache[cacheKey]
        }

        // The memo is keyed by key alone, so the classOfT used on the first read decides what
        // later calls get back.
        val raw = cache[key] ?: return null
        val json = JsonUtils.toJson2(raw)
        val parsed = try {
            JsonUtils.gson.fromJson(json, classOfT)
        } catch (e: JsonParseException) {
            return null
        }
        // A null parse result is stored as well, so later calls find the key and return null
        // without reparsing.
        cache[cacheKey] = parsed
        return parsed
    }

    @JvmStatic
    fun isMyLikesTabEnabled(): Boolean {
        return getBoolean("my_likes_tab", false)
    }

    /** Sets a value locally, until the next config refresh brings the server's. */
    @JvmStatic
    fun putBoolean(key: String, value: Boolean) {
        cache[key] = value
    }
}
