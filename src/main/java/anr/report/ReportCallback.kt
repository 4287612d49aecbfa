/*
 * Deletes the stored files of validReports once an upload response confirms success: files go only
 * when the response has no error and its JSON has "success" set to true. Type 0 also does nothing
 * while CrashGuard marks AnrReporter as crashing, and hands any unexpected throwable to
 * CrashGuard. Other types catch only JSONException.
 */
package anr.report

import crashguard.CrashGuard
import instrument.CrashLogReport
import app.callback.GraphRequestCallback
import app.callback.GraphResponse
import com.sylabex.ofo.util.LiveDataUtils
import org.json.JSONException

class ReportCallback(
    val validReports: List<CrashLogReport>,
    val type: Int
) : GraphRequestCallback {
    override fun onResponse(response: GraphResponse) {
        when (type) {
            0 -> {

                if (CrashGuard.isObjectCrashing(AnrReporter::class.java)) return
                try {
                    // getBoolean throws JSONException when "success" is missing or not a boolean;
                    // that exception is swallowed and the files are kept. A null json compares
                    // unequal to true, so nothing is deleted.
                    if (response.error == null && response.json?.getBoolean("success") == true) {
                        for (payload in validReports) {
                            LiveDataUtils.deleteReport(payload.fileName)
                        }
                    }
                } catch (jsonException: JSONException) {

                } catch (t: Throwable) {
                    CrashGuard.handleThrowable(AnrReporter::class.java, t)
                }
            }
            else -> {

                try {
                    if (response.error == null) {
                        val resJson = response.json
                        if (resJson?.getBoolean("success") == true) {
                            validReports.forEach {
                                LiveDataUtils.deleteReport(it.fileName)
                            }
                        }
                    }
                } catch (ignore: JSONException) {
                }
            }
        }
    }

}
