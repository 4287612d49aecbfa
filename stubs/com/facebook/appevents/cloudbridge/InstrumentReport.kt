// Stand-in for the Facebook SDK's instrument report (one crash-shield report file): load(file)
// reads it, a() says whether it holds a report, toString() is its JSON, b() deletes its file once
// sent.
package com.facebook.appevents.cloudbridge

import org.json.JSONObject
import java.io.File

class InstrumentReport private constructor(private val file: File, private val json: JSONObject?) {
    fun a(): Boolean = json != null && json.length() > 0

    fun b() {
        file.delete()
    }

    override fun toString(): String = json?.toString() ?: ""

    companion object {
        @JvmStatic
        fun load(file: File): InstrumentReport {
            val json = try {
                JSONObject(file.readText())
            } catch (e: Exception) {
                null
            }
            return InstrumentReport(file, json)
        }
    }
}
