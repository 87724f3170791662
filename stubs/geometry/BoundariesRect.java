// Stand-in for the cheque-capture SDK's rectangle (a vendor SDK no registry serves): a position and
// size in view pixels; left/top name the same corner as x/y for the views that draw with them.
package geometry;

public class BoundariesRect {

    public int x;
    public int y;
    public int width;
    public int height;
    public int left;
    public int top;

    public BoundariesRect() {
    }

    public BoundariesRect(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.left = x;
        this.top = y;
    }

    /** Width and height, as OpenCV gives a rectangle's size. */
    public org.opencv.core.Size size() {
        return new org.opencv.core.Size(width, height);
    }
}
