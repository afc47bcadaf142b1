// Stand-in for the app maker's image service (the AI object scan, erase and large-image save behind
// api.ApiRepository), which cannot be had. A loopback HTTP server (JDK httpserver, javax.imageio) that
// does the work from its input: scan finds the regions standing out from the image's dominant colour
// (a plain stand-in for the AI detector), erase fills the masked or selected pixels from their
// surroundings, large applies the session's fills to the large image. Images travel as Base64 PNG/JPEG
// in the JSON bodies of ixvelio.app.remove.network.model; answers carry PNG.
package imageserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

import javax.imageio.ImageIO;

public final class ImageServer {
    /** A pixel stands out when one channel differs from the dominant colour by more than this. */
    private static final int THRESHOLD = 48;
    private static final int MAX_OBJECTS = 20;

    /** One state of a session's image and every pixel erased on the way to it. */
    private static final class Edit {
        final BufferedImage image;
        final boolean[] erased;

        Edit(BufferedImage image, boolean[] erased) {
            this.image = image;
            this.erased = erased;
        }
    }

    private static final class Session {
        final Map<String, Edit> edits = new HashMap<>();
        final Map<String, boolean[]> objectMasks = new HashMap<>();
        String latest;
    }

    private static final class HttpError extends RuntimeException {
        final int status;

        HttpError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    private final HttpServer server;
    private final Map<String, Session> sessions = new HashMap<>();
    private final Gson gson = new Gson();
    private long nextId;

    private ImageServer(HttpServer server) {
        this.server = server;
    }

