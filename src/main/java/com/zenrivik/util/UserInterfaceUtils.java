// Stand-in for the cheque-capture SDK's geometry helper (a vendor SDK no registry serves): orders a
// shape's corners clockwise (on screen, y down) by their angle around its centre.
package com.zenrivik.util;

import android.graphics.PointF;

import java.util.Arrays;

public final class UserInterfaceUtils {

    private UserInterfaceUtils() {
    }

    public static void sortPointsClockwise(PointF[] points, PointF center) {
        Arrays.sort(points, (a, b) -> Double.compare(
                Math.atan2(a.y - center.y, a.x - center.x), Math.atan2(b.y - center.y, b.x - center.x)));
    }
}
