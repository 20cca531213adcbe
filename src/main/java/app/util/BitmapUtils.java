/*
 * Builds launcher icon bitmaps by drawing a caller's icon bitmap over a background made from a
 * default drawable. toIconDrawable hands off to composeIcon, which scales the default to the
 * icon's width and asks overlayBitmap to cut it to the shape of the bitmap from
 * AppObject.loadCachedBitmap. When that bitmap is missing, composeIcon draws a smaller centred
 * copy of the default instead. The icon goes on top in both cases. scaleBitmap is the shared
 * resizer, and loadSvgBitmap renders an SVG file into a bitmap of a given size.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.valdario.launcher.AppObject;

import java.io.FileInputStream;
import java.io.InputStream;

import com.caverock.androidsvg.SVG;

public class BitmapUtils {
    /**
     * With DST_IN, a draw keeps the pixels already on the canvas only where the drawn bitmap is
     * opaque, multiplying their alpha by its alpha.
     */
    public static final Xfermode DST_IN_XFERMODE = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    public BitmapUtils() {
    }

    /**
     * Stretches each axis on its own, so aspect ratio is not kept: a 100x50 source asked for 48x48
     * gets factors 0.48 and 0.96. The false flag turns off filtering, and a null source gives
     * null.
     */
    public static Bitmap scaleBitmap(Bitmap src, int newWidth, int newHeight) {
        if (src == null)
            return null;
        int widht = src.getWidth();
        int height = src.getHeight();

        float scaleWidht = ((float) newWidth) / widht;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidht, scaleHeight);
        return Bitmap.createBitmap(src, 0, 0, widht, height, matrix, false);
    }

    /**
     * A null drawBitmap returns defaultDrawable unchanged after logging the icon series; otherwise
     * the composed bitmap is wrapped in a new drawable.
     */
    public static Drawable toIconDrawable(Bitmap drawBitmap, Drawable defaultDrawable) {
        if (drawBitmap == null) {
            Logger.info("icon name = " + PreferenceStore.getInstance().getIconSeries());
            return defaultDrawable;
        }
        return new BitmapDrawable(BitmapUtils.composeIcon(drawBitmap, defaultDrawable));
    }


    /**
     * The default drawable is scaled to a bWidth x bWidth square. If overlayBitmap can't build a
     * masked background (no cached bitmap), the fallback path draws it at bWidth / sqrt(2),
     * centred.
     */
    public static Bitmap composeIcon(Bitmap iconDrawBitmap, Drawable defaultDrawable) {
        Bitmap defBitmap = DensityUtils.toBitmap(defaultDrawable);
        int bWidth = iconDrawBitmap.getWidth();
        int bHeight = iconDrawBitmap.getHeight();
        // Side of the square that fits in a circle of diameter bWidth: for 192 it is (int) 135.76
        // = 135.
        int tempSize = (int) (bWidth / Math.sqrt(2));
        Bitmap scaledDefBitmap = scaleBitmap(defBitmap, bWidth, bWidth);
        // overlayBitmap returns null when the cached bitmap is null, which selects the fallback
        // branch below.
        Bitmap cacheBimap = overlayBitmap(scaledDefBitmap, AppObject.loadCachedBitmap(bWidth, bWidth), bWidth);
        Bitmap realBitmap = Bitmap.createBitmap(bWidth, bHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(realBitmap);
        if (cacheBimap == null) {
            // Centres the fallback: with bWidth = bHeight = 192 and tempSize 135, dx and dy are
            // both 28.5.
            float dx = ((float) (bWidth - tempSize)) / 2;
            float dy = ((float) (bHeight - tempSize)) / 2;
            canvas.translate(dx, dy);
            canvas.drawBitmap(scaleBitmap(defBitmap, tempSize, tempSize), new Matrix(), new Paint());
            // Translating back puts the icon at the origin, unshifted.
            canvas.translate(-dx, -dy);
            canvas.drawBitmap(iconDrawBitmap, new Matrix(), new Paint());
        } else {
            canvas.drawBitmap(cacheBimap, new Matrix(), new Paint());
            canvas.drawBitmap(iconDrawBitmap, new Matrix(), new Paint());
        }
        return realBitmap;
    }

    /**
     * Renders the SVG at path to fill a new w x h bitmap. Any failure, such as a missing file or
     * bad SVG, is printed and gives null, and the stream is closed either way.
     */
    public static Bitmap loadSvgBitmap(String path, int w, int h) {
        try (InputStream stream = new FileInputStream(path)) {
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            SVG.getFromInputStream(stream).renderToCanvas(new Canvas(bitmap), new RectF(0, 0, w, h));
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns a max x max bitmap holding defaultBitmap centred and cut to svgBitMap's shape, or
     * null without svgBitMap.
     */
    public static Bitmap overlayBitmap(Bitmap defaultBitmap, Bitmap svgBitMap, int max) {
        if (svgBitMap == null) {
            Logger.info("svgbitmap == null !!!");
            return null;
        }
        Bitmap resultBitmap = Bitmap.createBitmap(max, max, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(resultBitmap);
        int w = defaultBitmap.getWidth();
        int h = defaultBitmap.getHeight();
        Logger.info("icon size::w = " + w);
        Logger.info("icon size::h = " + h);
        // A 100-pixel bitmap in max 192 gives 46; a 200-pixel one gives -4, cropping its edges.
        float dx = ((float) (max - w)) / 2;
        float dy = ((float) (max - h)) / 2;
        Logger.info("icon size::dx = " + dx + "  dy = " + dy);
        Paint paint = new Paint();
        mCanvas.translate(dx, dy);
        mCanvas.drawBitmap(defaultBitmap, new Matrix(), paint);
        // Set only after the first draw, so defaultBitmap is painted normally and only the mask
        // uses DST_IN.
        paint.setXfermode(DST_IN_XFERMODE);
        // The mask is drawn at the origin, lined up with the whole result rather than the shifted
        // bitmap.
        mCanvas.translate(-dx, -dy);
        mCanvas.drawBitmap(svgBitMap, new Matrix(), paint);
        return resultBitmap;
    }

}
