// Stand-in for InMobi's InMobiUserDataModel: user data offered for unified ids.
package com.inmobi.unifiedId;

public class InMobiUserDataModel {
}
