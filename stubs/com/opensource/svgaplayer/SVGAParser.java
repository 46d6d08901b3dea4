// Stand-in for SVGAPlayer's SVGAParser: reads an SVGA file's frame rate and frame count (1.x zip or 2.x proto).
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.Inflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class SVGAParser {
    private static final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "SVGAParser");
        t.setDaemon(true);
        return t;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    /** decodeFromInputStream: parses in the background and answers on the main thread. */
    public void c(InputStream inputStream, String cacheKey, c_2 callback, boolean closeInputStream) {
        executor.execute(() -> {
            SVGAVideoEntity entity = null;
            try {
                entity = parse(readAll(inputStream));
            } catch (IOException | RuntimeException ignored) {
                // not an SVGA file: reported as an error below
            } finally {
                if (closeInputStream && inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
            }
            SVGAVideoEntity result = entity;
            mainHandler.post(() -> {
                if (result == null) {
                    callback.a();
                } else {
                    callback.b(result);
                }
            });
        });
    }

    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("no input");
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static SVGAVideoEntity parse(byte[] bytes) throws IOException {
        if (bytes.length > 4 && bytes[0] == 'P' && bytes[1] == 'K') {
            return parseZip(bytes);
        }
        Inflater inflater = new Inflater();
        inflater.setInput(bytes);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buffer);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    break;
                }
                out.write(buffer, 0, n);
            }
        } catch (java.util.zip.DataFormatException e) {
            throw new IOException(e);
        } finally {
            inflater.end();
        }
        return parseMovieEntity(out.toByteArray());
    }

    /** SVGA 1.x: a zip whose movie.spec JSON holds movie.fps and movie.frames. */
    private static SVGAVideoEntity parseZip(byte[] bytes) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.getName().endsWith("movie.spec")) {
                    JSONObject movie = new JSONObject(new String(readAll(zip), StandardCharsets.UTF_8)).getJSONObject("movie");
                    return new SVGAVideoEntity(movie.optInt("fps", 20), movie.optInt("frames", 0));
                }
            }
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        throw new IOException("no movie.spec");
    }

    /** SVGA 2.x: MovieEntity proto; field 2 is MovieParams, whose fields 3 and 4 are fps and frames. */
    private static SVGAVideoEntity parseMovieEntity(byte[] b) throws IOException {
        int[] pos = {0};
        while (pos[0] < b.length) {
            long key = varint(b, pos);
            int field = (int) (key >>> 3);
            int type = (int) (key & 7);
            if (field == 2 && type == 2) {
                int len = (int) varint(b, pos);
                int end = pos[0] + len;
                int fps = 0;
                int frames = 0;
                while (pos[0] < end) {
                    long k = varint(b, pos);
                    int f = (int) (k >>> 3);
                    int t = (int) (k & 7);
                    if ((f == 3 || f == 4) && t == 0) {
                        int v = (int) varint(b, pos);
                        if (f == 3) {
                            fps = v;
                        } else {
                            frames = v;
                        }
                    } else {
                        skip(b, pos, t);
                    }
                }
                return new SVGAVideoEntity(fps, frames);
            }
            skip(b, pos, type);
        }
        throw new IOException("no movie params");
    }

    private static long varint(byte[] b, int[] pos) throws IOException {
        long result = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            if (pos[0] >= b.length) {
                throw new IOException("truncated");
            }
            byte x = b[pos[0]++];
            result |= (long) (x & 0x7f) << shift;
            if ((x & 0x80) == 0) {
                return result;
            }
        }
        throw new IOException("bad varint");
    }

    private static void skip(byte[] b, int[] pos, int type) throws IOException {
        switch (type) {
            case 0:
                varint(b, pos);
                break;
            case 1:
                pos[0] += 8;
                break;
            case 2:
                int len = (int) varint(b, pos);
                pos[0] += len;
                break;
            case 5:
                pos[0] += 4;
                break;
            default:
                throw new IOException("bad wire type " + type);
        }
        if (pos[0] > b.length) {
            throw new IOException("truncated");
        }
    }

    /** ParseCompletion: a() on failure, b(entity) on success. */
    public interface c_2 {
        void a();

        void b(SVGAVideoEntity videoItem);
    }
}
