/*
 * Draws a camera capture overlay. It darkens everything outside a validation rectangle and marks
 * the rectangle's corners with scaled bitmaps, which come in a red variant and a green "V" variant
 * depending on whether the capture is valid. When the capture is valid it may instead draw a green
 * rounded frame, and in some cases it adds a code-line overlay bitmap. setCheckBounderies must run
 * before anything appears, because it supplies the rectangle and the display size that onDraw
 * needs and it computes the corner rectangles through updateOffsets. The animate methods move the
 * rectangle toward new bounds with a quadratic ease-in. onDraw drives each frame itself by writing
 * the interpolated values into the shared static rectangle and calling invalidate, until
 * handleFinishAnimation snaps to the target or starts the next leg of a series.
 */
package com.zenrivik.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import geometry.BoundariesRect;

import com.zenrivik.R;
import com.zenrivik.controllers.imageanalyze.CameraController;
import com.zenrivik.controllers.imageanalyze.CameraManagerController;
import com.zenrivik.controllers.imageanalyze.CameraTypes;
import com.zenrivik.controllers.imageanalyze.CheckBoundaries;
import com.zenrivik.util.Logger;

public class CheckBounderiesView extends View {

    /**
     * Length of one animation leg in milliseconds; BoundariesAnimationHelper truncates it to a
     * long durationMillis of 250.
     */
    private static final double TRANSITION_DURATION = 250.0;

    /* Offsets of the corner markers from the validation rect, in pixels */
    private final static int LEFT_TOP_RIGHT_SUBSTBOUNDERIES_X_OFFSET = 3;
    private final static int LEFT_TOP_RIGHT_SUBSTBOUNDERIES_Y_OFFSET = 3;

    /**
     * Also used in updateOffsets for topBottomOffset, which positions the code-line overlay
     * vertically.
     */
    private final static int LEFT_BOTTOM_SUBSTBOUNDERIES_Y_OFFSET = 3;

    private final static int RIGHT_BOTTOM_SUBSTBOUNDERIES_X_OFFSET = 3;
    private final static int RIGHT_BOTTOM_SUBSTBOUNDERIES_Y_OFFSET = 3;

    /**
     * The plain corner bitmaps are drawn while isValid is false, and the matching "V" bitmaps
     * declared below are drawn while it is true.
     */
    private Bitmap bounderyTopLeft;
    private Bitmap bounderyTopVRight;
    private Bitmap bounderyTopRight;

    /**
     * Overlay bitmap for the code line (MICR overlay).
     */
    private Bitmap cmc7Line;

    private Bitmap bounderyBottomLeft;
    private Bitmap bounderyBottomRight;

    private Bitmap bounderyTopLeftV;
    private Bitmap bounderyBottomVLeft;
    private Bitmap bounderyBottomRightV;

    private Paint paint;
    /**
     * Static, so all instances of this view share it. onDraw overwrites its fields on every
     * animation frame, and clearView sets it to null for all instances.
     */
    public static BoundariesRect validationBoundariesRect;

    /**
     * Set only by setCheckBounderies; onDraw paints nothing while it is null.
     */
    private Point displayDimensions;

    /**
     * Destination rectangles for the four corner bitmaps, rebuilt by updateOffsets every time the
     * validation rectangle changes.
     */
    private RectF rectForScaleTL;
    private RectF rectForScaleBL;
    private RectF rectForScaleTR;
    private RectF rectForScaleBR;

    /**
     * Computed in updateOffsets; leftLeftOffset and topBottomOffset anchor the code-line overlay,
     * and topBottomOffset uses the unscaled bitmap height.
     */
    private float leftLeftOffset;
    private float leftRightOffset;
    private float topTopOffset;
    private float topBottomOffset;

    private float tlOffsetRight;

    /**
     * isValid selects the green corner bitmaps; drawGreenRect comes only from the layout attribute
     * and stays false when the view is built in code.
     */
    private boolean isValid = false;
    private boolean drawGreenRect = false;

    public CheckBounderiesView(Context context) {
        super(context);
        init();
    }

