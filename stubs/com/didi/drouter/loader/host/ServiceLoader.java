// DRouter's generated table of @Service classes: the app declares none.
package com.didi.drouter.loader.host;

import com.didi.drouter.store.MetaLoader;
import java.util.Map;

public class ServiceLoader extends MetaLoader {
    @Override
    public void load(Map<?, ?> table) {
    }
}
