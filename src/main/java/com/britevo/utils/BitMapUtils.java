package com.britevo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitMapUtils {
    /** Longest side, in pixels, that a compressed image keeps. */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    /**
     * Decodes the file:// image, scaled down to at most MAX_SIDE, and writes it as JPEG into the
     * cache dir under the source name with a ".jpg" ending. Returns that file, or null when the
     * image cannot be read or written.
     */
    public static File getBitmapFormUriToFile(Context context, Uri uri) {
        String path = uri.getPath();
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        File dir = new File(context.getCacheDir(), "ranger_image");
        dir.mkdirs();
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        File out = new File(dir, (dot > 0 ? name.substring(0, dot) : name) + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
            return out;
        } catch (IOException e) {
            return null;
        } finally {
            bitmap.recycle();
        }
    }
}