    public CheckBounderiesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor reads the captureOverlay attribute, so the three-argument
        // constructor leaves drawGreenRect false even when a layout sets it.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.captureOverlay);
        drawGreenRect = attributes.getBoolean(R.styleable.captureOverlay_drawGreenRectangle, false);
        attributes.recycle();
        init();
    }

    public CheckBounderiesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Cleared only through showBounderies while no animation is running; every animate call sets
     * it back to true.
     */
    private boolean showBoundries = true;

    /**
     * State for one animation leg, from the current rectangle to a target. startSystemTime 0 means
     * no frame has been drawn yet. A non-null newCheckBoundariesRect marks the final leg, which
     * ends by installing that boundaries object and optionally messaging the handler.
     */
    private static class BoundariesAnimationHelper {

        public long currentTime = 0;
        public long startSystemTime = 0;
        public double left = 0;
        public double top = 0;
        public double width = 0;
        public double height = 0;
        public long durationMillis = (long) TRANSITION_DURATION;

        public Handler handler;

        public PointF topLeftStart;
        public PointF topLeftEnd;
        public PointF topLeftCurrent;

        public PointF widthHeightStart;
        public PointF widthHeightEnd;
        public PointF widthHeightCurrent;

        public CheckBoundaries newCheckBoundariesRect;
        public BoundariesRect newRect;

        public int endAnimationMessageCode = 0;
    }


    /**
     * Tracks progress through a list of intermediate rectangles; once the counter passes the last
     * one, a final leg toward finalCheckBoundaries starts with the stored handler and message
     * code.
     */
    private static class SeriesAnimationHelper {

        public BoundariesRect[] rectangles;
        public int rectanglesCounter = 0;

        public CheckBoundaries finalCheckBoundaries;
        public Handler finalHandler;
        public int finalMessageCode;
    }

    private BoundariesAnimationHelper animationHelper;

    private SeriesAnimationHelper seriesAnimationHelper;

    /**
     * While true, onDraw keeps advancing animationHelper and invalidating, so the view redraws
     * continuously until handleFinishAnimation clears the flag.
     */
    private boolean isAnimating = false;

    /**
     * Make the paint and load the bitmaps.
     */
    protected void init() {
        // In the layout editor no resources are loaded, and onDraw returns early for the same
        // reason, so the missing bitmaps are never touched.
        if (this.isInEditMode()) {
            return;
        }

        paint = new Paint();
        paint.setAntiAlias(true);

        // Each drawable must be a BitmapDrawable, or the cast throws during construction.
        bounderyBottomRight = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_boundary_bottom_r)).getBitmap();
        bounderyBottomRightV = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_boundary_bottom_r_v)).getBitmap();
        bounderyTopLeft = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_boundary_top_l)).getBitmap();
        bounderyTopLeftV = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_boundary_top_l_v)).getBitmap();

        bounderyBottomLeft = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_boundary_bottom_l)).getBitmap();
        bounderyBottomVLeft = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_boundary_bottom_l_v)).getBitmap();

        bounderyTopRight = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_boundary_top_r)).getBitmap();
        bounderyTopVRight = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_boundary_top_r_v)).getBitmap();
        cmc7Line = ((BitmapDrawable) getResources().getDrawable(R.drawable.cmc7_overlay)).getBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (this.isInEditMode()) {
            return;
        }

        /* No further painting if validation BB is null, dynamic capture is in progress or the view is not visible */
        if (validationBoundariesRect == null || displayDimensions == null || CameraManagerController.isDynamicCapture ||
                (this.getVisibility() != View.VISIBLE))
            return;

        /* Darken the areas around the validation rect */
        if (paint == null)
            paint = new Paint();

        // The dimming color for the four bands drawn next.
        paint.setColor(getResources().getColor(R.color.camera_overlay_color));

        // Top, left, right and bottom bands around the rectangle. The +1 makes the right and
        // bottom bands start one pixel past the edge: with left 100 and width 200, the right band
        // begins at x 301.
        canvas.drawRect(0, 0, displayDimensions.x, validationBoundariesRect.top, paint);    //top
        canvas.drawRect(0,                                      validationBoundariesRect.top, validationBoundariesRect.left, validationBoundariesRect.top + validationBoundariesRect.height + 1, paint); //left
        canvas.drawRect(validationBoundariesRect.left + validationBoundariesRect.width + 1, validationBoundariesRect.top, displayDimensions.x,                    validationBoundariesRect.top + validationBoundariesRect.height + 1, paint); //right
        canvas.drawRect(0,                                      validationBoundariesRect.top + validationBoundariesRect.height + 1, displayDimensions.x, displayDimensions.y, paint);

        // Chosen by validity, though the corner bitmaps are drawn with this paint as they are.
        paint.setColor(isValid ? Color.argb(255, 0, 255, 0) : Color.argb(255, 255, 0, 0));
        paint.setAntiAlias(true);

        if (showBoundries)
            drawDocumentBoundaries(canvas);

        // Each animation frame measures the time since the leg started, interpolates the corner
        // and the size, writes them into the shared rectangle and invalidates to request the next
        // frame.
        if (isAnimating) {

            long currentSystemTime = System.currentTimeMillis();
            // The first frame of a leg stamps the start time, so each leg's clock begins when it
            // is first drawn, not when it is created.
            if (animationHelper.startSystemTime == 0)
                animationHelper.startSystemTime = currentSystemTime;

            animationHelper.currentTime = currentSystemTime - animationHelper.startSystemTime;
            if (animationHelper.currentTime >= animationHelper.durationMillis) {

                handleFinishAnimation();
            } else {
                findNewAnimationPoint(animationHelper.topLeftStart, animationHelper.topLeftEnd, animationHelper.topLeftCurrent, animationHelper.currentTime, animationHelper.durationMillis);

                findNewAnimationPoint(animationHelper.widthHeightStart, animationHelper.widthHeightEnd, animationHelper.widthHeightCurrent, animationHelper.currentTime, animationHelper.durationMillis);

                // Casting to int truncates the eased values toward zero, so the rectangle moves in
                // whole pixels.
                validationBoundariesRect.left = (int) animationHelper.topLeftCurrent.x;
                validationBoundariesRect.top = (int) animationHelper.topLeftCurrent.y;
                validationBoundariesRect.width = (int) animationHelper.widthHeightCurrent.x;
                validationBoundariesRect.height = (int) animationHelper.widthHeightCurrent.y;

                // The corner rectangles must follow the moved bounds, or the markers would stay at
                // the previous frame's position.
                updateOffsets();
                invalidate();
            }
        }
    }

    /**
     * Three cases: on a final leg it installs the target through setCheckBounderies and notifies
     * the handler. On an intermediate leg it snaps to that leg's rectangle and starts the next
     * leg. Without either helper it just stops animating.
     */
    private void handleFinishAnimation() {

        if (animationHelper.newCheckBoundariesRect != null) {
            isAnimating = false;
            // setCheckBounderies replaces the rectangle with the target's own object and clears
            // seriesAnimationHelper, so no later leg can follow.
            setCheckBounderies(displayDimensions, animationHelper.newCheckBoundariesRect);
            if (animationHelper.handler != null)
                animationHelper.handler.obtainMessage(animationHelper.endAnimationMessageCode).sendToTarget();

            animationHelper = null;
            invalidate();
        } else if (seriesAnimationHelper != null) {

            // The last frame drawn before time reaches the duration falls short of the target, so
            // the leg's exact end values are copied in here.
            validationBoundariesRect.left = animationHelper.newRect.left;
            validationBoundariesRect.top = animationHelper.newRect.top;
            validationBoundariesRect.width = animationHelper.newRect.width;
            validationBoundariesRect.height = animationHelper.newRect.height;

            updateOffsets();
            invalidate();

            // The new helper has startSystemTime 0, so the next onDraw restarts the clock for the
            // next leg.
            seriesAnimationHelper.rectanglesCounter++;
            if (seriesAnimationHelper.rectanglesCounter >= seriesAnimationHelper.rectangles.length) {
                updateAnimationHelper(seriesAnimationHelper.finalCheckBoundaries, seriesAnimationHelper.finalHandler, seriesAnimationHelper.finalMessageCode);
            } else {
                updateAnimationHelper(seriesAnimationHelper.rectangles[seriesAnimationHelper.rectanglesCounter]);
            }

            invalidate();
        } else {
            isAnimating = false;
        }
    }

    /**
     * Builds a final leg that starts at the current rectangle. The target is cloned, so writing
     * frames into validationBoundariesRect never changes the end point.
     */
    private void updateAnimationHelper(CheckBoundaries newCheckBoundariesRect, Handler handler, int endAnimationMessageCode) {

        BoundariesRect rect = newCheckBoundariesRect.getValidationBoundariesRectByCaptureMode().clone();

        animationHelper = new BoundariesAnimationHelper();

        animationHelper.currentTime = 0;

        animationHelper.topLeftStart = new PointF(validationBoundariesRect.left, validationBoundariesRect.top);
        animationHelper.widthHeightStart = new PointF(validationBoundariesRect.width, validationBoundariesRect.height);

        animationHelper.topLeftEnd = new PointF(rect.left, rect.top);
        animationHelper.widthHeightEnd = new PointF(rect.width, rect.height);

        animationHelper.topLeftCurrent = new PointF(animationHelper.topLeftStart.x, animationHelper.topLeftStart.y);
        animationHelper.widthHeightCurrent = new PointF(animationHelper.widthHeightStart.x, animationHelper.widthHeightStart.y);

        animationHelper.newCheckBoundariesRect = newCheckBoundariesRect;
        animationHelper.newRect = rect;

        animationHelper.handler = handler;
        animationHelper.endAnimationMessageCode = endAnimationMessageCode;
    }

    /**
     * Builds an intermediate leg with no boundaries object or handler; handleFinishAnimation
     * recognises it by the null newCheckBoundariesRect.
     */
    private void updateAnimationHelper(final BoundariesRect rect) {

        animationHelper = new BoundariesAnimationHelper();

        animationHelper.currentTime = 0;

        animationHelper.topLeftStart = new PointF(validationBoundariesRect.left, validationBoundariesRect.top);
        animationHelper.widthHeightStart = new PointF(validationBoundariesRect.width, validationBoundariesRect.height);

        animationHelper.topLeftEnd = new PointF(rect.left, rect.top);
        animationHelper.widthHeightEnd = new PointF(rect.width, rect.height);

        animationHelper.topLeftCurrent = new PointF(animationHelper.topLeftStart.x, animationHelper.topLeftStart.y);
        animationHelper.widthHeightCurrent = new PointF(animationHelper.widthHeightStart.x, animationHelper.widthHeightStart.y);

        animationHelper.newCheckBoundariesRect = null;
        animationHelper.newRect = rect;

        animationHelper.handler = null;
        animationHelper.endAnimationMessageCode = 0;
    }

    /**
     * Needs a non-null validation rectangle and the loaded bitmaps. The bottom-right bitmap's size
     * is used for all four corners.
     */
    private void updateOffsets() {

        /* Scale the corner markers according to the size of the validation rect */
        float scaleY = Math.min(1.0f, ((float) (validationBoundariesRect.height - 6) / 2.0f) / (float) bounderyBottomRight.getHeight());
        // The scale is capped at 1 so the markers never grow. For a 40x40 bitmap and a 200x60
        // rectangle: scaleY is min(1, 27/40) = 0.675, scaleX is min(1, 96.5/40) = 1, so the
        // markers become 27x27 and two of them fit along the short side.
        float scaleX = Math.min(1.0f, ((float) (validationBoundariesRect.width - 7) / 2.0f) / (float) bounderyBottomRight.getWidth());
        float scale = Math.min(scaleX, scaleY);

        float h = bounderyBottomRight.getHeight() * scale;
        float w = bounderyBottomRight.getWidth() * scale;

        // The left and top edges are moved 3 px outward, and the right and bottom edges 3 px
        // outward below, so the markers sit slightly outside the rectangle.
        leftLeftOffset = validationBoundariesRect.left - LEFT_TOP_RIGHT_SUBSTBOUNDERIES_X_OFFSET;
        topTopOffset = validationBoundariesRect.top - LEFT_TOP_RIGHT_SUBSTBOUNDERIES_Y_OFFSET;

        rectForScaleTL = new RectF();
        rectForScaleTL.left = leftLeftOffset;
        rectForScaleTL.top = topTopOffset;
        rectForScaleTL.right = rectForScaleTL.left + w;
        rectForScaleTL.bottom = rectForScaleTL.top + h;

        rectForScaleTR = new RectF();
        rectForScaleTR.left = validationBoundariesRect.left + validationBoundariesRect.width - w + RIGHT_BOTTOM_SUBSTBOUNDERIES_X_OFFSET;
        rectForScaleTR.top = topTopOffset;
        rectForScaleTR.right = rectForScaleTR.left + w;
        rectForScaleTR.bottom = rectForScaleTR.top + h;

        rectForScaleBL = new RectF();
        rectForScaleBL.left = leftLeftOffset;
        rectForScaleBL.top = validationBoundariesRect.top + validationBoundariesRect.height - h + LEFT_BOTTOM_SUBSTBOUNDERIES_Y_OFFSET;
        rectForScaleBL.right = rectForScaleBL.left + w;
        rectForScaleBL.bottom = rectForScaleBL.top + h;

        rectForScaleBR = new RectF();
        rectForScaleBR.left = validationBoundariesRect.left + validationBoundariesRect.width - w + RIGHT_BOTTOM_SUBSTBOUNDERIES_X_OFFSET;
        rectForScaleBR.top = validationBoundariesRect.top + validationBoundariesRect.height - h + RIGHT_BOTTOM_SUBSTBOUNDERIES_Y_OFFSET;
        rectForScaleBR.right = rectForScaleBR.left + w;
        rectForScaleBR.bottom = rectForScaleBR.top + h;

        leftRightOffset =
                validationBoundariesRect.left + validationBoundariesRect.width - bounderyBottomRight.getWidth() + RIGHT_BOTTOM_SUBSTBOUNDERIES_X_OFFSET;

        topBottomOffset = validationBoundariesRect.top + validationBoundariesRect.height - bounderyBottomRight.getHeight() + LEFT_BOTTOM_SUBSTBOUNDERIES_Y_OFFSET;

        tlOffsetRight = leftRightOffset + 4;
    }


    /**
     * Quadratic ease-in: time becomes a 0..1 fraction t, and the result is start + change * t².
     * With start 100, change 50, duration 250 and time 125, t is 0.5 and the result is 112.5.
     */
    private float easeIn(double time, float startValue, float changeInValue, double duration) {
        time /= duration;
        return (float) (changeInValue * time * time + startValue);
    }

    /**
     * Writes into newP in place; both axes use the same elapsed time, so they arrive together.
     */
    private void findNewAnimationPoint(PointF startP, PointF endP, PointF newP, long currentTime, long durationMillis) {

        newP.x = easeIn(currentTime, startP.x, (endP.x - startP.x), durationMillis);
        newP.y = easeIn(currentTime, startP.y, (endP.y - startP.y), durationMillis);
    }

    /**
     * Set the document boundates to the recieved value.
     *
     * @param checkBoundaries : {@link CheckBoundaries}
     * @param isValidated     : {@link Boolean}
     */

    public void animateToCheckBoundaries(CheckBoundaries checkBoundaries, boolean isValidated) {

        // No handler is given, so the end of the animation sends no message.
        animateToCheckBoundaries(checkBoundaries, null, 0, isValidated);
    }

    /**
     * Starts a single-leg animation from the current rectangle to the capture-mode rectangle of
     * checkBoundaries. It drops any pending series and sets the validity shown during the move.
     */
    public void animateToCheckBoundaries(CheckBoundaries checkBoundaries, Handler handler, int endAnimationMessageCode, boolean isValidated) {

        // A running animation is finished before the new one starts. If it was a final leg, its
        // target is installed and its handler is still notified.
        if (isAnimating) {
            handleFinishAnimation();
        }

        isAnimating = true;
        isValid = isValidated;
        showBoundries = true;
        seriesAnimationHelper = null;

        updateAnimationHelper(checkBoundaries, handler, endAnimationMessageCode);

        invalidate();
    }

    /**
     * Animates through each rectangle in order and then to finalCheckBoundaries. A null or empty
     * array goes straight to the final leg. A running animation is not finished first, and
     * validity is forced to false.
     */
    public void animateRectanglesSeries(CheckBoundaries finalCheckBoundaries, Handler handler, int endAnimationMessageCode, BoundariesRect[] rectangles) {

        isAnimating = true;
        isValid = false;
        showBoundries = true;

        seriesAnimationHelper = null;

        if (rectangles != null && rectangles.length > 0) {

            seriesAnimationHelper = new SeriesAnimationHelper();
            seriesAnimationHelper.rectangles = rectangles;

            seriesAnimationHelper.finalCheckBoundaries = finalCheckBoundaries;
            seriesAnimationHelper.finalHandler = handler;
            seriesAnimationHelper.finalMessageCode = endAnimationMessageCode;

            seriesAnimationHelper.rectanglesCounter = 0;

            updateAnimationHelper(seriesAnimationHelper.rectangles[0]);

            invalidate();
        } else {
            updateAnimationHelper(finalCheckBoundaries, handler, endAnimationMessageCode);

            invalidate();
        }
    }

    /**
     * Add the current boundaries that is saved in this view to the bitmap.
     * This method also draw the CMC7 information (MICR overlay) if the current capture mode is {@link CameraTypes.CaptureMode#FRONT}.
     *
     * @param canvas : {@link Canvas}
     */
    protected void drawDocumentBoundaries(Canvas canvas) {

        // Picks the green "V" variant of each corner when the capture is valid.
        Bitmap boundaryTopLeft = isValid ? bounderyTopLeftV : bounderyTopLeft;
        Bitmap boundaryTopRight = isValid ? bounderyTopVRight : bounderyTopRight;
        Bitmap boundaryBottomLeft = isValid ? bounderyBottomVLeft : bounderyBottomLeft;
        Bitmap boundaryBottomRight = isValid ? bounderyBottomRightV : bounderyBottomRight;

        // The green frame replaces the corner markers only when the capture is valid, the layout
        // enabled it, the camera is in still mode and no animation is running.
        if (isValid && drawGreenRect && CameraManagerController.isStillMode && !isAnimating) {

            Paint paint = new Paint();
            paint.setColor(Color.GREEN);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(9);
            RectF rect = new RectF(validationBoundariesRect.left, validationBoundariesRect.top, validationBoundariesRect.left + validationBoundariesRect.width,
                    validationBoundariesRect.top + validationBoundariesRect.height);
            canvas.drawRoundRect(rect, 15, 15, paint);

        } else {
            canvas.drawBitmap(boundaryTopLeft, null, rectForScaleTL, this.paint);
            canvas.drawBitmap(boundaryTopRight, null, rectForScaleTR, this.paint);
            canvas.drawBitmap(boundaryBottomLeft, null, rectForScaleBL, this.paint);
            canvas.drawBitmap(boundaryBottomRight, null, rectForScaleBR, this.paint);
            // Exceptions from looking up the analyze session are logged, so a failure there skips
            // only the code-line overlay and not the frame.
            try {
                if (CameraManagerController.showMicrOverlay && CameraController.getInstance() != null && CameraManagerController.getOcrAnalyzeSession(CameraController.getInstance()) != null &&
                        CameraManagerController.getOcrAnalyzeSession(CameraController.getInstance()).captureMode != null &&
                        CameraManagerController.getOcrAnalyzeSession(CameraController.getInstance()).captureMode == CameraTypes.CaptureMode.FRONT) {
                    // Drawn at its natural size, relative to the left marker offset and the
                    // unscaled bottom offset, not to the scaled corners.
                    canvas.drawBitmap(cmc7Line, leftLeftOffset + 100, topBottomOffset + 30, this.paint);
                }
            } catch (Exception e) {
                Logger.e("overlay", Log.getStackTraceString(e));
            }
        }
    }

    public void clearView() {

        // Clears the shared static rectangle, so every instance stops painting from its next draw
        // until setCheckBounderies runs again; this method does not invalidate.
        validationBoundariesRect = null;
    }

    /**
     * Installs the capture-mode rectangle itself, not a copy, so later animation frames write into
     * that object. It also stores the display size used for the dimming bands and recomputes the
     * corner placement.
     */
    public void setCheckBounderies(Point displayDimentions, CheckBoundaries checkBounderies) {

        seriesAnimationHelper = null;

        validationBoundariesRect = checkBounderies.getValidationBoundariesRectByCaptureMode();
        this.displayDimensions = displayDimentions;

        updateOffsets();
    }

    /**
     * Returns the live shared object, which animation frames keep changing.
     */
    public BoundariesRect getValidationRect() {

        return validationBoundariesRect;
    }

    public void showBounderies(boolean show, boolean showBoundries) {

        // Ignored while animating, so a running transition keeps the validity and visibility it
        // started with; the first argument sets isValid.
        if (!isAnimating) {
            this.isValid = show;
            this.showBoundries = showBoundries;
        }
    }
}
