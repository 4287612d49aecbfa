package resource;

import androidx.appcompat.widget.r_2;
import com.tencent.qgame.animplayer.inter.IFetchResource;
import java.util.ArrayList;
import kotlin.jvm.functions.Function1;

/** Turns the app's slot fillers into the player's IFetchResource. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class FetchResources {
    private FetchResources() {
    }

    public static IFetchResource of(final ResourceFetcher fetcher) {
        return new IFetchResource() {
            @Override
            public void fetchImage(r_2 resource, Function1 result) {
                fetcher.fetchImage(resource, result);
            }

            @Override
            public void fetchText(r_2 resource, Function1 result) {
                fetcher.fetchText(resource, result);
            }

            @Override
            public void releaseResource(ArrayList resources) {
                fetcher.releaseResources(resources);
            }
        };
    }

    public static IFetchResource of(final FetchResourceCallback callback) {
        return new IFetchResource() {
            @Override
            public void fetchImage(r_2 resource, Function1 result) {
                callback.getResourceResult(resource, result);
            }

            @Override
            public void fetchText(r_2 resource, Function1 result) {
                callback.getResourceText(resource, result);
            }

            @Override
            public void releaseResource(ArrayList resources) {
                callback.releaseResources(resources);
            }
        };
    }
}
