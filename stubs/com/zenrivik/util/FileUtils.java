// Stand-in for the cheque-capture vendor SDK's file helpers (the vendor's SDK is served by no
// registry): the capture folder and a JPEG encoding of an OpenCV image.
package com.zenrivik.util;

import android.content.Context;

import org.opencv.core.Mat;
import org.opencv.core.MatOfByte;
import org.opencv.imgcodecs.Imgcodecs;

import java.io.File;

public final class FileUtils {

    private FileUtils() {
    }

    /** The folder the capture screen writes its images to, in the app's own files. */
    public static String getTestImagePath(Context context) {
        File folder = new File(context.getFilesDir(), "capture");
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    public static byte[] convertJpgMatToByte(Mat image) {
        MatOfByte jpeg = new MatOfByte();
        Imgcodecs.imencode(".jpg", image, jpeg);
        return jpeg.toArray();
    }
}
