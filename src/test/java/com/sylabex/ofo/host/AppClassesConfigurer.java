package com.sylabex.ofo.host;

import javax.inject.Inject;
import org.robolectric.config.AndroidConfigurer;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowProviders;

/**
 * Host setup (loaded by Robolectric as a plugin through META-INF/services): Robolectric leaves every
 * `kotlin.*` class to the outer class loader, but the app keeps helpers of its own in that package
 * (kotlin.jvm.internal.s_2, DensityUtils...) that call Android, which only the sandbox serves. So the
 * sandbox loads `kotlin.*` too.
 */
public class AppClassesConfigurer extends AndroidConfigurer {
    @Inject
    public AppClassesConfigurer(ShadowProviders shadowProviders) {
        super(shadowProviders);
    }

    @Override
    public void configure(InstrumentationConfiguration.Builder builder, Interceptors interceptors) {
        super.configure(builder, interceptors);
        builder.packagesToNotAcquire.remove("kotlin.");
    }
}
