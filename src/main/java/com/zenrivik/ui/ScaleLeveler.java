/*
 * Custom Android view that draws a level indicator along one edge of a frame: a rounded bar with
 * evenly spaced ticks and a triangular mark that moves with tilt values. Each constructor reads
 * XML attributes to choose the edge (0 top, 1 bottom, 2 left, 3 right), the paddings, the tick gap
 * and the tick colors. A caller must pass the frame through setFrame before the first draw,
 * because the bar rectangles are built lazily from it inside the draw methods.
 * updateLevelerLocation stores tilt values and pass flags and invalidates. onDraw then sends
 * horizontal edges to drawHorizontalLeveler and vertical edges to drawVerticalLeveler, which color
 * the bar and mark by pass or fail and clamp the mark inside the bar.
 */
package com.zenrivik.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import geometry.BoundariesRect;

import com.zenrivik.R;

public class ScaleLeveler extends View {

	private enum Location {
        TOP, BOTTOM, LEFT, RIGHT
	}

    private Context context;
	private Paint rectanglePaintMark;
	private final float MIN_SCALE_UNIT_GAP = 20;
	private final float MAX_SCALE_UNIT_GAP = 400;
	private boolean isValidOrintation = false;
	private int strokeWidthContainer = 5, strokeWidthMark = 5;
	/**
	 * Scale factors that turn tilt values into pixel offsets of the mark, plus levelerWidth, the
	 * bar's thickness in pixels; the side bar uses the smaller portrait factor when not in
	 * landscape.
	 */
	private float levelerTrashold = 0.047f, levelerTrasholdSide = 0.036f, levelerTrasholdSidePortrait = 0.02f,
	levelerWidth = 100, xValue = 0, yValue = 0;
	private boolean isLandscapeMode = true;
	private Location levelerLocation;

    /**
     * Fractions that inset the validation rectangle from the bar; they multiply the bar's top or
     * left coordinate, not its length.
     */
    private float validationRectTopBottomTrashHold = 0.6f, validationRectLeftRightTrashHold = 0.3f;

	private float scaleUnitGap;
	private float defaultPaddingLeftAndRight, defaultPaddingTopAndBottom;
    private float convertPixelsToAccelerometerUpper, convertPixelsToAccelerometerSide;
	private int[] scaleUnitsColorArray;
	private BoundariesRect frame;
	private RectF mainRectangleUpper, mainRectangleSide, validationRectangleSide, validationRectangleUpper;

	private boolean validOrientationX, validOrientationY;
	private boolean isWithColoreRange = false,
			isDraggingEnable, isFadeAnimationEnable;
	private int colorOrientationPassMark, colorOrientationFailMark, colorOrientationPassContainer,
	colorOrientationFailContainer, location;
    private boolean isHorizontalLevel;

