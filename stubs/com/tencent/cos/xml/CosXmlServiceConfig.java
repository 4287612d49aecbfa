// Stand-in for COS's CosXmlServiceConfig: region, scheme and host settings of a service (kept, not used: nothing is sent).
package com.tencent.cos.xml;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class CosXmlServiceConfig {
    final String region;
    final boolean https;
    final boolean accelerate;
    final String hostFormat;
    final Map<String, String> headers;
    final Set<String> noSignHeaders;

    CosXmlServiceConfig(Builder b) {
        region = b.region;
        https = b.https;
        accelerate = b.accelerate;
        hostFormat = b.hostFormat;
        headers = new HashMap<>(b.headers);
        noSignHeaders = new HashSet<>(b.noSignHeaders);
    }

    public static class Builder {
        private String region;
        private boolean https = true;
        private boolean accelerate;
        private String hostFormat;
        private final Map<String, String> headers = new HashMap<>();
        private final Set<String> noSignHeaders = new HashSet<>();

        public Builder setRegion(String region) {
            this.region = region;
            return this;
        }

        public Builder isHttps(boolean https) {
            this.https = https;
            return this;
        }

        public Builder setAccelerate(boolean accelerate) {
            this.accelerate = accelerate;
            return this;
        }

        /**
         * Only stored: this stub never expands the format, whereas the COS SDK builds request
         * hosts from it by filling placeholders such as ${bucket} and ${region}.
         */
        public Builder setHostFormat(String hostFormat) {
            this.hostFormat = hostFormat;
            return this;
        }

        public Builder addHeader(String name, String value) {
            headers.put(name, value);
            return this;
        }

        public Builder addNoSignHeaders(String... names) {
            for (String n : names) {
                noSignHeaders.add(n);
            }
            return this;
        }

        public CosXmlServiceConfig builder() {
            return new CosXmlServiceConfig(this);
        }
    }
}