    /** Starts the server on a free loopback port. */
    public static ImageServer start() throws IOException {
        ImageServer s = new ImageServer(HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
        s.server.createContext("/scan", ex -> s.handle(ex, s::scan));
        s.server.createContext("/erase", ex -> s.handle(ex, s::erase));
        s.server.createContext("/large", ex -> s.handle(ex, s::large));
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL for api.ApiRepository (system property api.base.url). */
    public String url() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex, Function<JsonObject, JsonObject> job) throws IOException {
        int status = 200;
        JsonObject out;
        try {
            out = job.apply(JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject());
        } catch (HttpError e) {
            status = e.status;
            out = new JsonObject();
            out.addProperty("error", e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            out = new JsonObject();
            out.addProperty("error", String.valueOf(e));
        }
        byte[] body = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    // ---- jobs ----

    private JsonObject scan(JsonObject in) {
        String sessionId = text(in, "session_id");
        Session session = sessionId != null ? session(sessionId) : null;
        if (session == null) {
            sessionId = newSession(image(in, "original_image_base64"));
            session = sessions.get(sessionId);
        }
        BufferedImage image = session.edits.get(session.latest).image;
        int w = image.getWidth(), h = image.getHeight();
        int[] px = image.getRGB(0, 0, w, h, null, 0, w);
        int dominant = dominantColour(px);

        int[] label = new int[w * h];
        int[] queue = new int[w * h];
        List<int[]> regions = new ArrayList<>();
        for (int i = 0; i < px.length; i++) {
            if (label[i] == 0 && distance(px[i], dominant) > THRESHOLD) {
                regions.add(region(px, w, h, i, dominant, label, regions.size() + 1, queue));
            }
        }
        int minSize = Math.max(16, w * h / 1000);
        regions.removeIf(r -> r.length < minSize);
        regions.sort((a, b) -> b.length - a.length);

        session.objectMasks.clear();
        JsonArray objects = new JsonArray();
        for (int n = 0; n < Math.min(regions.size(), MAX_OBJECTS); n++) {
            int[] region = regions.get(n);
            int left = w, top = h, right = 0, bottom = 0;
            long contrast = 0;
            boolean[] mask = new boolean[w * h];
            for (int i : region) {
                mask[i] = true;
                left = Math.min(left, i % w);
                right = Math.max(right, i % w + 1);
                top = Math.min(top, i / w);
                bottom = Math.max(bottom, i / w + 1);
                contrast += distance(px[i], dominant);
            }
            BufferedImage maskImage = new BufferedImage(right - left, bottom - top, BufferedImage.TYPE_INT_ARGB);
            for (int i : region) {
                maskImage.setRGB(i % w - left, i / w - top, 0xFFFFFFFF);
            }
            String maskId = String.valueOf(n + 1);
            session.objectMasks.put(maskId, mask);

            JsonObject object = new JsonObject();
            object.addProperty("accuracy", String.format(Locale.ROOT, "%.2f", contrast / (255.0 * region.length)));
            object.addProperty("mask_id", maskId);
            object.addProperty("mask", png(maskImage));
            object.addProperty("object_type", "other");
            object.addProperty("object_description", "object");
            JsonArray box = new JsonArray();
            box.add(left);
            box.add(top);
            box.add(right);
            box.add(bottom);
            object.add("box", box);
            objects.add(object);
        }
        JsonObject out = new JsonObject();
        out.addProperty("session_id", sessionId);
        out.add("objects", objects);
        return out;
    }

    private JsonObject erase(JsonObject in) {
        String sessionId = text(in, "session_id");
        if (sessionId == null) {
            sessionId = newSession(image(in, "original_image_base64"));
        }
        Session session = session(sessionId);
        String oldId = text(in, "old_image_id");
        if (oldId == null) {
            oldId = session.latest;
        }
        Edit old = edit(session, oldId);
        int w = old.image.getWidth(), h = old.image.getHeight();

        boolean[] mask = new boolean[w * h];
        if (text(in, "mask_base64") != null) {
            BufferedImage brush = image(in, "mask_base64");
            for (int i = 0; i < mask.length; i++) {
                int x = (i % w) * brush.getWidth() / w, y = (i / w) * brush.getHeight() / h;
                mask[i] = (brush.getRGB(x, y) >>> 24) > 0;
            }
        }
        if (in.has("selected_objects") && in.get("selected_objects").isJsonArray()) {
            for (JsonElement id : in.getAsJsonArray("selected_objects")) {
                boolean[] objectMask = session.objectMasks.get(id.getAsString());
                if (objectMask == null || objectMask.length != mask.length) {
                    throw new HttpError(404, "unknown object " + id.getAsString());
                }
                for (int i = 0; i < mask.length; i++) {
                    mask[i] |= objectMask[i];
                }
            }
        }
        boolean[] erased = old.erased.clone();
        for (int i = 0; i < mask.length; i++) {
            erased[i] |= mask[i];
        }
        String newId = String.valueOf(++nextId);
        session.edits.put(newId, new Edit(fill(old.image, mask), erased));
        session.latest = newId;

        JsonObject out = new JsonObject();
        out.addProperty("session_id", sessionId);
        out.addProperty("old_image_id", oldId);
        out.addProperty("new_image_id", newId);
        out.addProperty("new_image_base64", png(session.edits.get(newId).image));
        return out;
    }

    private JsonObject large(JsonObject in) {
        String sessionId = text(in, "session_id");
        String imageId = text(in, "image_id");
        Edit edit = edit(session(sessionId), imageId);
        BufferedImage large = image(in, "large_image_base64");
        int w = large.getWidth(), h = large.getHeight();
        int ew = edit.image.getWidth(), eh = edit.image.getHeight();
        boolean[] mask = new boolean[w * h];
        for (int i = 0; i < mask.length; i++) {
            mask[i] = edit.erased[(i / w) * eh / h * ew + (i % w) * ew / w];
        }
        JsonObject out = new JsonObject();
        out.addProperty("session_id", sessionId);
        out.addProperty("image_id", imageId);
        out.addProperty("event_id", String.valueOf(++nextId));
        out.addProperty("large_edited_image_base64", png(fill(large, mask)));
        return out;
    }

    // ---- image work ----

    /** Most frequent colour, counted in 4-bit-per-channel bins, as the mean of its bin. */
    private static int dominantColour(int[] px) {
        int[] counts = new int[4096];
        long[][] sums = new long[4096][3];
        for (int p : px) {
            int bin = ((p >> 12) & 0xF00) | ((p >> 8) & 0xF0) | ((p >> 4) & 0xF);
            counts[bin]++;
            sums[bin][0] += (p >> 16) & 0xFF;
            sums[bin][1] += (p >> 8) & 0xFF;
            sums[bin][2] += p & 0xFF;
        }
        int best = 0;
        for (int b = 1; b < counts.length; b++) {
            if (counts[b] > counts[best]) best = b;
        }
        int n = Math.max(1, counts[best]);
        return 0xFF000000 | (int) (sums[best][0] / n) << 16 | (int) (sums[best][1] / n) << 8 | (int) (sums[best][2] / n);
    }

    private static int distance(int a, int b) {
        return Math.max(Math.abs(((a >> 16) & 0xFF) - ((b >> 16) & 0xFF)),
                Math.max(Math.abs(((a >> 8) & 0xFF) - ((b >> 8) & 0xFF)), Math.abs((a & 0xFF) - (b & 0xFF))));
    }

    /** The 4-connected pixels standing out from the dominant colour, reached from start. */
    private static int[] region(int[] px, int w, int h, int start, int dominant, int[] label, int id, int[] queue) {
        int head = 0, tail = 0;
        queue[tail++] = start;
        label[start] = id;
        while (head < tail) {
            int i = queue[head++];
            int x = i % w, y = i / w;
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
            for (int j : next) {
                if (j >= 0 && label[j] == 0 && distance(px[j], dominant) > THRESHOLD) {
                    label[j] = id;
                    queue[tail++] = j;
                }
            }
        }
        return Arrays.copyOf(queue, tail);
    }

    /**
     * Fills the masked pixels (grown by one pixel, to take in their soft edges) from the outside in:
     * each ring takes the mean of its already known 4-neighbours.
     */
    static BufferedImage fill(BufferedImage src, boolean[] mask) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = src.getRGB(0, 0, w, h, null, 0, w);
        boolean[] known = new boolean[w * h];
        for (int i = 0; i < known.length; i++) {
            int x = i % w, y = i / w;
            known[i] = !(mask[i] || x > 0 && mask[i - 1] || x < w - 1 && mask[i + 1]
                    || y > 0 && mask[i - w] || y < h - 1 && mask[i + w]);
        }
        List<Integer> ring = new ArrayList<>();
        boolean[] queued = known.clone();
        for (int i = 0; i < known.length; i++) {
            if (!known[i] && hasKnownNeighbour(known, w, h, i)) {
                ring.add(i);
                queued[i] = true;
            }
        }
        while (!ring.isEmpty()) {
            int[] colours = new int[ring.size()];
            for (int k = 0; k < colours.length; k++) {
                colours[k] = meanOfKnownNeighbours(px, known, w, h, ring.get(k));
            }
            List<Integer> next = new ArrayList<>();
            for (int k = 0; k < colours.length; k++) {
                int i = ring.get(k);
                px[i] = colours[k];
                known[i] = true;
                int x = i % w, y = i / w;
                int[] around = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
                for (int j : around) {
                    if (j >= 0 && !queued[j]) {
                        queued[j] = true;
                        next.add(j);
                    }
                }
            }
            ring = next;
        }
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        out.setRGB(0, 0, w, h, px, 0, w);
        return out;
    }

    private static boolean hasKnownNeighbour(boolean[] known, int w, int h, int i) {
        int x = i % w, y = i / w;
        return x > 0 && known[i - 1] || x < w - 1 && known[i + 1] || y > 0 && known[i - w] || y < h - 1 && known[i + w];
    }

    private static int meanOfKnownNeighbours(int[] px, boolean[] known, int w, int h, int i) {
        int x = i % w, y = i / w;
        int[] around = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
        long a = 0, r = 0, g = 0, b = 0;
        int n = 0;
        for (int j : around) {
            if (j >= 0 && known[j]) {
                a += px[j] >>> 24;
                r += (px[j] >> 16) & 0xFF;
                g += (px[j] >> 8) & 0xFF;
                b += px[j] & 0xFF;
                n++;
            }
        }
        return (int) (a / n) << 24 | (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
    }

    // ---- sessions and transport ----

    private String newSession(BufferedImage image) {
        String id = UUID.randomUUID().toString();
        Session session = new Session();
        session.edits.put(id, new Edit(image, new boolean[image.getWidth() * image.getHeight()]));
        session.latest = id;
        sessions.put(id, session);
        return id;
    }

    private Session session(String id) {
        Session session = id == null ? null : sessions.get(id);
        if (session == null) throw new HttpError(404, "unknown session " + id);
        return session;
    }

    private static Edit edit(Session session, String imageId) {
        Edit edit = imageId == null ? null : session.edits.get(imageId);
        if (edit == null) throw new HttpError(404, "unknown image " + imageId);
        return edit;
    }

    private static String text(JsonObject in, String name) {
        JsonElement e = in.get(name);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? null : e.getAsString();
    }

    private static BufferedImage image(JsonObject in, String name) {
        String base64 = text(in, name);
        if (base64 == null) throw new HttpError(400, name + " missing");
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
            if (image == null) throw new HttpError(400, name + " is no PNG or JPEG");
            return image;
        } catch (IOException | IllegalArgumentException e) {
            throw new HttpError(400, name + ": " + e.getMessage());
        }
    }

    private static String png(BufferedImage image) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", bytes);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(bytes.toByteArray());
    }
}
