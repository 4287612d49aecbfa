// The class Glide's annotation processor normally generates at build time (this build runs no annotation processing),
// which Glide looks up by this name when it starts: it hands Glide the app's own module (com.sylabex.config's
// OkHttpLibraryGlideModule: its disk cache and options, its OkHttp client) after the library modules on the class path
// (okhttp3-integration's), as the generated class does.
package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import com.sylabex.config.OkHttpLibraryGlideModule;
import java.util.Collections;
import java.util.Set;

@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
    private final OkHttpLibraryGlideModule appGlideModule;

    public GeneratedAppGlideModuleImpl(Context context) {
        appGlideModule = new OkHttpLibraryGlideModule();
    }

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
        appGlideModule.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        new com.bumptech.glide.integration.okhttp3.OkHttpLibraryGlideModule().registerComponents(context, glide, registry);
        appGlideModule.registerComponents(context, glide, registry);
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return appGlideModule.isManifestParsingEnabled();
    }

    @NonNull
    @Override
    public Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
