package kotlin.reflect.full;

import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.widget.ImageView;
import androidx.fragment.app.FragmentActivity;
import com.bumptech.glide.Glide;
import com.sylabex.ui.viewer.ImageInfo;
import com.bumptech.glide.e_2;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import photo.viewer.PhotoPickerHolder;

/**
 * The app's helpers for empty-text and equality checks, the notification icon, and the file
 * streams it writes through (handed back as they are).
 */
public final class a {
    private a() {
    }

    /** Null or empty text. */
    public static boolean D(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** Equal, or both null. */
    public static boolean n(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** The small icon of the app's notifications: the app's own icon. */
    public static int s() {
        return e_2.R().getApplicationInfo().icon;
    }

    /**
     * Opens the photo viewer on the images' full pictures (the thumbnail where one has none), from
     * the first, over the activity the context belongs to; nothing happens outside an activity.
     */
    public static void Q(Context context, List<ImageInfo> images, ImageView clicked) {
        Context c = context;
        while (c instanceof ContextWrapper && !(c instanceof FragmentActivity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (!(c instanceof FragmentActivity) || images == null) {
            return;
        }
        List<String> urls = new ArrayList<>();
        for (ImageInfo info : images) {
            String url = info.getBigImageUrl() != null ? info.getBigImageUrl() : info.getThumbnailUrl();
            if (url != null) {
                urls.add(url);
            }
        }
        PhotoPickerHolder.imgData = urls;
        PhotoPickerHolder.position = 0;
        PhotoPickerHolder.clickedView = clicked == null ? null : new WeakReference<>(clicked);
        PhotoPickerHolder.imageLoader = (imageView, url) -> Glide.with(imageView).load(url).into(imageView);
        PhotoPickerHolder.INSTANCE.show((FragmentActivity) c);
    }

    /** The stream that writes the file. */
    public static FileOutputStream h(FileOutputStream stream, File file) {
        return stream;
    }

    /** The stream that writes (or appends to) the file. */
    public static FileOutputStream i(FileOutputStream stream, File file, boolean append) {
        return stream;
    }

    /** The stream that writes the named file. */
    public static FileOutputStream k(FileOutputStream stream, String name) {
        return stream;
    }
}
