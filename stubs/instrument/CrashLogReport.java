// Stand-in for the Facebook SDK's instrument report record: one crash, ANR or analysis report and
// the name of the file it is stored in.
package instrument;

import com.facebook.internal.instrument.InstrumentData;
import org.json.JSONArray;

public final class CrashLogReport implements Comparable<CrashLogReport> {
    public String fileName;
    public InstrumentData.Type type;
    public long timestamp;
    public String appVersion;
    public String reason;
    public String callstack;
    public JSONArray featureNames;
    /** The file the report is stored in (null for a report not read from a file). */
    public java.io.File file;

    /** Whether the report holds what its type needs to be sent. */
    public boolean a() {
        if (type == null) {
            return false;
        }
        switch (type) {
            case Analysis:
                return featureNames != null && timestamp != 0L;
            case AnrReport:
                return callstack != null && reason != null && timestamp != 0L;
            case CrashReport:
            case CrashShield:
            case ThreadCheck:
                return callstack != null && timestamp != 0L;
            default:
                return false;
        }
    }

    /** Deletes the report's file once it was sent. */
    public void b() {
        if (file != null) {
            file.delete();
        }
    }

    /** The report as the JSON it is sent as. */
    @Override
    public String toString() {
        org.json.JSONObject json = new org.json.JSONObject();
        try {
            json.put("timestamp", timestamp);
            if (appVersion != null) json.put("app_version", appVersion);
            if (reason != null) json.put("reason", reason);
            if (callstack != null) json.put("callstack", callstack);
            if (featureNames != null) json.put("feature_names", featureNames);
            if (type != null) json.put("type", type.toString());
        } catch (org.json.JSONException e) {
            return "";
        }
        return json.toString();
    }

    /** Newer reports first; a report without a time sorts before the others. */
    @Override
    public int compareTo(CrashLogReport other) {
        if (timestamp == 0L) {
            return -1;
        }
        if (other.timestamp == 0L) {
            return 1;
        }
        return Long.compare(other.timestamp, timestamp);
    }
}
