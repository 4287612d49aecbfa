// DRouter's generated table of global @Interceptor classes: the router's business interceptor, which hands each
// route to the filter the app keeps in GlobalState.roomRef (the party room's and the family chat's entry).
package com.didi.drouter.loader.host;

import com.didi.drouter.store.MetaLoader;
import com.didi.drouter.store.RouterMeta;
import java.util.Map;

public class InterceptorLoader extends MetaLoader {
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void load(Map table) {
        table.put(app.router.safety.CustomBusinessInterceptor.class, RouterMeta.build(RouterMeta.INTERCEPTOR)
                .assembleInterceptor(app.router.safety.CustomBusinessInterceptor.class, null, 0, true, 0));
    }
}
