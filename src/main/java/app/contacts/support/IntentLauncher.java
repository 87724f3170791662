package app.contacts.support;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import app.log.Logger2;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Helper class for providing Intents for external actions
 *
 */

public class IntentLauncher {

    /**
     * Creates a simple generic VIEW Intent
     *
     * @param uri the Uri generated from a file
     * @param mimeType the MIME type associated with the file
     * @return the new Intent
     */
    private static Intent createViewIntent(final Uri uri, final String mimeType) {
        final Intent viewIntent = new Intent(Intent.ACTION_VIEW);

        // The read grant lets the viewing app open the content URI; without it a FileProvider URI
        // is refused. CLEAR_TOP with SINGLE_TOP lets an existing instance of the target receive
        // the intent instead of a new copy.
        viewIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        viewIntent.setDataAndType(uri, mimeType);

        return viewIntent;
    }

    /**
     * Attaches the provided Uri of a file to the device's external app to have it
     * opened. Note the URI here is a FileProvider style valid URI not a File System URI.
     *
     * @param context a context for retrieving resources
     * @param uri a valid app FileProvider URI; null (a file that could not be saved) opens nothing
     * @param mimeType the MIME type of the file to handle
     */
    public static void openFile(final Context context,
                                final Uri uri,
                                final String mimeType){
        if (uri == null) {
            return;
        }
        final Intent viewIntent = createViewIntent(uri, mimeType);

        // If no app can handle the type, nothing happens, instead of an ActivityNotFoundException
        // being thrown.
        if(viewIntent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(viewIntent);
        }
    }

    /**
     * Takes in a Base64 encoding representation, converts it and saves it as a file. The provided
     * File name is the name saved to device
     *
     * @param context a valid context to assist in resources
     * @param base64EncodedResult the String of the encoded object
     * @param fileName the File name to use
     * @return a valid FileProvider URI of the created file, or null if the file could not be written
     */
    public static Uri decodeAndSave(final Context context, final String base64EncodedResult,
                                    final String fileName) {
        // Base64.DEFAULT accepts line breaks. Malformed input throws IllegalArgumentException
        // before any file is written.
        final byte[] decodedBytes = Base64.decode(base64EncodedResult, Base64.DEFAULT);

        return saveFile(context, decodedBytes, fileName);
    }

    /**
     * Saves the raw bytes under the provided filename to the app's internal files directory.
     *
     * @param context a valid context to assist in resources
     * @param rawFile the raw bytes of the file to save
     * @param fileName the File name to use
     * @return a valid FileProvider URI of the created file, or null if the file could not be written
     */
    public static Uri saveFile(final Context context,
                               final byte[] rawFile,
                               @NonNull final String fileName){
        // Written under getFilesDir(). An existing file with the same name is overwritten.
        final File file = new File(context.getFilesDir(), fileName);

        try (final OutputStream outputStream = new BufferedOutputStream(
                new FileOutputStream(file))) {
            outputStream.write(rawFile);
        } catch (Exception e) {
            Logger2.error(e);
            file.delete();
            return null;
        }

        // The authority must match a FileProvider declared in the manifest whose paths cover the
        // files directory. Otherwise getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, "com.example.app", file);
    }

}