    @SuppressLint("Recycle")
	public ScaleLeveler(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // Three attribute sets are read from the same XML attributes; all three arrays are
        // recycled once every value has been copied into fields.
        TypedArray attributesOneUnitsLeveler = context.obtainStyledAttributes(attrs, R.styleable.OneUnitsLeveler);
        TypedArray attributesTwoUnitsLeveler = context.obtainStyledAttributes(attrs, R.styleable.TwoUnitsLeveler);
        TypedArray attributesScaleLeveler = context.obtainStyledAttributes(attrs, R.styleable.ScaleLeveler);

        colorOrientationPassContainer = 0x33000000;
        colorOrientationFailContainer = colorOrientationPassContainer;
        colorOrientationPassMark = Color.WHITE;
        colorOrientationFailMark = Color.RED;

		defaultPaddingLeftAndRight = attributesTwoUnitsLeveler.getDimension(R.styleable.TwoUnitsLeveler_paddingLeftAndRight, 0);
		defaultPaddingTopAndBottom = attributesTwoUnitsLeveler.getDimension(R.styleable.TwoUnitsLeveler_paddingTopAndBottom, 0);
		location = attributesTwoUnitsLeveler.getInteger(R.styleable.TwoUnitsLeveler_levelerLocation, 0);

        // Replaces zero paddings with per-edge defaults and sets levelerLocation, so it must run
        // after location is read.
        setDefaultValues(defaultPaddingLeftAndRight, defaultPaddingTopAndBottom);

        isHorizontalLevel = false;
        if((levelerLocation == Location.TOP) || (levelerLocation == Location.BOTTOM))
            isHorizontalLevel = true;

        isDraggingEnable = attributesOneUnitsLeveler.getBoolean(R.styleable.OneUnitsLeveler_isDraggingEnable, true);
        isFadeAnimationEnable = attributesOneUnitsLeveler.getBoolean(R.styleable.OneUnitsLeveler_isFadeOutEnable, true);

        // The flag onDraw uses is decided here from the raw location value: 0 and 1 draw the
        // horizontal bar, anything else the vertical one.
        isHorizontalLevel = false;
        if((location == 0) || (location == 1))
            isHorizontalLevel = true; // New Leveler - > if the leveler at the top or the bottom

        // The inset grows with the bar's starting coordinate, which grows with padding, so a large
        // padding gets a smaller fraction: a side bar starting at top 150 is inset 22.5 px at 0.15
        // instead of 45 px at 0.3.
        if((isHorizontalLevel == false) &&
                (defaultPaddingTopAndBottom > 140))
            validationRectLeftRightTrashHold = 0.15f;
        else if((isHorizontalLevel) &&
                (defaultPaddingTopAndBottom > 250))
            validationRectTopBottomTrashHold = 0.3f;

        // The gap defaults to 200 and is clamped to 20..400, so an attribute of 500 becomes 400
        // and one of 10 becomes 20.
        scaleUnitGap = attributesScaleLeveler.getDimension(R.styleable.ScaleLeveler_scaleUnitGap, 200);
        scaleUnitGap = Math.min(scaleUnitGap, MAX_SCALE_UNIT_GAP);
        scaleUnitGap = Math.max(scaleUnitGap, MIN_SCALE_UNIT_GAP);

        isWithColoreRange = attributesScaleLeveler.getBoolean(R.styleable.ScaleLeveler_userColorsInScale, false);
        // With the color range on, getScaleColorWithPosition splits the bar into five equal bands
        // whose colors mirror around the middle band; otherwise every tick and mark uses the
        // single entry.
        if(isWithColoreRange)
            scaleUnitsColorArray = new int[] { 0xFFF02D48, 0xFFF7941E, 0xFF8DC73F, 0xFFF7941E, 0xFFF02D48 };
        else
            scaleUnitsColorArray = new int[] { Color.WHITE };

        attributesOneUnitsLeveler.recycle();
        attributesTwoUnitsLeveler.recycle();
        attributesScaleLeveler.recycle();

		init();
	}

