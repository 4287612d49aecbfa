// VAP's resource fetcher in the form some players' owners write it: fetchImage answers a slot's
// image, fetchText its text, releaseResources frees what was fetched. AnimView takes it in place of
// an IFetchResource.
package resource;

import androidx.appcompat.widget.r_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ResourceFetcher {
    void fetchImage(r_2 resource, Function1<Object, Unit> result);

    void fetchText(r_2 resource, Function1<String, Unit> result);

    void releaseResources(ArrayList<r_2> resources);
}
