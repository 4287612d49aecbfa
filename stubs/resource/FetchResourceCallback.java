// VAP's resource fetcher in the form other players' owners write it: getResourceResult answers a
// slot's bitmap, getResourceText its text, releaseResources frees what was fetched. AnimView takes
// it in place of an IFetchResource.
package resource;

import android.graphics.Bitmap;

import androidx.appcompat.widget.r_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface FetchResourceCallback {
    void getResourceResult(r_2 resource, Function1<Bitmap, Unit> result);

    void getResourceText(r_2 resource, Function1<String, Unit> result);

    void releaseResources(ArrayList<r_2> resources);
}
