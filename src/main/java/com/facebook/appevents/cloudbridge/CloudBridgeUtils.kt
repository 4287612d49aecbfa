package com.facebook.appevents.cloudbridge

/**
 * The key-value store of [d_2] under named members: "ForUser" keys are kept per account (by
 * user_id), the others are shared by all accounts.
 */
object CloudBridgeUtils {
    @JvmStatic fun getStringForUser(key: String?): String? = d_2.r(key)
    @JvmStatic fun saveStringForUser(key: String, value: String?) = d_2.G(key, value)
    @JvmStatic fun getLongForUser(key: String): Long = d_2.o(key)
    @JvmStatic fun saveLongForUser(value: Long, key: String) = d_2.F(value, key)
    @JvmStatic fun getBooleanSetting(key: String, defaultValue: Boolean): Boolean = d_2.j(key, defaultValue)
    @JvmStatic fun saveBoolean(key: String, value: Boolean) = d_2.E(key, value)
}
