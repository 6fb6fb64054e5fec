// Stand-in backend server for the welvato app: GET media/<name>.<kind>, generated placeholders that the
// answers' media links point at (baseUrl + "media/..."), and the plain web pages of data/web/ (baseUrl + "web/...").
package com.welvato.stub;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class MediaApi {

    private static final Pattern SIZE = Pattern.compile("(\\d{1,4})x(\\d{1,4})");
    private static final Map<String, String> TYPES = new HashMap<>();
    private final Map<String, byte[]> cache = new HashMap<>();

    static {
        TYPES.put("mp3", "audio/mpeg");
        TYPES.put("mp4", "video/mp4");
        TYPES.put("html", "text/html; charset=utf-8");
    }

    void register(StubServer server) {
        server.routePrefix("media/", this::media);
        server.routePrefix("web/", this::media);
    }

    private Reply media(Request r) throws IOException {
        String name = r.path.substring(r.path.indexOf('/') + 1);
        String kind = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        switch (kind) {
            case "png":
                return Reply.raw("image/png", png(name));
            case "apk":
                // An update's download (media/welvato_<version>.apk): a small stand-in file, no real package.
                return Reply.raw("application/vnd.android.package-archive", ("stand-in " + name).getBytes(StandardCharsets.UTF_8));
            default:
                // Other kinds (mp3, mp4, html ...) are small files kept in data/media/ and data/web/.
                byte[] file = file(r.path);
                return file == null ? Reply.notFound(r.path) : Reply.raw(TYPES.getOrDefault(kind, "application/octet-stream"), file);
        }
    }

    /** The bytes of data/<path> (class-path resource /server/<path>, e.g. media/x.mp3), or null. */
    static byte[] file(String path) throws IOException {
        try (InputStream in = MediaApi.class.getResourceAsStream("/server/" + path)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * A PNG of one solid colour taken from the name, sized by "WxH" in the name (e.g. banner_750x300.png),
     * else 200x200.
     */
    synchronized byte[] png(String name) throws IOException {
        byte[] bytes = cache.get(name);
        if (bytes == null) {
            System.setProperty("java.awt.headless", "true");
            Matcher m = SIZE.matcher(name);
            int w = 200;
            int h = 200;
            if (m.find()) {
                w = Math.max(1, Math.min(2000, Integer.parseInt(m.group(1))));
                h = Math.max(1, Math.min(2000, Integer.parseInt(m.group(2))));
            }
            BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            // A mid-tone colour, different per name, so placeholders tell apart and show on white or black.
            g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.55f, 0.8f));
            g.fillRect(0, 0, w, h);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            bytes = out.toByteArray();
            cache.put(name, bytes);
        }
        return bytes;
    }
}
