/*
 * Derives a device identifier when the provider is constructed and persists it in the default MMKV
 * store under "device_id". Later constructions read that stored value instead of computing it
 * again. The lookup order is the stored key first, then the secure ANDROID_ID. For the two
 * ANDROID_ID values checked below, it falls back to the telephony device id or a random UUID. Any
 * exception during the lookup is rethrown wrapped in a RuntimeException, and nothing is stored in
 * that case.
 */
package com.sylabex.ofo.util

import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import com.tencent.mmkv.MMKV
import java.util.UUID

class DeviceIdProvider(context: Context) {
    var deviceId: String? = null

    init {
        if (deviceId == null) {
            // Locking on the class object makes constructions on different threads read and write
            // the stored key one at a time.
            synchronized(DeviceIdProvider::class.java) {
                if (deviceId == null) {
                    val mmkv = MMKV.defaultMMKV()
                    deviceId = mmkv.getString("device_id", null)
                    if (deviceId == null) {
                        try {
                            // not uniq, common
                            val uniqueId: String? = Settings.Secure.getString(
                                context.contentResolver,
                                Settings.Secure.ANDROID_ID
                            )
                            deviceId = if ("9774d56d682e549c" == uniqueId
                                || "0000000000000000" == uniqueId
                            ) {
                                val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                                @SuppressWarnings("deprecation")
                                val id = tm.deviceId
                                // When the telephony id is null, a random UUID is used; it stays
                                // the same across runs only because it is persisted below.
                                id ?: UUID.randomUUID().toString()
                            } else {
                                uniqueId
                            }
                        } catch (e: Exception) {
                            throw RuntimeException(e)
                        }
                        mmkv.putString("device_id", "$deviceId")
                        mmkv.apply()
                    }
                }
            }
        }
    }
}
