// The backend stand-in's media host: the pictures and files the app loads from the media hosts it names (the path of
// each, such as `…/simage/<fileid>`, under /media/ here, where the setting ofo.media points the app's media clients).
// A file id the stand-in took in an upload (image/upload, a cover photo: the multipart part "image") answers with the
// bytes it took, and the art the stand-in keeps (the shop's frames: each a ring of its own colour) with its picture;
// anything it doesn't hold (the server's own art: gifts, dice faces, expressions, backgrounds) with a
// plain placeholder picture, a grey-lilac square, as missing art stands elsewhere in the app as plain shapes. A file id
// that names an animated WebP (the stand-in's expressions, `….webp`) gets the square as a short animation of two plain
// frames that plays once, as the server's expression art is an animation whose end the seat waits for.
package backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class MediaArea {
    static final String PATH = "/media/";
    /** The body field a multipart request's bytes reach the areas in (Base64), beside its text in "raw". */
    static final String BYTES = "raw_bytes";
    /** The files taken in uploads, by file id. */
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final byte[] placeholder = png(96, 96, 0xB8B0D0);
    private final byte[] animatedPlaceholder = animatedWebp(96, 96, 0xB8B0D0, 2, 100);

    /** Keeps the multipart part "image" of an upload's body under [fileId]; a body without one keeps nothing. */
    void keep(String fileId, JsonObject body) {
        if (body == null || !body.has(BYTES)) return;
        byte[] picture = part(Base64.getDecoder().decode(body.get(BYTES).getAsString()), "image");
        if (picture != null) files.put(fileId, picture);
    }

    /** Keeps [picture], the server's own art, under [fileId] (as the dress-up shop's frames). */
    void art(String fileId, byte[] picture) {
        files.put(fileId, picture);
    }

    /** The data of the part named [name] of a multipart body (its first line is the boundary), or null. */
    private static byte[] part(byte[] raw, String name) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        int lineEnd = text.indexOf("\r\n");
        if (!text.startsWith("--") || lineEnd < 0) return null;
        String boundary = "\r\n" + text.substring(0, lineEnd);
        int header = text.indexOf("name=\"" + name + "\"");
        if (header < 0) return null;
        int start = text.indexOf("\r\n\r\n", header);
        if (start < 0) return null;
        start += 4;
        int end = text.indexOf(boundary, start);
        if (end < 0) return null;
        byte[] data = new byte[end - start];
        System.arraycopy(raw, start, data, 0, data.length);
        return data;
    }

    void handle(HttpExchange exchange) throws IOException {
        exchange.getRequestBody().readAllBytes();
        String path = exchange.getRequestURI().getPath();
        String last = path.substring(path.lastIndexOf('/') + 1);
        byte[] out = files.get(last);
        // A file id asked for with an extension (as `<id>.png`).
        if (out == null && last.contains(".")) out = files.get(last.substring(0, last.lastIndexOf('.')));
        if (out == null) out = last.endsWith(".webp") ? animatedPlaceholder : placeholder;
        boolean jpeg = out.length > 1 && (out[0] & 0xFF) == 0xFF && (out[1] & 0xFF) == 0xD8;
        boolean webp = out.length > 12 && new String(out, 8, 4, StandardCharsets.ISO_8859_1).equals("WEBP");
        exchange.getResponseHeaders().set("Content-Type", jpeg ? "image/jpeg" : webp ? "image/webp" : "image/png");
        if (exchange.getRequestMethod().equals("HEAD")) {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    /** A PNG of [width]×[height] in one colour (0xRRGGBB). */
    private static byte[] png(int width, int height, int rgb) {
        return png(width, height, rgb, 0);
    }

    /** A frame's picture: a square ring [border] pixels wide in one colour (0xRRGGBB), clear inside, [size] a side. */
    static byte[] ring(int size, int rgb, int border) {
        return png(size, size, rgb, border);
    }

    /** A PNG of [width]×[height] in one colour; with a [border] (pixels), only that edge is coloured and the rest clear. */
    private static byte[] png(int width, int height, int rgb, int border) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream deflate = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < height; y++) {
                    deflate.write(0);
                    for (int x = 0; x < width; x++) {
                        deflate.write(rgb >> 16);
                        deflate.write(rgb >> 8);
                        deflate.write(rgb);
                        boolean edge = Math.min(Math.min(x, y), Math.min(width - 1 - x, height - 1 - y)) < border;
                        if (border > 0) deflate.write(edge ? 0xFF : 0);
                    }
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put((byte) 8).put((byte) (border > 0 ? 6 : 2)).put((byte) 0)
                    .put((byte) 0).put((byte) 0).array());
            chunk(png, "IDAT", pixels.toByteArray());
            chunk(png, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * An animated WebP of [width]×[height] in one colour (0xRRGGBB): [frames] frames of [frameMs] ms each, played once.
     * Each frame is a lossless (VP8L) picture whose four channels are each a prefix code of a single symbol, so its pixels
     * take no bits.
     */
    private static byte[] animatedWebp(int width, int height, int rgb, int frames, int frameMs) {
        Bits bits = new Bits();
        bits.put(0x2F, 8);
        bits.put(width - 1, 14);
        bits.put(height - 1, 14);
        bits.put(0, 1); // no alpha
        bits.put(0, 3); // version 0
        bits.put(0, 1); // no transform
        bits.put(0, 1); // no colour cache
        bits.put(0, 1); // no meta prefix codes
        // Green, red, blue, alpha and distance: each a simple code of one 8-bit symbol.
        for (int symbol : new int[] {(rgb >> 8) & 0xFF, (rgb >> 16) & 0xFF, rgb & 0xFF, 0xFF, 0}) {
            bits.put(1, 1);
            bits.put(0, 1);
            bits.put(1, 1);
            bits.put(symbol, 8);
        }
        byte[] vp8l = bits.bytes();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            body.write("WEBP".getBytes(StandardCharsets.US_ASCII));
            ByteArrayOutputStream vp8x = new ByteArrayOutputStream();
            vp8x.write(0x02); // animation
            vp8x.write(new byte[3]);
            vp8x.write(le(width - 1, 3));
            vp8x.write(le(height - 1, 3));
            riffChunk(body, "VP8X", vp8x.toByteArray());
            ByteArrayOutputStream anim = new ByteArrayOutputStream();
            anim.write(le(0xFFFFFFFF, 4)); // background colour
            anim.write(le(1, 2)); // played once
            riffChunk(body, "ANIM", anim.toByteArray());
            for (int i = 0; i < frames; i++) {
                ByteArrayOutputStream frame = new ByteArrayOutputStream();
                frame.write(le(0, 3));
                frame.write(le(0, 3));
                frame.write(le(width - 1, 3));
                frame.write(le(height - 1, 3));
                frame.write(le(frameMs, 3));
                frame.write(0);
                riffChunk(frame, "VP8L", vp8l);
                riffChunk(body, "ANMF", frame.toByteArray());
            }
            ByteArrayOutputStream webp = new ByteArrayOutputStream();
            webp.write("RIFF".getBytes(StandardCharsets.US_ASCII));
            webp.write(le(body.size(), 4));
            webp.write(body.toByteArray());
            return webp.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] le(int value, int length) {
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) out[i] = (byte) (value >> (8 * i));
        return out;
    }

    private static void riffChunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        out.write(type.getBytes(StandardCharsets.US_ASCII));
        out.write(le(data.length, 4));
        out.write(data);
        if (data.length % 2 == 1) out.write(0);
    }

    /** Bits written least significant first, as a VP8L bit stream reads them. */
    private static final class Bits {
        private final ByteArrayOutputStream out = new ByteArrayOutputStream();
        private int current;
        private int used;

        void put(int value, int count) {
            for (int i = 0; i < count; i++) {
                current |= ((value >> i) & 1) << used;
                if (++used == 8) {
                    out.write(current);
                    current = 0;
                    used = 0;
                }
            }
        }

        byte[] bytes() {
            if (used > 0) out.write(current);
            current = 0;
            used = 0;
            return out.toByteArray();
        }
    }

    private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        png.write(ByteBuffer.allocate(4).putInt(data.length).array());
        png.write(name);
        png.write(data);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
