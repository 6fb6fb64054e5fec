// Stand-in for Sharp (com.pixplicity.sharp), not served by the registry: only the members this app calls.
package com.pixplicity.sharp;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.Xml;
import android.view.View;
import android.widget.ImageView;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses an SVG string into a Drawable: rect, circle, ellipse, line, polyline, polygon and path
 * (all commands; arcs as short lines), nested in g with transforms, painted with fill, stroke,
 * their opacities and the group opacity. A gradient paints as its first stop colour; text, images
 * and filters are not drawn. A parse failure throws IllegalArgumentException.
 */
public class Sharp {
    private static final List<String> INHERITED = Arrays.asList("fill", "stroke", "stroke-width",
            "fill-opacity", "stroke-opacity", "fill-rule", "stroke-linecap", "stroke-linejoin", "stop-color");
    /** Elements whose content is not drawn where it stands. */
    private static final List<String> HIDDEN = Arrays.asList("defs", "clipPath", "mask", "symbol", "pattern",
            "marker", "linearGradient", "radialGradient", "style", "title", "desc", "text", "filter");
    private static final Pattern NUMBER = Pattern.compile("[-+]?(?:\\d*\\.\\d+|\\d+\\.?)(?:[eE][-+]?\\d+)?");
    private static final Pattern PATH_TOKEN = Pattern.compile("([MmZzLlHhVvCcSsQqTtAa])|" + NUMBER.pattern());
    private static final Pattern TRANSFORM = Pattern.compile("(\\w+)\\s*\\(([^)]*)\\)");

    private final String svg;

    private Sharp(String svg) {
        this.svg = svg;
    }

    public static Sharp loadString(String svg) {
        return new Sharp(svg);
    }

