// Stand-in for COS's CosXmlService: the full service; puts fail as CosXmlSimpleService's do (no COS server here).
package com.tencent.cos.xml;

import android.content.Context;

public class CosXmlService extends CosXmlSimpleService {
    public CosXmlService(Context context, CosXmlServiceConfig config) {
        super(context, config, null);
    }
}
