// DRouter's generated table of global @Interceptor classes: the app declares none.
package com.didi.drouter.loader.host;

import com.didi.drouter.store.MetaLoader;
import java.util.Map;

public class InterceptorLoader extends MetaLoader {
    @Override
    public void load(Map<?, ?> table) {
    }
}
