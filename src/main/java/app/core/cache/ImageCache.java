/*
 * Keeps an access-ordered map of file name to byte size plus their running total. trimToSize
 * evicts from the oldest end and logs each removal, needsRebuild compares logged operations with
 * live entries, and rebuild writes one CLEAN line per entry. The constructor leaves writer null,
 * so it must be opened before trimToSize or rebuild run.
 */
package app.core.cache;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Files in one folder, bounded by their total size, with a journal of the entries (one line each,
 * least recently used first). CacheFlushTask trims it and rewrites the journal once enough
 * operations have piled up in it.
 */
public class ImageCache {
    public final File directory;
    public final long maxSize;
    /**
     * accessOrder true: each get or put moves the key to the end, so iteration starts at the least
     * recently used.
     */
    public final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(0, 0.75f, true);
    public Writer writer;
    public long size;
    public int pendingOps;

    public ImageCache(File directory, long maxSize) {
        this.directory = directory;
        this.maxSize = maxSize;
    }

    public static Writer getWriter(ImageCache cache) {
        return cache.writer;
    }

    /**
     * Deletes the least recently used files until the total fits in maxSize.
     */
    public static void trimToSize(ImageCache cache) throws IOException {
        Iterator<Map.Entry<String, Long>> it = cache.entries.entrySet().iterator();
        // Example: maxSize 100, size 150, entries a=30, b=40, c=50 in that order: a goes (120),
        // then b (80), and c stays.
        while (cache.size > cache.maxSize && it.hasNext()) {
            Map.Entry<String, Long> eldest = it.next();
            new File(cache.directory, eldest.getKey()).delete();
            cache.size -= eldest.getValue();
            it.remove();
            cache.writer.write("REMOVE " + eldest.getKey() + "\n");
            cache.pendingOps++;
        }
        cache.writer.flush();
    }

    /**
     * The journal is rewritten once it holds at least 2000 lines that no longer describe an entry.
     */
    public static boolean needsRebuild(ImageCache cache) {
        // Example: 2500 pending operations with 3000 entries gives false; with 1000 entries it
        // gives true.
        return cache.pendingOps >= 2000 && cache.pendingOps >= cache.entries.size();
    }

    /**
     * Writes a fresh journal with one line per entry and switches the writer to it.
     */
    public static void rebuild(ImageCache cache) throws IOException {
        cache.writer.close();
        File journal = new File(cache.directory, "journal");
        // false truncates the old journal; pendingOps is left as it was, so needsRebuild keeps
        // returning true until setPendingOps lowers it.
        Writer fresh = new FileWriter(journal, false);
        for (Map.Entry<String, Long> entry : cache.entries.entrySet()) {
            fresh.write("CLEAN " + entry.getKey() + " " + entry.getValue() + "\n");
        }
        fresh.flush();
        cache.writer = fresh;
    }

    public static void setPendingOps(ImageCache cache, int pendingOps) {
        cache.pendingOps = pendingOps;
    }
}
