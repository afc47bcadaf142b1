package common;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Content URIs for the app's files, through the FileProvider the manifest declares under
 * "<package>.provider" (paths in res/xml/file_paths.xml).
 */
public final class FileUris {
    private FileUris() {
    }

    public static Uri getUriForFile(Context context, File file) {
        // The authority must match the manifest's provider, and the file must lie under a
        // configured path, or the call throws.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }
}
