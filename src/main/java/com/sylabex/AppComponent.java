package com.sylabex;

public final class AppComponent implements ApplicationComponent, dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent {
    // Ids follow ServiceProvider: 0 OfoApiService, 1 the Retrofit client, 2..13 the other API services.
    // Each provider is double-checked and built by id through ServiceProvider.
    public final dagger.internal.Provider retrofitProvider;
    public final dagger.internal.Provider ofoApiServiceProvider;
    public final dagger.internal.Provider avatarApiServiceProvider;
    public final dagger.internal.Provider partyApiProvider;
    public final dagger.internal.Provider customActivityApiProvider;
    public final dagger.internal.Provider familyApiProvider;
    public final dagger.internal.Provider interactCardApiProvider;
    public final dagger.internal.Provider homeApiProvider;
    public final dagger.internal.Provider matchApiProvider;
    public final dagger.internal.Provider medalApiProvider;
    public final dagger.internal.Provider activityNoticeApiProvider;
    public final dagger.internal.Provider partyNetApiProvider;
    public final dagger.internal.Provider virtualAccountApiProvider;
    public final dagger.internal.Provider walletApiProvider;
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
        this.retrofitProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(self, 1));
        this.ofoApiServiceProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(self, 0));
        this.avatarApiServiceProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(self, 2));
        this.partyApiProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(self, 3));
        this.customActivityApiProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(self, 4));
        this.familyApiProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(self, 5));
        this.interactCardApiProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(self, 6));
        this.homeApiProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(self, 7));
        this.matchApiProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(self, 8));
        this.medalApiProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(self, 9));
        this.activityNoticeApiProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(self, 10));
        this.partyNetApiProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(self, 11));
        this.virtualAccountApiProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(self, 12));
        this.walletApiProvider = dagger.internal.DoubleCheck.provider(new ServiceProvider(self, 13));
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
