// Stand-in for InMobi's InMobiUnifiedIdInterface: the answer of a unified-id fetch.
package com.inmobi.unifiedId;

import org.json.JSONObject;

public interface InMobiUnifiedIdInterface {
    void onFetchCompleted(JSONObject response, Error error);
}