	private void init() {
        // In the layout editor the paints are not created.
        if(this.isInEditMode())
			return;

		rectanglePaintMark = new Paint();
		rectanglePaintMark.setStyle(Style.FILL_AND_STROKE);
		rectanglePaintMark.setAntiAlias(true);
		rectanglePaintMark.setColor(context.getResources().getColor(R.color.counter_background)); // Start color

		// The container paint starts with the fail color; the draw methods switch it between pass
		// and fail on each frame.
		rectanglePaintContainer = new Paint();
		rectanglePaintContainer.setColor(colorOrientationFailContainer);
		rectanglePaintContainer.setStyle(Style.FILL_AND_STROKE);
		rectanglePaintContainer.setStrokeWidth(strokeWidthContainer);

		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	/**
	 * Clamps x to the horizontal span of r, so the mark never leaves the bar.
	 */
	private float checkArrowLocationX(float x, RectF r) {
		if(x > r.right)
			x = r.right;
		else if(x < r.left)
			x = r.left;

		return x;
	}

	// Clamps to the side rectangle regardless of the passed rectangle
	private float checkArrowLocationY(float y, RectF r) {
		if(y > mainRectangleSide.bottom)
			y = mainRectangleSide.bottom;
		else if(y < mainRectangleSide.top)
			y = mainRectangleSide.top;

		return y;
	}

	/**
	 * Expects setFrame to have been called: the rectangles are built here on first use and are not
	 * rebuilt later.
	 */
	private void drawHorizontalLeveler(Canvas canvas) {
        if (mainRectangleUpper == null)
            drawRectInLocation();

        canvas.drawRoundRect(mainRectangleUpper, 15, 15, rectanglePaintContainer);

        // An odd tick count puts one tick exactly at the bar's center. For width 900 and gap 200,
        // floor gives 4, raised to 5; if the bar is narrower than the gap, 0 becomes 1 and a
        // single tick sits at the center.
        int scaleUnitCount = (int) Math.floor(mainRectangleUpper.width() / scaleUnitGap);
        if ((scaleUnitCount % 2) == 0)
            scaleUnitCount++;

        // Leftover width is split evenly on both ends: width 900 with 5 ticks leaves 900 - 800 =
        // 100, so ticks start 50 px in and fall at 50, 250, 450, 650, 850.
        float rectGap = (mainRectangleUpper.width() - ((scaleUnitCount - 1) * scaleUnitGap));
        float startingX = rectGap / 2;

        for (int i = 0; i < scaleUnitCount; i++)
            drawScaleUnit(mainRectangleUpper.left + (startingX + (i * scaleUnitGap)), canvas, true);

        // The horizontal bar reports the X flag in landscape and the Y flag in portrait. The
        // container was already drawn above, so the container color chosen here shows on the next
        // draw, while the mark uses it now.
        if(isLandscapeMode ? validOrientationX : validOrientationY)
        {
            rectanglePaintContainer.setColor(colorOrientationPassContainer);
            rectanglePaintMark.setColor(colorOrientationPassMark);
        }
        else
        {
            rectanglePaintContainer.setColor(colorOrientationFailContainer);
            rectanglePaintMark.setColor(colorOrientationFailMark);
        }

        // Pixels per unit of tilt, proportional to the validation width and to frame width / 974:
        // a validation width of 600 on a frame 974 wide gives 28.2, so xValue 2 moves the mark
        // 56.4 px right of center.
        convertPixelsToAccelerometerUpper = levelerTrashold * validationRectangleUpper.width() * (frame.width / 974);

        float cSquared = (mainRectangleUpper.bottom - mainRectangleUpper.top) * 0.5f;
        float x = checkArrowLocationX(validationRectangleUpper.centerX() + (xValue * convertPixelsToAccelerometerUpper), mainRectangleUpper);

        if (isWithColoreRange)
            rectanglePaintMark.setColor(getScaleColorWithPosition(x, true));

        // The triangle's base half-width is a quarter of the bar height, so a bar 100 px high
        // gives a base 50 px wide.
        float xMarkLen = cSquared / 2;
        float y = validationRectangleUpper.centerY();
        // Apex sits on the bar's center line; the base lies on the inner edge, the bottom for a
        // top bar and the top for a bottom bar, so the triangle points toward the bar's middle.
        float[] mainTriangleHorizonal = new float[]{
                x, y,
                x + xMarkLen, (levelerLocation == Location.TOP) ? validationRectangleUpper.bottom : validationRectangleUpper.top,
                x - xMarkLen, (levelerLocation == Location.TOP) ? validationRectangleUpper.bottom : validationRectangleUpper.top};

        // Vertices take colors by index from the start of this array, so all three vertices get
        // the current mark color.
        int[] colors = new int[] {rectanglePaintMark.getColor(),rectanglePaintMark.getColor(),rectanglePaintMark.getColor(), Color.BLACK, Color.BLACK, Color.BLACK};

        canvas.drawVertices(Canvas.VertexMode.TRIANGLES, mainTriangleHorizonal.length, mainTriangleHorizonal, 0, null, 0, colors, 0, null, 0, 0, rectanglePaintMark);
	}

	private void drawRectInLocation() {
		// Without a frame nothing is built and the rectangles stay null.
		if(frame == null)
			return;

		// Only the rectangle pair for the chosen edge is created; the other pair stays null.
		switch (levelerLocation) {
			case LEFT:
				float sideLeft = (int) (frame.x + defaultPaddingLeftAndRight);
				mainRectangleSide = new RectF(sideLeft, frame.y + defaultPaddingTopAndBottom,
						sideLeft + levelerWidth,
						(frame.y + frame.height) - defaultPaddingTopAndBottom);
				// The validation rectangle shrinks the bar vertically by the threshold times the
				// bar's top: with top 25 and threshold 0.3 it starts at 32.5 and ends 7.5 px above
				// the bar's bottom.
				validationRectangleSide = new RectF(mainRectangleSide.left, mainRectangleSide.top * (1 + validationRectLeftRightTrashHold), mainRectangleSide.right,
						mainRectangleSide.bottom - (mainRectangleSide.top * validationRectLeftRightTrashHold));
				break;
			case RIGHT:
				// The bar ends padding-left of the frame's right edge and extends levelerWidth
				// leftward from there.
				sideLeft = (int) (frame.x + frame.width - defaultPaddingLeftAndRight - levelerWidth);
				mainRectangleSide = new RectF(sideLeft, frame.y + defaultPaddingTopAndBottom,
						sideLeft + levelerWidth,
						(frame.y + frame.height) - defaultPaddingTopAndBottom);
				validationRectangleSide = new RectF(mainRectangleSide.left, mainRectangleSide.top * (1 + validationRectLeftRightTrashHold), mainRectangleSide.right,
						mainRectangleSide.bottom - (mainRectangleSide.top * validationRectLeftRightTrashHold));
				break;
			case TOP:
				// The horizontal bar spans the frame width minus left and right padding and is
				// levelerWidth tall, starting padding below the frame's top.
				float upperTop = (int) (frame.y + defaultPaddingTopAndBottom);
				mainRectangleUpper = new RectF(frame.x + defaultPaddingLeftAndRight, upperTop,
						(frame.x + frame.width) - defaultPaddingLeftAndRight,
						upperTop + levelerWidth);
				// Horizontal counterpart of the side inset: with left 45 and threshold 0.6 the
				// validation rectangle starts at 72 and ends 27 px left of the bar's right edge.
				validationRectangleUpper = new RectF(mainRectangleUpper.left * (1 + validationRectTopBottomTrashHold), mainRectangleUpper.top, mainRectangleUpper.right
						- (mainRectangleUpper.left * validationRectTopBottomTrashHold), mainRectangleUpper.bottom);
				break;
			case BOTTOM:
				// A bottom bar is placed so its lower edge sits padding above the frame's bottom.
				upperTop = (int) ((frame.y + frame.height) - defaultPaddingTopAndBottom - levelerWidth);
				mainRectangleUpper = new RectF(frame.x + defaultPaddingLeftAndRight, upperTop,
						(frame.x + frame.width) - defaultPaddingLeftAndRight,
						upperTop + levelerWidth);
				validationRectangleUpper = new RectF(mainRectangleUpper.left * (1 + validationRectTopBottomTrashHold), mainRectangleUpper.top, mainRectangleUpper.right
						- (mainRectangleUpper.left * validationRectTopBottomTrashHold), mainRectangleUpper.bottom);
				break;
			default:
				break;
		}

	}

	/**
	 * Draws one tick at pos along the bar, running from 2 px inside the bar's outer edge to its
	 * center line, colored by its position; a new Paint is created for each tick.
	 */
	private void drawScaleUnit(float pos, Canvas canvas, boolean isHorizontal) {
		int scaleColor = getScaleColorWithPosition(pos, isHorizontal);
		Paint scalePaint = new Paint();
		scalePaint.setStyle(Paint.Style.STROKE);
		scalePaint.setAntiAlias(true);
		scalePaint.setColor(scaleColor);

		float startX, startY, stopX, stopY;
		if(isHorizontal) {
			startX = pos;
		}
		else
			if(levelerLocation == Location.LEFT) {
				// Left bars have their outer edge on the left, right bars on the right.
				startX = mainRectangleSide.left + 2;
			} else {
				startX = mainRectangleSide.left + mainRectangleSide.width() - 2;
			}

		if(isHorizontal) {
			// Top bars start their ticks near the top edge, bottom bars near the bottom edge.
			if(levelerLocation == Location.TOP)
				startY = mainRectangleUpper.top + 2;
			else {
				startY = mainRectangleUpper.top + mainRectangleUpper.height() - 2;
			}
		}
		else {
			startY = pos;
		}

		if(isHorizontal)
			stopX = pos;
		else {
			stopX = mainRectangleSide.left + (mainRectangleSide.width() / 2);
		}
		if(isHorizontal)
			stopY = mainRectangleUpper.top + (mainRectangleUpper.height() / 2);
		else {
			stopY = pos;
		}

		canvas.drawLine(startX, startY, stopX, stopY, scalePaint);
	}

	private Paint rectanglePaintContainer;

    private void drawVerticalLeveler(Canvas canvas) {
        // Vertical bars use the Y flag in landscape and the X flag in portrait, the opposite of
        // the horizontal bar. Here colors are set before the container is drawn, so both reflect
        // the current state.
        boolean isValidDirection = (isLandscapeMode ? validOrientationY : validOrientationX);
		if(mainRectangleSide == null)
			drawRectInLocation();

        if(isValidDirection)
        {
            rectanglePaintContainer.setColor(colorOrientationPassContainer);
            rectanglePaintMark.setColor(colorOrientationPassMark);
        }
        else
        {
            rectanglePaintContainer.setColor(colorOrientationFailContainer);
            rectanglePaintMark.setColor(colorOrientationFailMark);
        }

		canvas.drawRoundRect(mainRectangleSide, 15, 15, rectanglePaintContainer);
		
        // Pixels per unit of tilt: the landscape or portrait factor times the bar height times
        // frame height / 487.
        convertPixelsToAccelerometerSide = ((isLandscapeMode ? levelerTrasholdSide : levelerTrasholdSidePortrait) * mainRectangleSide.height()) * (frame.height / 487);

        float cSquared = (mainRectangleSide.right - mainRectangleSide.left) * 0.5f;
        // Subtracting moves the mark up for positive yValue, since screen y grows downward; the
        // result is clamped to the bar.
        float y = checkArrowLocationY(validationRectangleSide.centerY() -  yValue * convertPixelsToAccelerometerSide, mainRectangleSide);

        if (isWithColoreRange)
            rectanglePaintMark.setColor(getScaleColorWithPosition(y, false));

		// Same odd-count centering as the horizontal bar, applied along the height: height 700 and
		// gap 200 give 3 ticks starting 150 px below the top.
		int scaleUnitCount = (int) Math.floor(mainRectangleSide.height() / scaleUnitGap);
		if ((scaleUnitCount % 2) == 0) {
			scaleUnitCount++;
		}

		float rectGap = (mainRectangleSide.height() - ((scaleUnitCount - 1) * scaleUnitGap));
		float startingY = rectGap / 2;
		for (int i = 0; i < scaleUnitCount; i++) {
			drawScaleUnit(mainRectangleSide.top + (startingY + (i * scaleUnitGap)), canvas, false);
		}

        float yMarkLen = cSquared / 2;

        // Apex sits at the validation rectangle's center x; the base lies on its right edge for a
        // left bar and its left edge otherwise, and is half the bar width long.
        float[] mainTriangleVertical = new float[] {
                validationRectangleSide.centerX(), y,
                (levelerLocation == Location.LEFT) ? validationRectangleSide.right : validationRectangleSide.left, y + yMarkLen,
                (levelerLocation == Location.LEFT) ? validationRectangleSide.right : validationRectangleSide.left, y - yMarkLen};

        int[] colors = new int[] {rectanglePaintMark.getColor(),rectanglePaintMark.getColor(),rectanglePaintMark.getColor(), Color.BLACK, Color.BLACK, Color.BLACK};

        canvas.drawVertices(Canvas.VertexMode.TRIANGLES, mainTriangleVertical.length, mainTriangleVertical, 0, null, 0, colors, 0, null, 0, 0, rectanglePaintMark);
	}

	private int getScaleColorWithPosition(float pos, boolean isHorizontal) {
		// The bar length is cut into one band per color and pos is mapped to a band, clamped to
		// the first and last. For width 1000 and five colors, bands are 200 wide, so pos = left +
		// 450 gives floor(449 / 200) = 2, the middle band.
		float partitionSize = (isHorizontal ? mainRectangleUpper.width() : mainRectangleSide.height()) / scaleUnitsColorArray.length;
		int scaleColorIndex = (int) Math.floor((pos - (isHorizontal ? mainRectangleUpper.left : mainRectangleSide.top) - 1) / partitionSize);
		if(scaleColorIndex < 0) {
			scaleColorIndex = 0;
		}
		if(scaleColorIndex >= (scaleUnitsColorArray.length)) {
			scaleColorIndex = scaleUnitsColorArray.length - 1;
		}
		int scaleColor = scaleUnitsColorArray[scaleColorIndex];

		return scaleColor;
	}

	private void setDefaultValues(float paddingLeftAndRight, float paddingTopAndBottom) {

		// A location outside 0..3 leaves levelerLocation and the paddings as they were.
		switch (location) {
			case 0:
				levelerLocation = Location.TOP;
				// An explicit padding of exactly 0 counts as unset and is replaced by this edge's
				// default.
				defaultPaddingLeftAndRight = paddingLeftAndRight == 0 ? 45 : paddingLeftAndRight;
				defaultPaddingTopAndBottom = paddingTopAndBottom == 0 ? 18 : paddingTopAndBottom;
				break;
			case 1:
				levelerLocation = Location.BOTTOM;
				defaultPaddingLeftAndRight = paddingLeftAndRight == 0 ? 30 : paddingLeftAndRight;
				defaultPaddingTopAndBottom = paddingTopAndBottom == 0 ? 45 : paddingTopAndBottom;
				break;
			case 2:
				levelerLocation = Location.LEFT;
				defaultPaddingLeftAndRight = paddingLeftAndRight == 0 ? 18 : paddingLeftAndRight;
				defaultPaddingTopAndBottom = paddingTopAndBottom == 0 ? 25 : paddingTopAndBottom;
				break;
			case 3:
				levelerLocation = Location.RIGHT;
				defaultPaddingLeftAndRight = paddingLeftAndRight == 0 ? 45 : paddingLeftAndRight;
				defaultPaddingTopAndBottom = paddingTopAndBottom == 0 ? 15 : paddingTopAndBottom;
				break;
			default:
				break;
		}
	}

	/**
	 * Valid only after the side rectangle has been built by a draw on a left or right bar.
	 */
	public float[] getLeftRightRectSize() {
		return new float[] { mainRectangleSide.width(), mainRectangleSide.height() };
	}

	/**
	 * Valid only after the upper rectangle has been built by a draw on a top or bottom bar.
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
        if(isHorizontalLevel)
            drawHorizontalLeveler(canvas);
        else
            drawVerticalLeveler(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int precw = MeasureSpec.getMode(widthMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);

		int prech = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

		// Takes the spec sizes whatever their mode, so the view fills what the parent offers.
		setMeasuredDimension(width, height);
	}

    /**
     * Configures the view like the two-argument constructor but reads no OneUnitsLeveler
     * attributes, so dragging and fade flags keep their false field defaults.
     */
    public ScaleLeveler(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		TypedArray b = context.obtainStyledAttributes(attrs, R.styleable.TwoUnitsLeveler);
		TypedArray s = context.obtainStyledAttributes(attrs, R.styleable.ScaleLeveler);
		colorOrientationPassContainer = colorOrientationFailContainer = 0x33000000;
		colorOrientationPassMark = Color.WHITE;
		colorOrientationFailMark = Color.RED;
		defaultPaddingLeftAndRight = b.getDimension(R.styleable.TwoUnitsLeveler_paddingLeftAndRight, 0);
		defaultPaddingTopAndBottom = b.getDimension(R.styleable.TwoUnitsLeveler_paddingTopAndBottom, 0);
		location = b.getInteger(R.styleable.TwoUnitsLeveler_levelerLocation, 0);
		setDefaultValues(defaultPaddingLeftAndRight, defaultPaddingTopAndBottom);
		isHorizontalLevel = location == 0 || location == 1;
		if (!isHorizontalLevel && defaultPaddingTopAndBottom > 140)
			validationRectLeftRightTrashHold = 0.15f;
		else if (isHorizontalLevel && defaultPaddingTopAndBottom > 250)
			validationRectTopBottomTrashHold = 0.3f;
		scaleUnitGap = Math.max(Math.min(s.getDimension(R.styleable.ScaleLeveler_scaleUnitGap, 200), MAX_SCALE_UNIT_GAP), MIN_SCALE_UNIT_GAP);
		isWithColoreRange = s.getBoolean(R.styleable.ScaleLeveler_userColorsInScale, false);
		scaleUnitsColorArray = isWithColoreRange ? new int[] { 0xFFF02D48, 0xFFF7941E, 0xFF8DC73F, 0xFFF7941E, 0xFFF02D48 } : new int[] { Color.WHITE };
		b.recycle();
		s.recycle();
		init();
	}

    /**
     * Later calls do not move bars that are already built, because the draw methods build
     * rectangles only while they are null.
     */
    public void setFrame(BoundariesRect frame) {
		this.frame = frame;
	}

    public void showLeveler() {
		this.setVisibility(ScaleLeveler.VISIBLE);
		this.invalidate();
	}

	/**
	 * cameraAngles needs at least three entries. In landscape x takes index 1 and y index 2;
	 * portrait swaps them. invalidate then schedules onDraw with the new values.
	 */
	public void updateLevelerLocation(float[] cameraAngles, boolean validOrientationX, boolean validOrientationY,
			boolean isPortrait) {
		isValidOrintation = validOrientationX && validOrientationY;
		this.validOrientationX = validOrientationX;
		this.validOrientationY = validOrientationY;
		float temp = cameraAngles[2];
		yValue = cameraAngles[2];
		xValue = cameraAngles[1];
		isLandscapeMode = !isPortrait;
		if(isPortrait) // if we are in portrait mode we need to invert the axes
		{
			xValue = temp;
			yValue = cameraAngles[1];
            isLandscapeMode = false;
        }
		invalidate();
	}
}
