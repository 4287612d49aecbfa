// Stand-in for the Luban image compressor's builder, which the app carries under its own package:
// b(context) starts a builder, b(path) adds an image, a() writes each image scaled down and
// re-encoded into the cache directory and returns the new files in load order.
package com.sylabex.third.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class d_2 {
    /** Longest side, in pixels, that a compressed image keeps. */
    private static final int MAX_SIDE = 1280;
    private static final int JPEG_QUALITY = 60;

    private final Context context;
    private final List<String> paths = new ArrayList<>();

    /** Keeps the alpha channel: images are written as PNG instead of JPEG. */
    public boolean b;

    private d_2(Context context) {
        this.context = context;
    }

    public static d_2 b(Context context) {
        return new d_2(context);
    }

    public d_2 b(String path) {
        paths.add(path);
        return this;
    }

    /** Compresses every loaded image; a path that is not a readable image throws IOException. */
    public List<File> a() throws IOException {
        List<File> files = new ArrayList<>();
        for (String path : paths) {
            files.add(compress(path));
        }
        return files;
    }

    private File compress(String path) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not an image: " + path);
        }
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("cannot decode: " + path);
        }
        File dir = new File(context.getCacheDir(), "luban");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File out = new File(dir, System.nanoTime() + (b ? ".png" : ".jpg"));
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(b ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, JPEG_QUALITY, stream);
        } finally {
            bitmap.recycle();
        }
        return out;
    }
}
