/*
 * decode walks the chunks once, keeping the header, the chunks all frames share, and each frame's
 * control data and image chunks, then rebuilds every frame as a standalone PNG. The constructor
 * composes frame 0 into canvasBitmap, so the first frame shows before start. Each scheduled run
 * disposes of the shown frame, draws the next one and schedules itself after that frame's delay,
 * until the loop count runs out or stop is called.
 */
package apng;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.CRC32;

import decoder.AnimatedImage;

/**
 * An animated PNG (APNG) played as a drawable. {@link #fromFile(File)} reads the file's frames
 * (each frame is rebuilt as a small PNG and decoded with BitmapFactory) and the drawable composes
 * them onto one canvas following each frame's dispose and blend operations. Plays the file's own
 * number of loops unless {@link #setLoopCount(int)} says otherwise (0: endlessly).
 */
public class ApngDrawable extends AnimatedImage implements Runnable {
    /**
     * The eight bytes every PNG stream starts with; decode checks the input against them and
     * writes them at the head of each rebuilt frame.
     */
    private static final byte[] SIGNATURE = {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'};

    private static final int DISPOSE_NONE = 0;
    private static final int DISPOSE_BACKGROUND = 1;
    private static final int DISPOSE_PREVIOUS = 2;
    private static final int BLEND_SOURCE = 0;

    private static final class Frame {
        Bitmap bitmap;
        int x;
        int y;
        long delayMs;
        int dispose;
        int blend;
    }

    private final int width;
    private final int height;
    private final List<Frame> frames;
    /**
     * The composed picture of the current frame at the animation's full size; draw only ever
     * scales this bitmap.
     */
    private final Bitmap canvasBitmap;
    private final Canvas frameCanvas;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint clearPaint = new Paint();

    /**
     * Stays at -1 until the constructor draws frame 0, then holds the index of the frame on the
     * canvas.
     */
    private int frameIndex = -1;
    private int loopsDone;
    private boolean running;
    /**
     * The canvas area under the current frame, copied before drawing when its dispose is
     * DISPOSE_PREVIOUS; null otherwise.
     */
    @Nullable
    private Bitmap savedRegion;

    private ApngDrawable(int width, int height, List<Frame> frames, int plays) {
        this.width = width;
        this.height = height;
        this.frames = frames;
        this.canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        this.frameCanvas = new Canvas(canvasBitmap);
        clearPaint.setXfermode(new android.graphics.PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        setLoopCount(plays);
        // Composes frame 0 at once, so the drawable shows the first frame even before start.
        showNextFrame();
    }

    /** Reads the APNG at [file]; a plain PNG or a broken file throws IOException. */
    public static ApngDrawable fromFile(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return decode(in);
        }
    }

    public static ApngDrawable fromFile(String path) throws IOException {
        return fromFile(new File(path));
    }

    /**
     * Reads chunks until IEND and leaves the stream open; a stream that ends before IEND throws
     * EOFException from readInt or readFully.
     */
    public static ApngDrawable decode(InputStream input) throws IOException {
        DataInputStream in = new DataInputStream(input);
        byte[] sig = new byte[8];
        in.readFully(sig);
        if (!Arrays.equals(sig, SIGNATURE)) {
            throw new IOException("not a PNG");
        }
        byte[] ihdr = null;
        List<byte[]> shared = new ArrayList<>();
        List<Frame> frames = new ArrayList<>();
        List<ByteArrayOutputStream> frameData = new ArrayList<>();
        int plays = 0;
        boolean animated = false;
        boolean seenImageData = false;
        while (true) {
            int length = in.readInt();
            byte[] typeBytes = new byte[4];
            in.readFully(typeBytes);
            String type = new String(typeBytes, "US-ASCII");
            byte[] data = new byte[length];
            in.readFully(data);
            in.readInt(); // crc
            switch (type) {
                case "IHDR":
                    ihdr = data;
                    break;
                case "acTL":
                    animated = true;
                    // acTL holds the frame count in bytes 0 to 3 and the play count in bytes 4 to
                    // 7, big-endian as ByteBuffer reads them.
                    plays = ByteBuffer.wrap(data, 4, 4).getInt();
                    break;
                case "fcTL": {
                    ByteBuffer b = ByteBuffer.wrap(data);
                    b.getInt(); // sequence
                    Frame frame = new Frame();
                    b.getInt(); // width
                    b.getInt(); // height
                    frame.x = b.getInt();
                    frame.y = b.getInt();
                    // The delay is a fraction of a second, and a zero denominator counts as
                    // hundredths: 3/30 gives 100 ms, 1/0 gives 10 ms, and 0/100 is raised to the
                    // 10 ms floor.
                    int delayNum = b.getShort() & 0xffff;
                    int delayDen = b.getShort() & 0xffff;
                    if (delayDen == 0) {
                        delayDen = 100;
                    }
                    frame.delayMs = Math.max(10L, delayNum * 1000L / delayDen);
                    frame.dispose = data[24];
                    frame.blend = data[25];
                    frames.add(frame);
                    frameData.add(new ByteArrayOutputStream());
                    // the frame's own size goes into its rebuilt IHDR
                    frameData.get(frameData.size() - 1).write(data, 4, 8);
                    break;
                }
                case "IDAT":
                    seenImageData = true;
                    // IDAT belongs to the first frame only when an fcTL came before it
                    if (!frameData.isEmpty() && frames.size() == 1) {
                        appendChunk(frameData.get(0), "IDAT", data, 0, data.length);
                    }
                    break;
                case "fdAT":
                    if (!frameData.isEmpty()) {
                        // fdAT data starts with a 4-byte sequence number; the rest is stored as an
                        // IDAT chunk of the latest frame, so the frame rebuilds as an ordinary
                        // PNG. An fdAT before any fcTL is dropped.
                        appendChunk(frameData.get(frameData.size() - 1), "IDAT", data, 4, data.length - 4);
                    }
                    break;
                case "IEND":
                    break;
                default:
                    // Other chunks between IHDR and the first IDAT, such as a palette, are copied
                    // into every frame; chunks before IHDR or after image data are left out.
                    if (!seenImageData && ihdr != null) {
                        shared.add(chunk(type, data, 0, data.length));
                    }
                    break;
            }
            if ("IEND".equals(type)) {
                break;
            }
        }
        // A plain PNG has no acTL and lands here, as does a file with no fcTL.
        if (!animated || ihdr == null || frames.isEmpty()) {
            throw new IOException("not an animated PNG");
        }
        int width = ByteBuffer.wrap(ihdr, 0, 4).getInt();
        int height = ByteBuffer.wrap(ihdr, 4, 4).getInt();
        for (int i = 0; i < frames.size(); i++) {
            byte[] raw = frameData.get(i).toByteArray();
            // Eight bytes are only the size written at fcTL, so this frame got no IDAT or fdAT
            // chunk.
            if (raw.length <= 8) {
                throw new IOException("frame " + i + " has no image data");
            }
            // Cloned so that ihdr keeps the full size for later frames; only width and height
            // change, while bit depth and colour type stay.
            byte[] frameIhdr = ihdr.clone();
            System.arraycopy(raw, 0, frameIhdr, 0, 8);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(SIGNATURE);
            png.write(chunk("IHDR", frameIhdr, 0, frameIhdr.length));
            for (byte[] c : shared) {
                png.write(c);
            }
            png.write(raw, 8, raw.length - 8);
            png.write(chunk("IEND", new byte[0], 0, 0));
            byte[] bytes = png.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                throw new IOException("frame " + i + " cannot be decoded");
            }
            frames.get(i).bitmap = bitmap;
        }
        return new ApngDrawable(width, height, frames, plays);
    }