    /**
     * Shows the drawing in an ImageView, or as the background of any other view.
     */
    public void into(View view) {
        SvgDrawable drawable = parse(svg);
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(drawable);
        } else {
            view.setBackground(drawable);
        }
    }

    private static final class State {
        final Map<String, String> props = new HashMap<>();
        final Matrix matrix = new Matrix();
        float opacity = 1;
    }

    private static SvgDrawable parse(String svg) {
        SvgDrawable drawable = new SvgDrawable();
        Map<String, Integer> gradients = new HashMap<>();
        String gradientId = null;
        Deque<State> stack = new ArrayDeque<>();
        State cur = new State();
        cur.props.put("fill", "#000000");
        int hidden = 0;
        boolean sized = false;
        try {
            XmlPullParser p = Xml.newPullParser();
            try {
                p.setFeature("http://xmlpull.org/v1/doc/features.html#relaxed", true);
            } catch (Exception ignored) {
                // Strict parsing then.
            }
            p.setInput(new StringReader(svg));
            for (int ev = p.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = p.next()) {
                if (ev == XmlPullParser.START_TAG) {
                    String name = localName(p.getName());
                    Map<String, String> attrs = new HashMap<>();
                    for (int i = 0; i < p.getAttributeCount(); i++) {
                        attrs.put(localName(p.getAttributeName(i)), p.getAttributeValue(i));
                    }
                    State next = child(cur, attrs);
                    stack.push(cur);
                    cur = next;
                    // A gradient keeps only its first stop's colour and later paints flat with it;
                    // Sharp builds a LinearGradient or RadialGradient shader from all the stops
                    // instead.
                    if (name.endsWith("Gradient")) {
                        gradientId = attrs.get("id");
                    } else if (name.equals("stop") && gradientId != null && !gradients.containsKey(gradientId)) {
                        Integer c = color(cur.props.get("stop-color"), gradients);
                        gradients.put(gradientId, c == null ? Color.BLACK : c);
                    }
                    // Text counts as hidden here, so its content is never drawn, whereas Sharp
                    // draws text and tspan elements.
                    if (HIDDEN.contains(name)) {
                        hidden++;
                    } else if (name.equals("svg") && !sized) {
                        sized = true;
                        drawable.width = length(attrs.get("width"));
                        drawable.height = length(attrs.get("height"));
                        float[] vb = numbers(attrs.get("viewBox"));
                        if (vb.length == 4) {
                            drawable.viewBox.set(vb[0], vb[1], vb[0] + vb[2], vb[1] + vb[3]);
                        }
                    } else if (hidden == 0) {
                        Path path = shape(name, attrs);
                        if (path != null) {
                            add(drawable, path, cur, gradients);
                        }
                    }
                } else if (ev == XmlPullParser.END_TAG) {
                    if (HIDDEN.contains(localName(p.getName()))) {
                        hidden--;
                    }
                    cur = stack.isEmpty() ? cur : stack.pop();
                }
            }
        } catch (Exception e) {
            // Sharp reports a bad document with its own SvgParseException, where this stub throws
            // IllegalArgumentException.
            throw new IllegalArgumentException("Cannot parse SVG: " + e.getMessage(), e);
        }
        drawable.finishSize();
        return drawable;
    }

    private static String localName(String name) {
        return name.substring(name.indexOf(':') + 1);
    }

    private static State child(State parent, Map<String, String> attrs) {
        State s = new State();
        s.props.putAll(parent.props);
        s.matrix.set(parent.matrix);
        Map<String, String> own = new HashMap<>(attrs);
        String style = attrs.get("style");
        if (style != null) {
            for (String decl : style.split(";")) {
                int colon = decl.indexOf(':');
                if (colon > 0) {
                    own.put(decl.substring(0, colon).trim(), decl.substring(colon + 1).trim());
                }
            }
        }
        for (String key : INHERITED) {
            if (own.containsKey(key)) {
                s.props.put(key, own.get(key));
            }
        }
        s.opacity = parent.opacity * num(own.get("opacity"), 1);
        if (attrs.get("transform") != null) {
            s.matrix.preConcat(transform(attrs.get("transform")));
        }
        return s;
    }

    private static Matrix transform(String value) {
        Matrix m = new Matrix();
        Matcher t = TRANSFORM.matcher(value);
        while (t.find()) {
            float[] a = numbers(t.group(2));
            String op = t.group(1);
            if (op.equals("matrix") && a.length == 6) {
                Matrix o = new Matrix();
                o.setValues(new float[]{a[0], a[2], a[4], a[1], a[3], a[5], 0, 0, 1});
                m.preConcat(o);
            } else if (op.equals("translate") && a.length > 0) {
                m.preTranslate(a[0], a.length > 1 ? a[1] : 0);
            } else if (op.equals("scale") && a.length > 0) {
                m.preScale(a[0], a.length > 1 ? a[1] : a[0]);
            } else if (op.equals("rotate") && a.length > 0) {
                if (a.length == 3) {
                    m.preRotate(a[0], a[1], a[2]);
                } else {
                    m.preRotate(a[0]);
                }
            } else if (op.equals("skewX") && a.length > 0) {
                m.preSkew((float) Math.tan(Math.toRadians(a[0])), 0);
            } else if (op.equals("skewY") && a.length > 0) {
                m.preSkew(0, (float) Math.tan(Math.toRadians(a[0])));
            }
        }
        return m;
    }

    private static Path shape(String name, Map<String, String> a) {
        Path path = new Path();
        if (name.equals("rect")) {
            float rx = num(a.get("rx"), num(a.get("ry"), 0));
            float ry = num(a.get("ry"), rx);
            float x = num(a.get("x"), 0);
            float y = num(a.get("y"), 0);
            path.addRoundRect(new RectF(x, y, x + num(a.get("width"), 0), y + num(a.get("height"), 0)),
                    rx, ry, Path.Direction.CW);
        } else if (name.equals("circle")) {
            path.addCircle(num(a.get("cx"), 0), num(a.get("cy"), 0), num(a.get("r"), 0), Path.Direction.CW);
        } else if (name.equals("ellipse")) {
            float cx = num(a.get("cx"), 0);
            float cy = num(a.get("cy"), 0);
            float rx = num(a.get("rx"), 0);
            float ry = num(a.get("ry"), 0);
            path.addOval(new RectF(cx - rx, cy - ry, cx + rx, cy + ry), Path.Direction.CW);
        } else if (name.equals("line")) {
            path.moveTo(num(a.get("x1"), 0), num(a.get("y1"), 0));
            path.lineTo(num(a.get("x2"), 0), num(a.get("y2"), 0));
        } else if (name.equals("polyline") || name.equals("polygon")) {
            float[] pts = numbers(a.get("points"));
            for (int i = 0; i + 1 < pts.length; i += 2) {
                if (i == 0) {
                    path.moveTo(pts[i], pts[i + 1]);
                } else {
                    path.lineTo(pts[i], pts[i + 1]);
                }
            }
            if (name.equals("polygon")) {
                path.close();
            }
        } else if (name.equals("path")) {
            pathData(path, a.get("d") == null ? "" : a.get("d"));
        } else {
            return null;
        }
        return path;
    }

    private static void pathData(Path path, String d) {
        List<String> tokens = new ArrayList<>();
        Matcher m = PATH_TOKEN.matcher(d);
        while (m.find()) {
            tokens.add(m.group());
        }
        float x = 0, y = 0, startX = 0, startY = 0, ctrlX = 0, ctrlY = 0;
        char cmd = 'M';
        char prev = ' ';
        int i = 0;
        while (i < tokens.size()) {
            if (Character.isLetter(tokens.get(i).charAt(0))) {
                cmd = tokens.get(i++).charAt(0);
                if (cmd == 'Z' || cmd == 'z') {
                    path.close();
                    x = startX;
                    y = startY;
                    prev = cmd;
                    continue;
                }
            }
            if (i >= tokens.size()) {
                break;
            }
            float ox = Character.isLowerCase(cmd) ? x : 0;
            float oy = Character.isLowerCase(cmd) ? y : 0;
            float[] n = new float[7];
            int count = "MLTHVSQCA".indexOf(Character.toUpperCase(cmd));
            count = new int[]{2, 2, 2, 1, 1, 4, 4, 6, 7}[count];
            if (i + count > tokens.size()) {
                break;
            }
            for (int k = 0; k < count; k++) {
                n[k] = Float.parseFloat(tokens.get(i + k));
            }
            i += count;
            char up = Character.toUpperCase(cmd);
            boolean smoothCubic = "CcSs".indexOf(prev) >= 0;
            boolean smoothQuad = "QqTt".indexOf(prev) >= 0;
            switch (up) {
                case 'M':
                    x = ox + n[0];
                    y = oy + n[1];
                    path.moveTo(x, y);
                    startX = x;
                    startY = y;
                    cmd = Character.isLowerCase(cmd) ? 'l' : 'L';
                    break;
                case 'L':
                    x = ox + n[0];
                    y = oy + n[1];
                    path.lineTo(x, y);
                    break;
                case 'H':
                    x = ox + n[0];
                    path.lineTo(x, y);
                    break;
                case 'V':
                    y = oy + n[0];
                    path.lineTo(x, y);
                    break;
                case 'C':
                    path.cubicTo(ox + n[0], oy + n[1], ox + n[2], oy + n[3], ox + n[4], oy + n[5]);
                    ctrlX = ox + n[2];
                    ctrlY = oy + n[3];
                    x = ox + n[4];
                    y = oy + n[5];
                    break;
                case 'S':
                    path.cubicTo(smoothCubic ? 2 * x - ctrlX : x, smoothCubic ? 2 * y - ctrlY : y,
                            ox + n[0], oy + n[1], ox + n[2], oy + n[3]);
                    ctrlX = ox + n[0];
                    ctrlY = oy + n[1];
                    x = ox + n[2];
                    y = oy + n[3];
                    break;
                case 'Q':
                    path.quadTo(ox + n[0], oy + n[1], ox + n[2], oy + n[3]);
                    ctrlX = ox + n[0];
                    ctrlY = oy + n[1];
                    x = ox + n[2];
                    y = oy + n[3];
                    break;
                case 'T':
                    ctrlX = smoothQuad ? 2 * x - ctrlX : x;
                    ctrlY = smoothQuad ? 2 * y - ctrlY : y;
                    x = ox + n[0];
                    y = oy + n[1];
                    path.quadTo(ctrlX, ctrlY, x, y);
                    break;
                default: // 'A'
                    arc(path, x, y, n[0], n[1], n[2], n[3] != 0, n[4] != 0, ox + n[5], oy + n[6]);
                    x = ox + n[5];
                    y = oy + n[6];
                    break;
            }
            prev = up == 'M' ? 'M' : cmd;
        }
    }

    /** An elliptical arc from (x0, y0) to (x, y), drawn as short lines. */
    private static void arc(Path path, float x0, float y0, float rx, float ry, float angle,
                            boolean large, boolean sweep, float x, float y) {
        if (rx == 0 || ry == 0) {
            path.lineTo(x, y);
            return;
        }
        if (x0 == x && y0 == y) {
            return;
        }
        double phi = Math.toRadians(angle);
        double cos = Math.cos(phi);
        double sin = Math.sin(phi);
        double dx = (x0 - x) / 2.0;
        double dy = (y0 - y) / 2.0;
        double x1 = cos * dx + sin * dy;
        double y1 = -sin * dx + cos * dy;
        double rX = Math.abs(rx);
        double rY = Math.abs(ry);
        double lambda = x1 * x1 / (rX * rX) + y1 * y1 / (rY * rY);
        if (lambda > 1) {
            rX *= Math.sqrt(lambda);
            rY *= Math.sqrt(lambda);
        }
        double num = rX * rX * rY * rY - rX * rX * y1 * y1 - rY * rY * x1 * x1;
        double den = rX * rX * y1 * y1 + rY * rY * x1 * x1;
        double coef = Math.sqrt(Math.max(0, num / den)) * (large == sweep ? -1 : 1);
        double cx1 = coef * rX * y1 / rY;
        double cy1 = -coef * rY * x1 / rX;
        double cx = cos * cx1 - sin * cy1 + (x0 + x) / 2.0;
        double cy = sin * cx1 + cos * cy1 + (y0 + y) / 2.0;
        double start = Math.atan2((y1 - cy1) / rY, (x1 - cx1) / rX);
        double extent = Math.atan2((-y1 - cy1) / rY, (-x1 - cx1) / rX) - start;
        if (!sweep && extent > 0) {
            extent -= 2 * Math.PI;
        } else if (sweep && extent < 0) {
            extent += 2 * Math.PI;
        }
        // Each step covers at most 10 degrees, so for a quarter arc (extent π/2) the result is
        // ceil(9) = 9 steps: eight inner points and then the end point. Sharp draws arcs as true
        // curves instead.
        int steps = Math.max(1, (int) Math.ceil(Math.abs(extent) / (Math.PI / 18)));
        for (int k = 1; k < steps; k++) {
            double t = start + extent * k / steps;
            path.lineTo((float) (cx + rX * Math.cos(t) * cos - rY * Math.sin(t) * sin),
                    (float) (cy + rX * Math.cos(t) * sin + rY * Math.sin(t) * cos));
        }
        path.lineTo(x, y);
    }

    private static void add(SvgDrawable drawable, Path path, State s, Map<String, Integer> gradients) {
        path.transform(s.matrix);
        if ("evenodd".equals(s.props.get("fill-rule"))) {
            path.setFillType(Path.FillType.EVEN_ODD);
        }
        Integer fill = color(s.props.get("fill"), gradients);
        if (fill != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(withAlpha(fill, s.opacity * num(s.props.get("fill-opacity"), 1)));
            drawable.add(path, paint);
        }
        Integer stroke = color(s.props.get("stroke"), gradients);
        if (stroke != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(withAlpha(stroke, s.opacity * num(s.props.get("stroke-opacity"), 1)));
            paint.setStrokeWidth(s.matrix.mapRadius(num(s.props.get("stroke-width"), 1)));
            String cap = s.props.get("stroke-linecap");
            paint.setStrokeCap("round".equals(cap) ? Paint.Cap.ROUND : "square".equals(cap) ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
            String join = s.props.get("stroke-linejoin");
            paint.setStrokeJoin("round".equals(join) ? Paint.Join.ROUND : "bevel".equals(join) ? Paint.Join.BEVEL : Paint.Join.MITER);
            drawable.add(path, paint);
        }
    }

    private static int withAlpha(int color, float alpha) {
        int a = Math.round(Color.alpha(color) * Math.max(0, Math.min(1, alpha)));
        return (color & 0x00FFFFFF) | (a << 24);
    }

    /** A colour, or null for none. */
    private static Integer color(String v, Map<String, Integer> gradients) {
        if (v == null || v.trim().equals("none") || v.trim().equals("transparent")) {
            return null;
        }
        v = v.trim();
        if (v.startsWith("url(")) {
            String id = v.substring(v.indexOf('#') + 1).replace(")", "").trim();
            return gradients.containsKey(id) ? gradients.get(id) : Color.GRAY;
        }
        if (v.startsWith("rgb")) {
            float[] c = numbers(v);
            if (c.length >= 3) {
                boolean percent = v.contains("%");
                return Color.argb(c.length > 3 ? Math.round(c[3] * 255) : 255,
                        channel(c[0], percent), channel(c[1], percent), channel(c[2], percent));
            }
        }
        if (v.length() == 4 && v.startsWith("#")) {
            v = "#" + v.charAt(1) + v.charAt(1) + v.charAt(2) + v.charAt(2) + v.charAt(3) + v.charAt(3);
        }
        try {
            return Color.parseColor(v);
        } catch (IllegalArgumentException e) {
            return Color.BLACK;
        }
    }

    private static int channel(float value, boolean percent) {
        return Math.max(0, Math.min(255, Math.round(percent ? value * 2.55f : value)));
    }

    /** An absolute length such as "120px"; a percentage or a missing value gives 0. */
    private static float length(String value) {
        return value == null || value.contains("%") ? 0 : num(value, 0);
    }

    /** The leading number of a length such as "12px", or def. */
    private static float num(String value, float def) {
        float[] n = numbers(value);
        return n.length > 0 ? n[0] : def;
    }

    private static float[] numbers(String value) {
        if (value == null) {
            return new float[0];
        }
        List<Float> list = new ArrayList<>();
        Matcher m = NUMBER.matcher(value);
        while (m.find()) {
            list.add(Float.parseFloat(m.group()));
        }
        float[] out = new float[list.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = list.get(i);
        }
        return out;
    }

    /** Draws the parsed shapes with the viewBox fitted, centred, into its bounds. */
    private static final class SvgDrawable extends Drawable {
        final RectF viewBox = new RectF();
        final List<Path> paths = new ArrayList<>();
        final List<Paint> paints = new ArrayList<>();
        float width;
        float height;
        int alpha = 255;

        void add(Path path, Paint paint) {
            paths.add(path);
            paints.add(paint);
        }

        void finishSize() {
            if (viewBox.isEmpty() && width > 0 && height > 0) {
                viewBox.set(0, 0, width, height);
            }
            if (viewBox.isEmpty()) {
                RectF bounds = new RectF();
                for (Path path : paths) {
                    RectF r = new RectF();
                    path.computeBounds(r, true);
                    bounds.union(r);
                }
                viewBox.set(bounds);
            }
            if (width <= 0 || height <= 0) {
                width = viewBox.width();
                height = viewBox.height();
            }
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            if (viewBox.isEmpty() || b.isEmpty()) {
                return;
            }
            float s = Math.min(b.width() / viewBox.width(), b.height() / viewBox.height());
            int saved = alpha < 255
                    ? canvas.saveLayerAlpha(new RectF(b), alpha)
                    : canvas.save();
            canvas.translate(b.left + (b.width() - viewBox.width() * s) / 2, b.top + (b.height() - viewBox.height() * s) / 2);
            canvas.scale(s, s);
            canvas.translate(-viewBox.left, -viewBox.top);
            for (int i = 0; i < paths.size(); i++) {
                canvas.drawPath(paths.get(i), paints.get(i));
            }
            canvas.restoreToCount(saved);
        }

        @Override
        public int getIntrinsicWidth() {
            return width > 0 ? Math.round(width) : -1;
        }

        @Override
        public int getIntrinsicHeight() {
            return height > 0 ? Math.round(height) : -1;
        }

        @Override
        public void setAlpha(int alpha) {
            this.alpha = alpha;
            invalidateSelf();
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            for (Paint paint : paints) {
                paint.setColorFilter(colorFilter);
            }
            invalidateSelf();
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
