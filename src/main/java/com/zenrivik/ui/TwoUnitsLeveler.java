/*
 * Draws a level bar made of a rounded outer bar, a shorter inner bar and a filled circle whose
 * offset from the inner bar's center follows tilt readings. The location attribute (0 top, 1
 * bottom, 2 left, 3 right) picks the edge of a caller-supplied frame the bar sits on, and whether
 * it runs horizontally or vertically. updateLevelerLocation stores the readings and pass flags,
 * then invalidates. onDraw builds the rectangles once from the frame and paddings, colors every
 * shape pass or fail, and places the clamped circle. setFrame must be called before the first
 * draw, because the rectangles are computed from the frame.
 */
package com.zenrivik.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import geometry.BoundariesRect;

import com.zenrivik.R;

public class TwoUnitsLeveler extends ImageView {

	private Context context;
	/**
	 * Raw location attribute: 0 top, 1 bottom, 2 left, 3 right; setDefaultValues maps it to
	 * levelerLocation.
	 */
	private int location;

	private int colorOrientationPassContainer;
	private int colorOrientationFailContainer;
	private int colorOrientationPassInner;
	private int colorOrientationFailInner;
	private int colorOrientationPassCircle;
	private int colorOrientationFailCircle;

	private float defaultPaddingLeftAndRight;
	private float defaultPaddingTopAndBottom;
	/**
	 * Pass flags from the last update; which one drives a bar depends on isLandscapeMode.
	 */
	private boolean validOrientationX, validOrientationY;

	/**
	 * Only the pair for the current location is built, lazily on first draw: Upper for top/bottom,
	 * Side for left/right; the other pair stays null.
	 */
	private RectF mainRectangleUpper, mainRectangleSide, validationRectangleUpper, validationRectangleSide;
	private Paint rectanglePaintContainer, rectanglePaintInner, circlePaint;
	private BoundariesRect frame;
	private Location levelerLocation;

	private boolean isHorizontalLevel;
	private boolean isValidOrintation = false;
	private boolean isDraggingEnable;
	private boolean isFadeAnimationEnable;

	private int strokeWidthContainer = 5;
	private int strokeWidthInner = 5;

	/**
	 * Scale factors from a tilt reading to pixels; the horizontal bar uses levelerTrashold,
	 * vertical bars use levelerTrasholdSide in landscape mode and levelerTrasholdSideVertical
	 * otherwise.
	 */
	private float levelerTrashold = .047f;
	private float levelerTrasholdSide = .036f;
	private float levelerTrasholdSideVertical = .02f;
	private float convertPixelsToAccelerometerUpper;
	private float convertPixelsToAccelerometerSide;

	/**
	 * Bar thickness in pixels; the circle radius is 0.6 of it, so 15.
	 */
	private float levelerWidth = 25;
	private float xValue = 0;
	private float yValue = 0;
	
	private boolean isLandscapeMode = true;


	/**
	 * Fractions of the along-bar padding by which the inner bar is inset from each end of the
	 * outer bar.
	 */
	private float validationRectTopBottomTrashHold = .6f;
	private float validationRectLeftRightTrashHold = .3f;

	/**
	 * Unlike the two-argument constructor, this one leaves the colors and the drag and fade flags
	 * at their field defaults and skips the large-padding inset adjustment.
	 */
	public TwoUnitsLeveler(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		TypedArray b = context.obtainStyledAttributes(attrs, R.styleable.TwoUnitsLeveler);
		location = b.getInteger(R.styleable.TwoUnitsLeveler_levelerLocation, 0);
		setDefaultValues(b.getDimension(R.styleable.TwoUnitsLeveler_paddingLeftAndRight, 0),
				b.getDimension(R.styleable.TwoUnitsLeveler_paddingTopAndBottom, 0));
		b.recycle();
		isHorizontalLevel = location == 0 || location == 1;
		init();
	}

