// Replacement for RongCloud IM kit's PicturePagerActivity: pages through a conversation's pictures, here one picture a page.
package io.rong.imkit.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.rong.imkit.base.BaseActivity;

public class PicturePagerActivity extends BaseActivity {
    /** Reads "images", a list of picture addresses, from the intent. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView pager = new RecyclerView(this);
        pager.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(pager);
        ImageAdapter adapter = new ImageAdapter();
        // The kit opens this screen with the tapped image message and pages through that
        // conversation's image messages from there. This stub shows only the addresses passed as
        // "images" and starts at the first one. If the extra is missing, the pager is empty.
        ArrayList<String> images = getIntent().getStringArrayListExtra("images");
        if (images != null) for (String image : images) adapter.images.add(new ImageInfo(Uri.parse(image)));
        pager.setAdapter(adapter);
        setContentView(pager);
    }

    public static class ImageInfo {
        private final Uri uri;

        public ImageInfo(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }

    public static class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ViewHolder> {
        final List<ImageInfo> images = new ArrayList<>();

        public static class ViewHolder extends RecyclerView.ViewHolder {
            final ImageView photo;

            ViewHolder(ImageView photo) {
                super(photo);
                this.photo = photo;
            }
        }

        /** Shows the picture at imageUri (else the info's own) in the holder. The displayer and request data are not needed here. */
        public static void a(Uri imageUri, Object displayer, ViewHolder holder, ImageAdapter adapter, ImageInfo info, Map<?, ?> requestInfo) {
            if (holder == null) return;
            Uri uri = imageUri != null ? imageUri : info == null ? null : info.getUri();
            Glide.with(holder.photo).load(uri).into(holder.photo);
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView photo = new ImageView(parent.getContext());
            photo.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            photo.setScaleType(ImageView.ScaleType.FIT_CENTER);
            return new ViewHolder(photo);
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            a(null, null, holder, this, images.get(position), null);
        }

        @Override
        public int getItemCount() {
            return images.size();
        }
    }
}
