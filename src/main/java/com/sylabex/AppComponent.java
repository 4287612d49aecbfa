package com.sylabex;

public final class AppComponent implements ApplicationComponent, d7.a, dagger.hilt.android.internal.managers.d_2, g7.a {
    // Each provider is double-checked and built by id through ServiceProvider.
    public final m7.a provider1;
    public final m7.a provider0;
    public final m7.a provider2;
    public final m7.a provider3;
    public final m7.a provider4;
    public final m7.a provider5;
    public final m7.a provider6;
    public final m7.a provider7;
    public final m7.a provider8;
    public final m7.a provider9;
    public final m7.a provider10;
    public final m7.a provider11;
    public final m7.a provider12;
    public final m7.a provider13;
    /**
     * Field initializers run before the constructor body, so self already refers to this object
     * when the providers are built.
     */
    public final AppComponent self = this;
    public final n3.e_2 appContextModule;
    public final H0.d_2 applicationModule;

    public AppComponent(n3.e_2 appContextModule, H0.d_2 applicationModule) {
        // Both modules are stored before any ServiceProvider is created.
        this.appContextModule = appContextModule;
        this.applicationModule = applicationModule;
        // Ids 0 to 13 are each used once. The component is handed out before all provider fields
        // are assigned, so any not yet set would still read as null. Note that provider1 is
        // assigned before provider0.
        this.provider1 = dagger.internal.a.a(new ServiceProvider(self, 1));
        this.provider0 = dagger.internal.a.a(new ServiceProvider(self, 0));
        this.provider2 = dagger.internal.a.a(new ServiceProvider(self, 2));
        this.provider3 = dagger.internal.a.a(new ServiceProvider(self, 3));
        this.provider4 = dagger.internal.a.a(new ServiceProvider(self, 4));
        this.provider5 = dagger.internal.a.a(new ServiceProvider(self, 5));
        this.provider6 = dagger.internal.a.a(new ServiceProvider(self, 6));
        this.provider7 = dagger.internal.a.a(new ServiceProvider(self, 7));
        this.provider8 = dagger.internal.a.a(new ServiceProvider(self, 8));
        this.provider9 = dagger.internal.a.a(new ServiceProvider(self, 9));
        this.provider10 = dagger.internal.a.a(new ServiceProvider(self, 10));
        this.provider11 = dagger.internal.a.a(new ServiceProvider(self, 11));
        this.provider12 = dagger.internal.a.a(new ServiceProvider(self, 12));
        this.provider13 = dagger.internal.a.a(new ServiceProvider(self, 13));
    }
}
