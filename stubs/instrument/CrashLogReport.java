// Stand-in for the Facebook SDK's instrument report record: one crash, ANR or analysis report and
// the name of the file it is stored in.
package instrument;

import com.facebook.internal.instrument.InstrumentData;
import org.json.JSONArray;

public final class CrashLogReport {
    public String fileName;
    public InstrumentData.Type type;
    public long timestamp;
    public String appVersion;
    public String reason;
    public String callstack;
    public JSONArray featureNames;
}