    private static void appendChunk(ByteArrayOutputStream out, String type, byte[] data, int off, int len) throws IOException {
        out.write(chunk(type, data, off, len));
    }

    /**
     * One chunk: length, type, data, then the CRC-32 of type and data. The 12 counts the three
     * 4-byte fields, so an empty IEND is 12 bytes.
     */
    private static byte[] chunk(String type, byte[] data, int off, int len) throws IOException {
        ByteBuffer b = ByteBuffer.allocate(12 + len);
        b.putInt(len);
        byte[] typeBytes = type.getBytes("US-ASCII");
        b.put(typeBytes);
        b.put(data, off, len);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data, off, len);
        b.putInt((int) crc.getValue());
        return b.array();
    }

    public int getFrameCount() {
        return frames.size();
    }

    /** Disposes of the frame shown and draws the next one onto the canvas. */
    private void showNextFrame() {
        // DISPOSE_BACKGROUND clears the old frame's rectangle to transparent, DISPOSE_PREVIOUS
        // puts savedRegion back, and DISPOSE_NONE leaves the frame for the next one to draw over.
        if (frameIndex >= 0) {
            Frame old = frames.get(frameIndex);
            Rect region = new Rect(old.x, old.y, old.x + old.bitmap.getWidth(), old.y + old.bitmap.getHeight());
            if (old.dispose == DISPOSE_BACKGROUND) {
                frameCanvas.drawRect(region, clearPaint);
            } else if (old.dispose == DISPOSE_PREVIOUS && savedRegion != null) {
                frameCanvas.drawRect(region, clearPaint);
                frameCanvas.drawBitmap(savedRegion, old.x, old.y, null);
            }
        }
        frameIndex = (frameIndex + 1) % frames.size();
        if (frameIndex == 0) {
            // a new loop starts from a clear canvas
            canvasBitmap.eraseColor(0);
        }
        Frame frame = frames.get(frameIndex);
        // The copy is clipped to the canvas: a frame 40 wide at x 80 on a 100-wide canvas saves a
        // 20-wide strip.
        savedRegion = frame.dispose == DISPOSE_PREVIOUS
                ? Bitmap.createBitmap(canvasBitmap, frame.x, frame.y,
                Math.min(frame.bitmap.getWidth(), width - frame.x), Math.min(frame.bitmap.getHeight(), height - frame.y))
                : null;
        // With BLEND_SOURCE the frame's pixels, transparent ones included, replace the area, so it
        // is cleared first; otherwise the frame is drawn over what is there.
        if (frame.blend == BLEND_SOURCE) {
            frameCanvas.drawRect(frame.x, frame.y, frame.x + frame.bitmap.getWidth(), frame.y + frame.bitmap.getHeight(), clearPaint);
        }
        frameCanvas.drawBitmap(frame.bitmap, frame.x, frame.y, null);
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        // Leaving the last frame completes a loop. With a loop count of 2, the second pass stops
        // on the last frame, which stays shown; a count of 0 never stops.
        if (frameIndex == frames.size() - 1) {
            loopsDone++;
            if (getLoopCount() > 0 && loopsDone >= getLoopCount()) {
                running = false;
                dispatchEnd();
                return;
            }
        }
        showNextFrame();
        invalidateSelf();
        // The next run waits for the delay of the frame just drawn, which is how long that frame
        // stays on screen.
        scheduleSelf(this, SystemClock.uptimeMillis() + frames.get(frameIndex).delayMs);
    }

    @Override
    public void start() {
        if (running) {
            return;
        }
        running = true;
        loopsDone = 0;
        dispatchStart();
        // The first advance waits for the delay of the frame already shown; scheduleSelf goes
        // through the drawable's callback, so nothing runs while none is set.
        scheduleSelf(this, SystemClock.uptimeMillis() + frames.get(Math.max(frameIndex, 0)).delayMs);
    }

    @Override
    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The whole canvas bitmap is scaled into the bounds, filtered by paint's
        // FILTER_BITMAP_FLAG.
        canvas.drawBitmap(canvasBitmap, null, getBounds(), paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        return height;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
