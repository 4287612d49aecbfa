/*
 * Supplies the dependency graph's objects by a numeric id fixed at construction. Id 1 yields the
 * Retrofit client, and each other known id yields an API interface that Retrofit creates from the
 * client returned by the component's retrofitProvider. get() chooses the path and service() maps
 * an id to its interface.
 */
package com.sylabex;

import com.sylabex.bill.VirtualAccountApi;
import com.sylabex.family.FamilyApi;
import com.sylabex.ofo.business.home.HomeApi;
import com.sylabex.ofo.business.login.OfoApiService;
import com.sylabex.ofo.business.match.MatchApi;
import com.sylabex.ofo.business.wallet.WalletApi;
import com.sylabex.party.PartyApi;
import com.sylabex.party.activity.CustomActivityApi;
import com.sylabex.party.activitynotice.ActivityNoticeApi;
import com.sylabex.party.avatar.AvatarApiService;
import com.sylabex.party.findmyone.InteractCardApi;
import com.sylabex.party.medal.MedalApi;
import retrofit2.Retrofit;

/**
 * Builds one of AppComponent's objects by id: 1 is the Retrofit client from the application
 * module, every other id an API service created from that client.
 */
public final class ServiceProvider implements dagger.internal.Provider {
    public final AppComponent component;
    public final int id;

    /**
     * Any int is accepted here; an id other than 1 and the ids listed in service() fails only when
     * get() runs.
     */
    public ServiceProvider(AppComponent component, int id) {
        this.component = component;
        this.id = id;
    }

    @Override
    public Object get() {
        if (id == 1) {
            // provideRetrofit returns the client that ApplicationModule builds once and keeps, so
            // every id-1 call gives the same object.
            return component.applicationModule.provideRetrofit();
        }
        // The client is fetched before service() checks the id, so an unknown id such as 14 still
        // fetches it and then throws AssertionError.
        return ((Retrofit) component.retrofitProvider.get()).create(service());
    }

    private Class<?> service() {
        switch (id) {
            case 0: return OfoApiService.class;
            case 2: return AvatarApiService.class;
            case 3: return PartyApi.class;
            case 4: return CustomActivityApi.class;
            case 5: return FamilyApi.class;
            case 6: return InteractCardApi.class;
            case 7: return HomeApi.class;
            case 8: return MatchApi.class;
            case 9: return MedalApi.class;
            case 10: return ActivityNoticeApi.class;
            // This is a different interface from the PartyApi of id 3, in another package, so it
            // needs the full name.
            case 11: return com.sylabex.party.net.PartyApi.class;
            case 12: return VirtualAccountApi.class;
            case 13: return WalletApi.class;
            default: throw new AssertionError(id);
        }
    }
}
