/*
 * The files the stand-in server (StandInServer) serves, made at start for every address its data
 * set lists: solid-colour placeholder images (PNG, GIF, JPEG by the name's extension, the colour
 * taken from the name), icon-pack zips of PNGs named as AppIconUtils reads them, live-wallpaper
 * zips holding lwp/lwp.xml for WallpaperDetailActivity to unpack under preview/, small game pages,
 * and the forecast icons under weather/icon/.
 */
package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Builds every file body in memory, keyed by its path relative to the server base, so the server
 * answers from the map without touching the disk.
 */
public class StandInFiles {

    /**
     * Sets AWT headless first so image encoding needs no display. It then adds a GIF for each
     * city's current condition code and for each forecast code. A code seen more than once keeps
     * the image put last.
     */
    public static void build(JsonObject data, String base, Map<String, byte[]> files) throws IOException {
        System.setProperty("java.awt.headless", "true");
        collect(data, base, files);
        for (JsonElement city : data.getAsJsonArray("cities")) {
            JsonObject c = city.getAsJsonObject();
            files.put("weather/icon/" + c.getAsJsonObject("current_observation").getAsJsonObject("condition").get("code").getAsInt() + ".gif",
                    image("weather" + c.get("city"), "gif"));
            for (JsonElement day : c.getAsJsonArray("forecasts")) {
                int code = day.getAsJsonObject().get("code").getAsInt();
                files.put("weather/icon/" + code + ".gif", image("weather" + code, "gif"));
            }
        }
    }

    /**
     * Depth-first walk over every JSON value. Only primitive values that start with base and don't
     * end in a slash count as files, e.g. base + "res/lwp/rose.zip" is stored under
     * res/lwp/rose.zip.
     */
    static void collect(JsonElement e, String base, Map<String, byte[]> files) throws IOException {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> child : e.getAsJsonObject().entrySet()) collect(child.getValue(), base, files);
        } else if (e.isJsonArray()) {
            for (JsonElement child : e.getAsJsonArray()) collect(child, base, files);
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith(base) && !e.getAsString().endsWith("/")) {
            String path = e.getAsString().substring(base.length());
            files.put(path, file(path));
        }
    }

    /**
     * The kind of file is chosen by folder and extension: icon-pack zip, live-wallpaper zip, HTML
     * page, and otherwise an image. The name must contain a dot, or substring(0, -1) throws.
     */
    static byte[] file(String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        // For res/lwp/rose.zip, name is rose.zip, stem is rose and ext is zip.
        String stem = name.substring(0, name.lastIndexOf('.'));
        String ext = name.substring(name.lastIndexOf('.') + 1);
        if (path.startsWith("res/icons/") && ext.equals("zip")) {
            // an icon series "<type>_<id>": lwp_<series><suffix>.png for some PackageIds suffixes,
            // the _bg.png backdrop, the search screen's _41.png and _theme.png and the _path.svg mask
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            for (String suffix : new String[]{"_1", "_2", "_3", "_5", "_6", "_7", "_bg", "_41", "_theme"}) {
                // Each PNG is coloured from the stem plus its suffix, so the images in one pack
                // get their own hues.
                put(zip, "lwp_" + stem + suffix + ".png", image(stem + suffix, "png"));
            }
            // A filled circle of radius 46 centred at 48,48 leaves a 2-pixel margin inside the
            // 96x96 box.
            put(zip, "lwp_" + stem + "_path.svg", ("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"96\" height=\"96\">"
                    + "<circle cx=\"48\" cy=\"48\" r=\"46\"/></svg>").getBytes(StandardCharsets.UTF_8));
            // The zip must be closed before toByteArray, because closing writes the central
            // directory an unzipper needs.
            zip.close();
            return bytes.toByteArray();
        }
        if (path.startsWith("res/lwp/") && ext.equals("zip")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(bytes);
            // The scene file names the stem and has one layer pointing at bg.png, which is written
            // beside it under lwp/.
            put(zip, "lwp/lwp.xml", ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<lwp name=\"" + stem
                    + "\">\n    <layer image=\"bg.png\"/>\n</lwp>\n").getBytes(StandardCharsets.UTF_8));
            put(zip, "lwp/bg.png", image(stem, "png"));
            zip.close();
            return bytes.toByteArray();
        }
        if (ext.equals("html")) {
            return ("<!DOCTYPE html><html><body><h1>" + stem + "</h1><p>Stand-in game page.</p></body></html>")
                    .getBytes(StandardCharsets.UTF_8);
        }
        // Any other extension is written through ImageIO, with jpg mapped to the jpeg writer name.
        // Here the hue comes from the whole path. An extension ImageIO has no writer for makes
        // write answer false and leaves the body empty.
        return image(path, ext.equals("jpg") ? "jpeg" : ext);
    }

    /** A 96x96 image of one colour, the hue taken from the name. */
    static byte[] image(String name, String format) throws IOException {
        // An RGB image without alpha lets the same pixels be written as PNG, GIF or JPEG.
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        // Only the low 8 bits of the name's hash pick the hue, out of 256, at fixed saturation
        // 0.55 and brightness 0.85, so a name always gets the same colour. E.g. low bits 0x80 give
        // hue 128/255, about 0.5.
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.55f, 0.85f);
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ImageIO.write(image, format, bytes);
        return bytes.toByteArray();
    }

    /**
     * Each entry is closed before the next putNextEntry, as ZipOutputStream needs.
     */
    static void put(ZipOutputStream zip, String name, byte[] bytes) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(bytes);
        zip.closeEntry();
    }
}
