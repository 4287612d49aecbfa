package com.sylabex;

public final class AppComponent implements ApplicationComponent, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
    // Ids follow ServiceProvider: 0 OfoApiService, 1 the Retrofit client, 2..13 the other API services.
    // Each provider is double-checked and built by id through ServiceProvider.
    public final m7.a retrofitProvider;
    public final m7.a ofoApiServiceProvider;
    public final m7.a avatarApiServiceProvider;
    public final m7.a partyApiProvider;
    public final m7.a customActivityApiProvider;
    public final m7.a familyApiProvider;
    public final m7.a interactCardApiProvider;
    public final m7.a homeApiProvider;
    public final m7.a matchApiProvider;
    public final m7.a medalApiProvider;
    public final m7.a activityNoticeApiProvider;
    public final m7.a partyNetApiProvider;
    public final m7.a virtualAccountApiProvider;
    public final m7.a walletApiProvider;
    /**
     * Field initializers run before the constructor body, so self already refers to this object
     * when the providers are built.
     */
    public final AppComponent self = this;
    public final dagger.hilt.android.internal.modules.ApplicationContextModule appContextModule;
    public final ApplicationModule applicationModule;

    public AppComponent(dagger.hilt.android.internal.modules.ApplicationContextModule appContextModule, ApplicationModule applicationModule) {
        // Both modules are stored before any ServiceProvider is created.
        this.appContextModule = appContextModule;
        this.applicationModule = applicationModule;
        // Ids 0 to 13 are each used once. The component is handed out before all provider fields
        // are assigned, so any not yet set would still read as null. Note that retrofitProvider is
        // assigned before ofoApiServiceProvider.
        this.retrofitProvider = dagger.internal.a.a(new ServiceProvider(self, 1));
        this.ofoApiServiceProvider = dagger.internal.a.a(new ServiceProvider(self, 0));
        this.avatarApiServiceProvider = dagger.internal.a.a(new ServiceProvider(self, 2));
        this.partyApiProvider = dagger.internal.a.a(new ServiceProvider(self, 3));
        this.customActivityApiProvider = dagger.internal.a.a(new ServiceProvider(self, 4));
        this.familyApiProvider = dagger.internal.a.a(new ServiceProvider(self, 5));
        this.interactCardApiProvider = dagger.internal.a.a(new ServiceProvider(self, 6));
        this.homeApiProvider = dagger.internal.a.a(new ServiceProvider(self, 7));
        this.matchApiProvider = dagger.internal.a.a(new ServiceProvider(self, 8));
        this.medalApiProvider = dagger.internal.a.a(new ServiceProvider(self, 9));
        this.activityNoticeApiProvider = dagger.internal.a.a(new ServiceProvider(self, 10));
        this.partyNetApiProvider = dagger.internal.a.a(new ServiceProvider(self, 11));
        this.virtualAccountApiProvider = dagger.internal.a.a(new ServiceProvider(self, 12));
        this.walletApiProvider = dagger.internal.a.a(new ServiceProvider(self, 13));
    }

    /** No flag is bound, so Hilt fragments keep the default getContext() behaviour. */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }

    /** Hilt's ActivityRetainedComponentManager builds each activity's retained component here. */
    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentImpl.Builder(this);
    }
}
