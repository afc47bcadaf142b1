/*
 * Loads, saves, scales and Base64-encodes bitmaps. Gallery saves go through MediaStore on Android
 * 10 and later and through a public folder before that. Temporary images are written to fixed
 * names under the app's files/images directory. Every file and resolver call reaches the system
 * through getContext, so the application instance must be set first.
 */
package app.ads;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import common.FileUris;

import kotlin.io.CloseableKt;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import ixvelio.app.remove.IxveLioApplication;
import kotlin.jvm.internal.Intrinsics;

public final class ImageStorage {
    public String lastSavedPath = "";

    /**
     * BitmapFactory returns null for data it cannot decode, while a missing file throws
     * FileNotFoundException, which is rethrown unchecked.
     */
    public final Bitmap loadBitmap(String path) {
        try {
            InputStream inputStream = new FileInputStream(path);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
            return bitmap;
        } catch (Throwable throwable) {
            // The original throwable is rethrown as is, so callers can receive checked exceptions
            // although none is declared.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns the image's Uri, or null when the MediaStore insert or the JPEG write fails; other
     * IO errors propagate unchecked.
     */
    public final Uri saveBitmapToGallery(Bitmap bitmap, String albumName) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                ContentValues values = buildImageContentValues();
                // For example, album "Edits" gives the relative path "Pictures/Edits".
                values.put("relative_path", Intrinsics.stringPlus("Pictures/", albumName));
                // is_pending keeps the row hidden from other apps while bytes are written; the
                // update below clears it after the stream closes.
                values.put("is_pending", Boolean.TRUE);
                Uri uri = getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                if (uri != null) {
                    OutputStream outputStream = getContext().getContentResolver().openOutputStream(uri);
                    if (outputStream != null) {
                        try {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                            outputStream.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                            CloseableKt.closeFinally(outputStream, e);
                            // Removes the half-written row so no empty entry stays in the gallery.
                            getContext().getContentResolver().delete(uri, null, null);
                            return null;
                        }
                    }
                    values.put("is_pending", Boolean.FALSE);
                    getContext().getContentResolver().update(uri, values, null, null);
                    return uri;
                }
                return null;
            }
            // Before Android 10: writes <external storage>/<album>/<millis>.jpg and then registers
            // it through the _data column with its absolute path.
            File directory = new File(Environment.getExternalStorageDirectory().toString() + File.separator + albumName);
            if (!directory.exists()) {
                directory.mkdirs();
            }
            File file = new File(directory, System.currentTimeMillis() + ".jpg");
            file.createNewFile();
            OutputStream fileOutputStream = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                fileOutputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                CloseableKt.closeFinally(fileOutputStream, e);
                file.delete();
                return null;
            }
            String absolutePath = file.getAbsolutePath();
            if (absolutePath != null) {
                ContentValues values = buildImageContentValues();
                values.put("_data", absolutePath);
                getContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
            // The returned Uri comes from FileUris for the file, not from the MediaStore row
            // inserted above.
            return FileUris.getUriForFile(getContext(), file);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Overwrites the single file images/snap_edit_temp.png on every call; IO errors are only
     * printed, so callers get no failure signal.
     */
    public final void saveTempPng(Bitmap bitmap) {
        String path = Intrinsics.stringPlus(getImagesDirectory(), "snap_edit_temp.png");
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(path);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            } catch (Throwable throwable) {
                CloseableKt.closeFinally(fileOutputStream, throwable);
                // closeFinally closes the stream, attaching any close error as suppressed, before
                // the original error is rethrown.
                throw throwable;
            }
            CloseableKt.closeFinally(fileOutputStream, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null bitmap encodes zero bytes; DEFAULT flags insert line breaks in the output.
     */
    public final String encodeToBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
        }
        return Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
    }

    public final ContentValues buildImageContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("mime_type", "image/jpeg");
        // date_added is stored in seconds and datetaken in milliseconds, the unit MediaStore uses
        // for each column.
        contentValues.put("date_added", Long.valueOf(System.currentTimeMillis() / 1000));
        contentValues.put("datetaken", Long.valueOf(System.currentTimeMillis()));
        return contentValues;
    }

    public final Context getContext() {
        IxveLioApplication ixveLioApplication = IxveLioApplication.instance;
        if (ixveLioApplication != null) {
            return ixveLioApplication;
        }
        // Throws when the application instance has not been set, so the throw null after it is
        // never reached.
        Intrinsics.throwUninitializedPropertyAccessException("instance");
        throw null;
    }

    public final String getImagesDirectory() {
        String path = Intrinsics.stringPlus(getContext().getFilesDir().getAbsolutePath(), "/images/");
        File directory = new File(path);
        if (!directory.exists()) {
            directory.mkdir();
        }
        return path;
    }

    public final String getTempLargePngPath() {
        return Intrinsics.stringPlus(getImagesDirectory(), "snap_edit_temp_large.png");
    }

    /**
     * Fits the bitmap inside a maxSize square while keeping its aspect ratio, and enlarges smaller
     * bitmaps too.
     */
    public final Bitmap scaleBitmap(Bitmap bitmap, int maxSize) {
        if (bitmap == null) {
            return null;
        }
        float aspectRatio = (float) bitmap.getWidth() / bitmap.getHeight();
        int height;
        // Example: 4000x3000 with maxSize 1000 has ratio 1.333, which gives 1000x750; 3000x4000
        // has ratio 0.75, which gives width 750 and height 1000; a square takes the else branch.
        if (aspectRatio > 1.0f) {
            height = (int) (maxSize / aspectRatio);
        } else {
            height = maxSize;
            maxSize = (int) (maxSize * aspectRatio);
        }
        return Bitmap.createScaledBitmap(bitmap, maxSize, height, true);
    }

    /**
     * Replaces any earlier file at getTempLargePngPath; errors are only printed.
     */
    public final void saveTempLargePng(Bitmap bitmap) {
        String tempLargePngPath = getTempLargePngPath();
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(tempLargePngPath);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            } catch (Throwable throwable) {
                CloseableKt.closeFinally(fileOutputStream, throwable);
                throw throwable;
            }
            CloseableKt.closeFinally(fileOutputStream, null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
