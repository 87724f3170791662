package com.zenrivik.util;

import android.graphics.PointF;

import java.util.Arrays;

/**
 * Geometry helpers for the capture overlays.
 */
public final class UserInterfaceUtils {

    private UserInterfaceUtils() {
    }

    /** Orders a shape's corners clockwise (on screen, y down) by their angle around its centre. */
    public static void sortPointsClockwise(PointF[] points, PointF center) {
        Arrays.sort(points, (a, b) -> Double.compare(
                Math.atan2(a.y - center.y, a.x - center.x), Math.atan2(b.y - center.y, b.x - center.x)));
    }
}