	@SuppressLint("Recycle")
	public TwoUnitsLeveler(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OneUnitsLeveler);
		TypedArray b = context.obtainStyledAttributes(attrs, R.styleable.TwoUnitsLeveler);

		setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		// Default colors
		colorOrientationPassContainer = Color.GREEN;
		colorOrientationFailContainer = Color.RED;

		colorOrientationPassInner = Color.GREEN;
		colorOrientationFailInner = Color.RED;

		colorOrientationPassCircle = Color.GREEN;
		colorOrientationFailCircle = Color.RED;

		// Zero means unset; setDefaultValues replaces it with a per-location default.
		defaultPaddingLeftAndRight = b.getDimension(R.styleable.TwoUnitsLeveler_paddingLeftAndRight, 0);
		defaultPaddingTopAndBottom = b.getDimension(R.styleable.TwoUnitsLeveler_paddingTopAndBottom, 0);

		location = b.getInteger(R.styleable.TwoUnitsLeveler_levelerLocation, 0);

		// define default values
		setDefaultValues(defaultPaddingLeftAndRight, defaultPaddingTopAndBottom);

		isHorizontalLevel = false;
		if (levelerLocation == Location.TOP || levelerLocation == Location.BOTTOM) {
			isHorizontalLevel = true;
		}

		// These two flags come from the OneUnitsLeveler styleable, default to true, and are only
		// exposed through getters here.
		isDraggingEnable = a.getBoolean(R.styleable.OneUnitsLeveler_isDraggingEnable, true);
		isFadeAnimationEnable = a.getBoolean(R.styleable.OneUnitsLeveler_isFadeOutEnable, true);

		isHorizontalLevel=false;
		if(location==0||location==1){
			isHorizontalLevel = true;
		}

