/*
 * A custom ImageView that draws a level indicator: an outer rounded rectangle inset by the stroke
 * width, an inner rounded rectangle over the middle three fifths, and a filled circle offset from
 * the inner rectangle's center by two axis readings. Callers push readings through
 * updateLevelerLocation, which stores the two axes and a pass/fail flag and then requests a
 * redraw. onDraw picks the pass or fail color for all three shapes from that flag, scales the
 * readings to pixels and clamps the circle inside the outer rectangle.
 */
package com.zenrivik.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.zenrivik.R;

public class OneUnitLeveler extends ImageView {

	private RectF mainRectangle;
	private RectF validationRectangle;

	private Paint rectanglePaintContainer;
	private Paint rectanglePaintInner;
	private Paint circlePaint;

	private boolean isValidOrintation = false;

	/**
	 * Multiplied by mainRectangle.bottom in onDraw to give pixels per reading unit; with height
	 * 720 and stroke 7, bottom is 713, so one unit moves the circle about 9.9 pixels.
	 */
	private float levelerTrashold = 0.01389F;
	private float convertPixelsToAccelerometerValues;

	private float xValue = 0;
	private float yValue = 0;

	private boolean isFadeAnimationEnable = false;
	private boolean isDraggingEnable = false;

	private int strokeWidthContainer = 7;
	private int strokeWidthInner = 7;

	private int colorOrientationPassContainer;
	private int colorOrientationFailContainer;

	private int colorOrientationPassInner;
	private int colorOrientationFailInner;

	private int colorOrientationPassCircle;
	private int colorOrientationFailCircle;

	private Context context;

	public OneUnitLeveler(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		// Attributes are read only in this constructor; the three-argument constructor keeps the
		// field defaults (stroke 7, both flags false, all colors 0).
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.OneUnitsLeveler);
		
		// colors

		colorOrientationPassContainer = Color.GREEN;
		colorOrientationFailContainer = Color.RED;

		colorOrientationPassInner = Color.GREEN;
		colorOrientationFailInner = Color.RED;

		colorOrientationPassCircle = Color.GREEN;
		colorOrientationFailCircle = Color.RED;

		strokeWidthContainer = a.getInteger(
				R.styleable.OneUnitsLeveler_levelerThickness,
				strokeWidthContainer);
		// The inner rectangle always uses the same stroke thickness as the outer one.
		strokeWidthInner = strokeWidthContainer;

		// booleans

		isDraggingEnable = a.getBoolean(
				R.styleable.OneUnitsLeveler_isDraggingEnable, true);

		isFadeAnimationEnable = a.getBoolean(
				R.styleable.OneUnitsLeveler_isFadeOutEnable, true);

		a.recycle();

		init();
	}

	public OneUnitLeveler(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	// Clamps the circle center; both bounds are tested against the unclamped value.
	private float checkCircleSize(float value, boolean horizontal,
			RectF boarders, float radios) {
		float clamped = value;
		float low = horizontal ? boarders.left : boarders.top;
		float high = horizontal ? boarders.right : boarders.bottom;
		if (value < low + radios) {
			clamped = low + radios;
		}
		// If the rectangle is narrower than the circle's diameter, both tests can pass and the
		// upper bound wins: left 7, right 93, radius 50 and value 40 give 57 first, then 43.
		if (value > high - radios) {
			clamped = high - radios;
		}
		return clamped;
	}

	private void init() {
		if (!isInEditMode()) {
			// isInEditMode is true in the layout editor preview, where the layer type change is
			// skipped.
			this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

		circlePaint = new Paint();
		circlePaint.setStyle(Paint.Style.FILL);
		circlePaint.setAntiAlias(true);
		circlePaint.setColor(colorOrientationFailCircle);

		rectanglePaintContainer = new Paint();
		rectanglePaintContainer.setColor(colorOrientationFailContainer);
		rectanglePaintContainer.setStyle(Paint.Style.STROKE);
		rectanglePaintContainer.setStrokeWidth(strokeWidthContainer);

		rectanglePaintInner = new Paint();
		rectanglePaintInner.setColor(colorOrientationFailInner);
		rectanglePaintInner.setStyle(Paint.Style.STROKE);
		rectanglePaintInner.setStrokeWidth(strokeWidthInner);
	}

	public boolean isDraggingEnable() {
		return isDraggingEnable;
	}

	public boolean isFadeAnimationEnable() {
		return isFadeAnimationEnable;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The rectangles are built once, from the size at the first draw, and are not rebuilt if
		// the view is resized later; width 300 and height 200 give an inner rectangle from (60,40)
		// to (240,160).
		if (mainRectangle == null || validationRectangle == null) {
			int width = this.getWidth();
			int height = this.getHeight();
			int offset = strokeWidthContainer;
			mainRectangle = new RectF(offset, offset, width - offset, height
					- offset);
			validationRectangle = new RectF(width / 5, height / 5, width * 4
					/ 5, height * 4 / 5);
		}

		if (isValidOrintation) {
			rectanglePaintContainer.setColor(colorOrientationPassContainer);
			rectanglePaintInner.setColor(colorOrientationPassInner);
			circlePaint.setColor(colorOrientationPassCircle);
		} else {
			rectanglePaintContainer.setColor(colorOrientationFailContainer);
			rectanglePaintInner.setColor(colorOrientationFailInner);
			circlePaint.setColor(colorOrientationFailCircle);
		}

		canvas.drawRoundRect(mainRectangle, 20, 20, rectanglePaintContainer);
		canvas.drawRoundRect(validationRectangle, 20, 20, rectanglePaintInner);
		convertPixelsToAccelerometerValues = levelerTrashold
				* mainRectangle.bottom;

		// The radius is a quarter of the inner rectangle's height, so an inner height of 120 gives
		// a radius of 30.
		float radios = validationRectangle.height() / 4;
		float x = validationRectangle.centerX() + (xValue)
				* (convertPixelsToAccelerometerValues);
		x = checkCircleSize(x, true, mainRectangle, radios);
		// Screen y grows downward, so the reading is subtracted and a positive yValue moves the
		// circle up.
		float y = validationRectangle.centerY() - (yValue)
				* (convertPixelsToAccelerometerValues);
		y = checkCircleSize(y, false, mainRectangle, radios);
		canvas.drawCircle(x, y, radios, circlePaint);

	}

	/**
	 * Makes the view visible and forces a redraw with the last stored readings.
	 */
	public void showLeveler() {
		this.setVisibility(View.VISIBLE);
		this.invalidate();
	}

	public void updateLevelerLocation(float[] value, boolean isValidOrintation,
			boolean swapXAndY) {

		this.isValidOrintation = isValidOrintation;

		// The array needs at least three elements; index 0 is ignored. Without a swap, x comes
		// from index 1 and y from index 2, and a swap reverses the two.
		yValue = value[2];
		xValue = value[1];
		if (swapXAndY) {
			xValue = yValue;
			yValue = value[1];
		}

		invalidate();
	}

}