		// Large padding shrinks the inset fraction: a left bar with top/bottom padding 200 gets an
		// inner inset of 200 * 0.15 = 30 at each end instead of 60.
		if(!isHorizontalLevel&&defaultPaddingTopAndBottom>140){
			validationRectLeftRightTrashHold=.15f;
		}else if(isHorizontalLevel&&defaultPaddingTopAndBottom>250){
			validationRectTopBottomTrashHold=.3f;
		}
		a.recycle();
		b.recycle();
		init();
	}

	/**
	 * A center beyond right becomes right - r and one beyond left becomes left + r. A center
	 * already inside but within r of an edge is returned unchanged, so the circle can overhang by
	 * up to r.
	 */
	private float checkCircleLocationX(float x, RectF mainRect, float r) {
		if (x > mainRect.right)
			return mainRect.right - r;
		else if (x < mainRect.left) {
			return mainRect.left + r;
		} else {
			return x;
		}
	}

	/**
	 * Same clamp vertically, but the bounds are always read from mainRectangleSide, whatever
	 * rectangle is passed in.
	 */
	private float checkCircleLocationY(float y, RectF mainRect, float r) {
		if (y > mainRectangleSide.bottom)
			return mainRectangleSide.bottom - r;
		else if (y < mainRectangleSide.top) {
			return mainRectangleSide.top + r;
		} else {
			return y;
		}
	}

	private void drawHorizontalLeveler(Canvas canvas) {

		// Rectangles are built on the first draw only, so a frame set afterwards does not move the
		// bar.
		if (mainRectangleUpper == null) {
			drawRectInLocation();
		}
		boolean isValidHorizontalRotation;
		// In landscape mode the horizontal bar follows the X flag, otherwise the Y flag.
		isValidHorizontalRotation=isLandscapeMode? validOrientationX:validOrientationY;
		if (isValidHorizontalRotation) {
			rectanglePaintContainer.setColor(colorOrientationPassContainer);
			rectanglePaintInner.setColor(colorOrientationPassInner);
			circlePaint.setColor(colorOrientationPassCircle);
		} else {
			rectanglePaintContainer.setColor(colorOrientationFailContainer);
			rectanglePaintInner.setColor(colorOrientationFailInner);
			circlePaint.setColor(colorOrientationFailCircle);
		}

		canvas.drawRoundRect(mainRectangleUpper, 15, 15, rectanglePaintContainer);
		canvas.drawRoundRect(validationRectangleUpper, 15, 15, rectanglePaintInner);

		// Pixel offsets scale by frame.width / 974. With a 974-wide frame and an 830-wide inner
		// bar the factor is 0.047 * 830 = 39.01 px per unit, so xValue 2 moves the circle 78 px
		// right of center.
		float testScreenWidth = 974;
		convertPixelsToAccelerometerUpper = levelerTrashold * validationRectangleUpper.width()
				* (frame.width / testScreenWidth);

		// The bar height is levelerWidth, so r is 25 * 0.6 = 15.
		float r = (mainRectangleUpper.bottom - mainRectangleUpper.top) * 0.6f;

		float circleX = validationRectangleUpper.centerX() + xValue * convertPixelsToAccelerometerUpper;
		circleX = checkCircleLocationX(circleX, mainRectangleUpper, r);
		canvas.drawCircle(circleX, validationRectangleUpper.centerY(), r, circlePaint);
	}

	private void drawRectInLocation() {
		float x, y;
		// Switching on a null levelerLocation, which an unknown location value leaves behind,
		// throws NullPointerException. Every case reads frame, so setFrame must come first.
		switch (levelerLocation) {
		case TOP:
			y = (int) (frame.top + defaultPaddingTopAndBottom);
			x = frame.left;
			mainRectangleUpper = new RectF(x + defaultPaddingLeftAndRight, y, x + frame.width - defaultPaddingLeftAndRight,
					y + levelerWidth);
			x = mainRectangleUpper.left;
			y = mainRectangleUpper.top;
			// The inset comes from the left padding, not the bar width. With padding 45, right
			// 929 and threshold 0.6, the inner bar spans 72 to 902, an inset of 27 on each side.
			validationRectangleUpper = new RectF(x + defaultPaddingLeftAndRight * validationRectTopBottomTrashHold, y, mainRectangleUpper.right
					- defaultPaddingLeftAndRight * validationRectTopBottomTrashHold, mainRectangleUpper.bottom);
			break;
		case BOTTOM:
			// The bar's top edge sits the padding above the frame bottom; with the default padding
			// 45 the 25-high bar ends 20 px above it.
			y = (int) (frame.top + frame.height - defaultPaddingTopAndBottom);
			x = frame.left;
			mainRectangleUpper = new RectF(x + defaultPaddingLeftAndRight, y, x + frame.width - defaultPaddingLeftAndRight,
					y + levelerWidth);
			x = mainRectangleUpper.left;
			y = mainRectangleUpper.top;
			validationRectangleUpper = new RectF(x + defaultPaddingLeftAndRight * validationRectTopBottomTrashHold, y, mainRectangleUpper.right
					- defaultPaddingLeftAndRight * validationRectTopBottomTrashHold, mainRectangleUpper.bottom);
			break;
		case LEFT:
			x = (int) (frame.left + defaultPaddingLeftAndRight);
			y = frame.top;
			mainRectangleSide = new RectF(x, y + defaultPaddingTopAndBottom, x + levelerWidth, y + frame.height
					- defaultPaddingTopAndBottom);
			x = mainRectangleSide.left;
			y = mainRectangleSide.top;
			// Same scheme vertically: with padding 25, top 25, bottom 462 and threshold 0.3, the
			// inner bar spans 32.5 to 454.5.
			validationRectangleSide = new RectF(x, y + defaultPaddingTopAndBottom * validationRectLeftRightTrashHold, mainRectangleSide.right,
					mainRectangleSide.bottom - defaultPaddingTopAndBottom * validationRectLeftRightTrashHold);
			break;
		case RIGHT:
			// The bar's left edge sits the padding in from the frame's right; the default 45
			// leaves 20 px between the 25-wide bar and that edge.
			x = (int) (frame.left + frame.width - defaultPaddingLeftAndRight);
			y = frame.top;
			mainRectangleSide = new RectF(x, y + defaultPaddingTopAndBottom, x + levelerWidth, y + frame.height
					- defaultPaddingTopAndBottom);
			x = mainRectangleSide.left;
			y = mainRectangleSide.top;
			validationRectangleSide = new RectF(x, y + defaultPaddingTopAndBottom * validationRectLeftRightTrashHold, mainRectangleSide.right,
					mainRectangleSide.bottom - defaultPaddingTopAndBottom * validationRectLeftRightTrashHold);
			break;

		}
	}

	private void drawVerticalLeveler(Canvas canvas) {
		boolean isValidVerticalRotation;
		// Mirror of the horizontal choice: the Y flag in landscape mode, the X flag otherwise.
		isValidVerticalRotation = isLandscapeMode ? validOrientationY : validOrientationX;
		if (mainRectangleSide == null) {
			drawRectInLocation();
		}
		if (isValidVerticalRotation) {
			rectanglePaintContainer.setColor(colorOrientationPassContainer);
			rectanglePaintInner.setColor(colorOrientationPassInner);
			circlePaint.setColor(colorOrientationPassCircle);
		} else {
			rectanglePaintContainer.setColor(colorOrientationFailContainer);
			rectanglePaintInner.setColor(colorOrientationFailInner);
			circlePaint.setColor(colorOrientationFailCircle);
		}

		canvas.drawRoundRect(mainRectangleSide, 15, 15, rectanglePaintContainer);
		canvas.drawRoundRect(validationRectangleSide, 15, 15, rectanglePaintInner);

		// Here the scale uses the outer bar's height. A left bar in a 487-high frame with padding
		// 25 is 437 high, giving 0.036 * 437 = 15.7 px per unit in landscape mode and 0.02 * 437 =
		// 8.7 otherwise.
		float testScreenHeight = 487;
		float r = (mainRectangleSide.right - mainRectangleSide.left) * 0.6f;
		
		float treshold = isLandscapeMode ? levelerTrasholdSide : levelerTrasholdSideVertical;
		
		convertPixelsToAccelerometerSide = treshold * mainRectangleSide.height()
				* (frame.height / testScreenHeight);
		// Subtracted because screen y grows downward, so a positive yValue lifts the circle.
		float circleY = validationRectangleSide.centerY() - yValue * convertPixelsToAccelerometerSide;
		circleY = checkCircleLocationY(circleY, mainRectangleSide, r);
		canvas.drawCircle(validationRectangleSide.centerX(), circleY, r, circlePaint);
	}

	private void init() {
		// In the layout editor no paints are created.
		if (isInEditMode()) {
			return;
		}
		circlePaint = new Paint();
		circlePaint.setStyle(Paint.Style.FILL);
		circlePaint.setAntiAlias(true);
		// Every draw overwrites this color with the pass or fail color.
		circlePaint.setColor(context.getResources().getColor(R.color.counter_background));

		rectanglePaintContainer = new Paint();
		rectanglePaintContainer.setColor(colorOrientationFailContainer);
		rectanglePaintContainer.setStyle(Paint.Style.STROKE);
		rectanglePaintContainer.setStrokeWidth(strokeWidthContainer);

		rectanglePaintInner = new Paint();
		rectanglePaintInner.setColor(colorOrientationFailInner);
		rectanglePaintInner.setStyle(Paint.Style.STROKE);
		// The inner stroke also uses strokeWidthContainer; both widths are 5.
		rectanglePaintInner.setStrokeWidth(strokeWidthContainer);
	}

	/**
	 * Maps location to levelerLocation and replaces each zero padding with the default for that
	 * edge; nonzero paddings are kept. Any other location leaves levelerLocation null.
	 */
	private void setDefaultValues(float defPaddingLeftAndRight, float defPaddingTopAndBottom) {
		switch (location) {
		case 0:// top
			levelerLocation = Location.TOP;
			defaultPaddingLeftAndRight = defPaddingLeftAndRight == 0 ? 45 : defPaddingLeftAndRight;
			defaultPaddingTopAndBottom = defPaddingTopAndBottom == 0 ? 18 : defPaddingTopAndBottom;
			break;
		case 1:// bottom
			levelerLocation = Location.BOTTOM;
			defaultPaddingLeftAndRight = defPaddingLeftAndRight == 0 ? 30 : defPaddingLeftAndRight;
			defaultPaddingTopAndBottom = defPaddingTopAndBottom == 0 ? 45 : defPaddingTopAndBottom;
			break;
		case 2:// left
			levelerLocation = Location.LEFT;
			defaultPaddingLeftAndRight = defPaddingLeftAndRight == 0 ? 18 : defPaddingLeftAndRight;
			defaultPaddingTopAndBottom = defPaddingTopAndBottom == 0 ? 25 : defPaddingTopAndBottom;
			break;
		case 3:// right
			levelerLocation = Location.RIGHT;
			defaultPaddingLeftAndRight = defPaddingLeftAndRight == 0 ? 45 : defPaddingLeftAndRight;
			defaultPaddingTopAndBottom = defPaddingTopAndBottom == 0 ? 15 : defPaddingTopAndBottom;
			break;
		}

	}

	/**
	 * Works only for left/right bars after their first draw; before that, or for top/bottom bars,
	 * mainRectangleSide is null and this throws NullPointerException.
	 */
	public float[] getLeftRightRectSize() {
		return new float[] { mainRectangleSide.width(), mainRectangleSide.height() };
	}

	/**
	 * Works only for top/bottom bars after their first draw; otherwise mainRectangleUpper is null.
	 */
	public float[] getUpperMainRectSize() {
		return new float[] { mainRectangleUpper.width(), mainRectangleUpper.height() };
	}

	public boolean isDraggingEnable() {
		return isDraggingEnable;
	}

	public boolean isFadeAnimationEnable() {
		return isFadeAnimationEnable;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (isHorizontalLevel) {
			drawHorizontalLeveler(canvas);
		} else {
			drawVerticalLeveler(canvas);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		int parentWidth = MeasureSpec.getMode(widthMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);

		int parentHeight = MeasureSpec.getMode(heightMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		// Uses the spec sizes as they are, whatever the mode, replacing the size set by
		// super.onMeasure.
		setMeasuredDimension(width, height);
	}

	public void setFrame(BoundariesRect frame) {
		this.frame = frame;
	}
	
	public void showLeveler(){
		setVisibility(View.VISIBLE);
		invalidate();
	}

	/**
	 * Expects at least three entries; index 0 is not read. Normally xValue is coordinates[1] and
	 * yValue is coordinates[2]. When isLandscape is true they swap and isLandscapeMode becomes
	 * false, so the draw methods see the inverse of the flag passed in.
	 */
	public void updateLevelerLocation(float[] coordinates, boolean validOrientationX, boolean validOrientationY, boolean isLandscape) {
		this.isValidOrintation = (validOrientationX && validOrientationY);
		this.validOrientationX = validOrientationX;
		this.validOrientationY = validOrientationY;

		this.yValue = coordinates[2];
		this.xValue = coordinates[1];

		isLandscapeMode = !isLandscape;
		if (isLandscape) {
			yValue = coordinates[1];
			xValue = coordinates[2];
		}

		invalidate();
	}

	/**
	 * Edge the bar is drawn on, set from location in setDefaultValues.
	 */
	private enum Location {
		TOP, BOTTOM, LEFT, RIGHT;
	}

}
