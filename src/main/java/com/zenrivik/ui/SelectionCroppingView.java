/*
 * Overlays a movable four-corner selection on an image. Eight handle views (four corners and four
 * edge midpoints) are child views, and lines between the corner centres are drawn over them. While
 * a corner is dragged, a circular magnifier shows an enlarged region of a supplied bitmap with the
 * selection redrawn on it. Points enter through setPoints in boundary-relative centre coordinates
 * and leave through getPoints (handle view positions, reordered) or getPointsInsideBounds. Each
 * release or setPoints clamps handles to the boundaries, rechecks convexity, recolours the
 * selection and notifies the listener; the magnifier needs setBitmap first.
 */
package com.zenrivik.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zenrivik.R;
import com.zenrivik.util.UserInterfaceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SelectionCroppingView extends FrameLayout implements View.OnTouchListener {

	protected Context context;
	/**
	 * Rectangle that handle centres are clamped into, in view pixels; setPoints and
	 * getPointsInsideBounds translate by minX/minY so callers work relative to its top-left
	 * corner.
	 */
	private float minX, minY, maxX, maxY;
	/**
	 * Half the handle size in pixels. 0 means not yet known, and it is filled in lazily from the
	 * handle's width or, after layout, its height. Handle view positions are top-left corners, so
	 * adding this gives the centre.
	 */
	private float pointerRadius;
	private Paint rectPaint;
	/**
	 * Corners start as 1 top-left, 2 top-right, 3 bottom-left and 4 bottom-right, and the outline
	 * runs 1-2-4-3. Each midPointerNM sits between corners N and M. Map keys 0 to 3 elsewhere
	 * correspond to pointer1 to pointer4.
	 */
	private ImageView pointer1, pointer2, pointer3, pointer4, midPointer13, midPointer12, midPointer34, midPointer24;
	private SelectionCroppingView selectionCroppingView;
	private Paint movingPointerPaint = new Paint();
	/**
	 * The corner currently being dragged, used to give it an extra marker inside the magnifier.
	 */
	private View movingView;
	/**
	 * True only while a corner is held; dispatchDraw shows the magnifier only then.
	 */
	private boolean isZooming = false;
	private Paint magnifierPaint = new Paint();
	private Path magnifierPath = new Path();
	private Bitmap magnifierBitmap;
	private float magnifierScale;
	private int magnifierDistance;
	/**
	 * Centre of the dragged corner in view coordinates; the magnifier scales around this point.
	 */
	private PointF zoomPosition;
	private Matrix magnifierMatrix;
	private Drawable magnifierCircleDrawable;
	private Drawable validPointerDrawable;
	private Drawable invalidPointerDrawable;
	private BitmapShader magnifierShader;
	private int magnifierRadius;
	/**
	 * Evaluated in the field initializer, after the superclass constructor has run, so
	 * getResources is available; it sizes the marker drawn on the moving handle.
	 */
	private final float pointerDrawRatio = getResources().getDimension(R.dimen.cropping_selection_circle_size) / getResources().getDimension(R.dimen.cropping_selection_circle_extra_size);
	private ISelectionListener selectionListener;
	/**
	 * Result of the last convexity check; it selects the line colour and handle images.
	 */
	private boolean isValidRect = true;
	private boolean isPointsAlreadySet = false;
	/**
	 * Which side the magnifier sits on. These are kept between frames so the side flips only when
	 * the finger crosses the far third, not back and forth at the middle.
	 */
	private boolean magnifierLocatedLeft = true;
	private boolean magnifierLocatedTop = true;

	/**
	 * onSelectionStarted fires on the down event of any handle. onSelectionChanged fires after
	 * every validity recheck, which happens on each handle release and in setPoints.
	 */
	public interface ISelectionListener {
		void onSelectionStarted();
		void onSelectionChanged();
	}

	public SelectionCroppingView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public SelectionCroppingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	public SelectionCroppingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		init();
	}

	/**
	 * Applies an already ordered, already offset map of handle top-left positions to the handles.
	 * Unlike setPoints it adds no boundary offset and does not recheck validity, because it is
	 * called from isConvex after the check passed. A null map hides all handles, and a map of any
	 * size other than four only shows them. Points are clamped in place before use.
	 */
	private void correctThePointsOrder(Map<Integer, PointF> pointsForSet) {
		if ( pointerRadius == 0 )
		{
			pointerRadius = pointer1.getWidth() / 2;
		}
		if ( pointsForSet == null )
		{
			hidePoints();
			return;
		}
		else
		{
			showPoints();
		}
		if ( pointsForSet.size() == 4 )
		{
			Object[] keys = pointsForSet.keySet().toArray();
			for ( Object key : keys )
			{
				movePointInsideBoundaries( pointsForSet.get(key) );
			}
			setPointsCoordinates( pointsForSet );
			isPointsAlreadySet = true;
			this.invalidate();
		}
	}

	/**
	 * Uses handle centres so lines meet the middle of each handle view. Children are drawn before
	 * this, so lines appear over the handles.
	 */
	protected void drawSelectionOnBasicCanvas(Canvas canvas) {
		PointF pointerCenter1;
		PointF pointerCenter2;
		PointF pointerCenter3;
		PointF pointerCenter4;
		// found and set points
		pointerCenter1 = getCenterPointFromImage( pointer1 );
		pointerCenter2 = getCenterPointFromImage( pointer2 );
		pointerCenter3 = getCenterPointFromImage( pointer3 );
		pointerCenter4 = getCenterPointFromImage( pointer4 );
		
		{   // draw selection rectangle
			// Draws 1-3, 1-2, 2-4 and 3-4, which is the perimeter 1-2-4-3; joining 1-4 or 2-3
			// would draw a diagonal instead.
			canvas.drawLine( pointerCenter1.x, pointerCenter1.y, pointerCenter3.x, pointerCenter3.y, rectPaint);
			canvas.drawLine( pointerCenter1.x, pointerCenter1.y, pointerCenter2.x, pointerCenter2.y, rectPaint);
			canvas.drawLine( pointerCenter2.x, pointerCenter2.y, pointerCenter4.x, pointerCenter4.y, rectPaint);
			canvas.drawLine( pointerCenter3.x, pointerCenter3.y, pointerCenter4.x, pointerCenter4.y, rectPaint);
		}
		{
			// Draw mid pointers
			midPointer13.setX((pointer3.getX() + pointer1.getX())/2);
			// Averaging top-left positions also gives the midpoint of the centres, because all
			// handles share one size. This keeps midpoints following corners during drags without
			// any update of their own.
			midPointer13.setY((pointer3.getY() + pointer1.getY())/2);
			midPointer24.setX((pointer4.getX() + pointer2.getX())/2);
			midPointer24.setY((pointer4.getY() + pointer2.getY())/2);
			midPointer34.setX((pointer4.getX() + pointer3.getX())/2);
			midPointer34.setY((pointer4.getY() + pointer3.getY())/2);
			midPointer12.setX((pointer2.getX() + pointer1.getX())/2);
			midPointer12.setY((pointer2.getY() + pointer1.getY())/2);
		}
	}

	/**
	 * Draws the same outline as the base drawing but in magnified coordinates. dispatchDraw has
	 * already translated and clipped the canvas, so everything lands inside the magnifier circle.
	 * Handles are redrawn here because the magnified bitmap covers the real handle views.
	 */
	protected void drawSelectionOnMagnifierCanvas(Canvas canvas) {
		PointF pointerCenter1;
		PointF pointerCenter2;
		PointF pointerCenter3;
		PointF pointerCenter4;
		// found and set points
		pointerCenter1 = getCenterPointFromImage( pointer1, magnifierScale, zoomPosition);
		pointerCenter2 = getCenterPointFromImage( pointer2, magnifierScale, zoomPosition);
		pointerCenter3 = getCenterPointFromImage( pointer3, magnifierScale, zoomPosition);
		pointerCenter4 = getCenterPointFromImage( pointer4, magnifierScale, zoomPosition);

		drawPointerOnMagnifierCanvas( canvas, pointerCenter1, movingView == pointer1 );
		drawPointerOnMagnifierCanvas( canvas, pointerCenter2, movingView == pointer2 );
		drawPointerOnMagnifierCanvas( canvas, pointerCenter3, movingView == pointer3 );
		drawPointerOnMagnifierCanvas( canvas, pointerCenter4, movingView == pointer4 );
		{
			// Draw mid pointers
			drawPointerOnMagnifierCanvas( canvas, getCenterPointFromImage( midPointer13, magnifierScale, zoomPosition) );
			drawPointerOnMagnifierCanvas( canvas, getCenterPointFromImage( midPointer24, magnifierScale, zoomPosition) );
			drawPointerOnMagnifierCanvas( canvas, getCenterPointFromImage( midPointer34, magnifierScale, zoomPosition) );
			drawPointerOnMagnifierCanvas( canvas, getCenterPointFromImage( midPointer12, magnifierScale, zoomPosition) );
		}
		{   // draw selection rectangle
			canvas.drawLine( pointerCenter1.x, pointerCenter1.y, pointerCenter3.x, pointerCenter3.y, rectPaint);
			canvas.drawLine( pointerCenter1.x, pointerCenter1.y, pointerCenter2.x, pointerCenter2.y, rectPaint);
			canvas.drawLine( pointerCenter2.x, pointerCenter2.y, pointerCenter4.x, pointerCenter4.y, rectPaint);
			canvas.drawLine( pointerCenter3.x, pointerCenter3.y, pointerCenter4.x, pointerCenter4.y, rectPaint);
		}
	}


	/**
	 * The moving corner gets an extra filled circle of radius pointerRadius times pointerDrawRatio
	 * times 0.8, on top of the normal handle image. For example, 16 * 0.75 * 0.8 = 9.6 px.
	 */
	private void drawPointerOnMagnifierCanvas(Canvas canvas, PointF q, boolean moving) {
		drawPointerOnMagnifierCanvas( canvas, q );
		if ( moving )
		{
			canvas.drawCircle( q.x, q.y, pointerRadius * pointerDrawRatio * 0.8f, movingPointerPaint );
		}
	}	
	
	/**
	 * Draws at unscaled size, centred on the already scaled position, so handles keep their normal
	 * size inside the magnifier while the spacing between them grows. The drawable follows
	 * isValidRect, as the handle views do.
	 */
	private void drawPointerOnMagnifierCanvas(Canvas canvas, PointF q) {
		int l, t, r, b;
		l = (int)(q.x - pointerRadius);
		t = (int)(q.y - pointerRadius);
		r = (int)(q.x + pointerRadius);
		b = (int)(q.y + pointerRadius);
		Drawable pointer = isValidRect ? validPointerDrawable : invalidPointerDrawable;
		pointer.setBounds( l, t, r, b );
		pointer.draw( canvas );
	}
	
	/**
	 * Centre of a handle in view coordinates: its top-left plus half its size.
	 */
	private PointF getCenterPointFromImage(ImageView pointer) {
		float px = (pointer.getX()+pointer.getWidth()/2);
		float py = (pointer.getY()+pointer.getHeight()/2);
		return new PointF(px,py);
	} 

	/**
	 * Maps a handle centre c to z + scale*(c - z), the same scaling about z that dispatchDraw
	 * applies to the bitmap, so the outline lines up with the magnified image. Example: z =
	 * (100,100), scale 2 and c = (110,100) give (120,100).
	 */
	private PointF getCenterPointFromImage(ImageView pointer, float scale, PointF zoomPosition) {
		float px = zoomPosition.x - scale * ( zoomPosition.x - (pointer.getX()+pointer.getWidth()/2) );
		float py = zoomPosition.y - scale * ( zoomPosition.y - (pointer.getY()+pointer.getHeight()/2) );
		return new PointF(px,py);
	}
	
	/**  Helper method for getPoints() function   */
	public Map<Integer,PointF> getOrderedPoints(List<PointF> points) {
		// The centroid of the input is the pivot for the clockwise sort; for example, (0,0),
		// (10,0), (10,10) and (0,10) give (5,5). Exactly four points are expected: the modulo 4
		// below assumes it, and an empty list leaves mostLeftIndex at -1 so the lookup fails.
		PointF centerPoint = new PointF();
		int size = points.size();
		for (PointF pointF : points) {
			centerPoint.x += pointF.x / size;
			centerPoint.y += pointF.y / size;
		}
		PointF[] pointsTable = points.toArray(new PointF[size]);
		UserInterfaceUtils.sortPointsClockwise(pointsTable, centerPoint);

		// Find the point closest to the origin (top-left).
		double minDistance = Double.MAX_VALUE;
		int mostLeftIndex = -1;
		// Picks the point nearest the view origin by straight-line distance. On a tie, the earlier
		// one in sorted order wins because the comparison is strict.
		for (int i = 0; i < pointsTable.length; i++) {
			PointF point = pointsTable[i];
			double distance = Math.sqrt(Math.pow(point.x, 2) + Math.pow(point.y, 2));
			if (distance < minDistance) {
				minDistance = distance;
				mostLeftIndex = i;
			}
			centerPoint.x += point.x / size;
			centerPoint.y += point.y / size;
		}

		// Rearrange array starting from the most left point
		Map<Integer, PointF> orderedPointsMap = new HashMap<Integer, PointF>();
		// Key 0 is the start point, key 1 the next in sorted order, key 3 the opposite point and
		// key 2 the one before. Keys 0, 1, 3, 2 therefore walk the perimeter, matching the 1-2-4-3
		// outline and the order isConvex reads. Example: sorted [A,B,C,D] starting at B gives 0=B,
		// 1=C, 2=A, 3=D.
		orderedPointsMap.put(0, pointsTable[mostLeftIndex]);
		orderedPointsMap.put(1, pointsTable[(mostLeftIndex + 1) % 4]);
		orderedPointsMap.put(2, pointsTable[(mostLeftIndex + 3) % 4]);
		orderedPointsMap.put(3, pointsTable[(mostLeftIndex + 2) % 4]);

		return orderedPointsMap;
	}

	/**
	 * Returns handle view top-left positions, which are neither centres nor boundary-relative.
	 * That is why these values can feed straight back into setPointsCoordinates via isConvex.
	 */
	public Map<Integer,PointF> getPoints() {
		List<PointF> points = new ArrayList<>();
		points.add(new PointF(pointer1.getX(), pointer1.getY()));
		points.add(new PointF(pointer2.getX(), pointer2.getY()));
		points.add(new PointF(pointer3.getX(), pointer3.getY()));
		points.add(new PointF(pointer4.getX(), pointer4.getY()));

		return getOrderedPoints(points);
	}

	/**
	 * Inverse of the transform in setPoints: the handle centre minus the boundary origin, in
	 * pointer1 to pointer4 order with no reordering. Example: with minX 20 and radius 16, input x
	 * 100 becomes view x 104 in setPoints and comes back as 104 + 16 - 20 = 100.
	 */
	public List<PointF> getPointsInsideBounds() {
		List<PointF> points = new ArrayList<>();
		points.add(new PointF(pointer1.getX() + pointerRadius - minX, pointer1.getY() + pointerRadius - minY));
		points.add(new PointF(pointer2.getX() + pointerRadius - minX, pointer2.getY() + pointerRadius - minY));
		points.add(new PointF(pointer3.getX() + pointerRadius - minX, pointer3.getY() + pointerRadius - minY));
		points.add(new PointF(pointer4.getX() + pointerRadius - minX, pointer4.getY() + pointerRadius - minY));

		return points;
	}

	private boolean isValidShape(Map<Integer, PointF> points) {
		return isConvex( points );
	}
	
	/**
	 * Returns false so this listener never consumes events; the handles use their own listeners.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
	
	public boolean isValid() {
		return isValidRect;
	}

	/**
	 * When the shape is convex, the map is applied to the handles through correctThePointsOrder. A
	 * valid shape therefore also renumbers the handles into the getOrderedPoints order, and its
	 * points are clamped in place.
	 */
	public boolean isConvex(Map<Integer, PointF> pointsIn) {
		int nPoints = pointsIn.size();
		// need at least 4 points
		PointF[] points = new PointF[nPoints];
		if (nPoints < 4) {
			return false;
		}
		// create an array from map - this is ok
		points[0] = pointsIn.get(0);
		points[1] = pointsIn.get(1);
		points[2] = pointsIn.get(3); // this is ok because based on order in which selection view sets pointers
		points[3] = pointsIn.get(2);
		// for each set of three adjacent points, calculate the cross product
		// of the two vectors formed by the points.  If its sign ever
		// changes, the set is not convex
		boolean gotPositive = false;

		double prod;

		for (int i = 0; i < nPoints; i++) {
			PointF next = points[(i + 1) % nPoints];
			PointF afterNext = points[(i + 2) % nPoints];
			double dx = points[i].x - next.x;
			// Example for (0,0), (10,0), (10,10): (10-10)*(0-0) - (10-0)*(0-10) = 100, which is
			// positive. A zero product, from three points on one line, counts as not positive and
			// so also breaks a run of positive turns.
			prod = (double) (afterNext.x - next.x) * (points[i].y - next.y)
				 - (afterNext.y - next.y) * dx;
			if (i == 0) {
				gotPositive = prod > 0;
			} else {
				if (gotPositive != prod > 0)
					return false;
			}
		}
		correctThePointsOrder( pointsIn );
		return true;
	}

	/**
	 * Uses the current view size, so the result depends on whether the view has been laid out when
	 * this is called; init calls it during construction.
	 */
	public void setBoundaries() {
		minX = 0;
		minY = 0;
		maxX = getWidth();
		maxY = getHeight();
	}
	
	public RectF getBoundaries() {
		return new RectF( minX, minY, maxX, maxY );
	}

	public void setBoundaries(RectF boundaries) {
		minX = boundaries.left;
		minY = boundaries.top;
		maxX = boundaries.right;
		maxY = boundaries.bottom;
	}

	/**
	 * Clamps a handle's top-left so its centre (x + pointerRadius) stays within [minX, maxX] and
	 * [minY, maxY], changing the point in place. Example: with minX 0 and radius 16, x = -30
	 * becomes -16, putting the centre at 0.
	 */
	private void movePointInsideBoundaries(PointF point) {
		point.x = Math.min( Math.max( point.x, minX - pointerRadius ), maxX - pointerRadius );
		point.y = Math.min( Math.max( point.y, minY - pointerRadius ), maxY - pointerRadius );
	}
	
	@Override
	protected void attachViewToParent(View child, int index, ViewGroup.LayoutParams params) {
		super.attachViewToParent(child, index, params);
	}
	
	/**
	 * Detaching any child recycles the magnifier bitmap and drops the listener. Both must be
	 * supplied again through setBitmap and setSelectionListener for the magnifier and callbacks to
	 * work.
	 */
	@Override
	protected void detachViewFromParent(View child) {
		if ( magnifierBitmap != null )
		{
			if ( ! magnifierBitmap.isRecycled() )
			{
				magnifierBitmap.recycle();
			}
			magnifierBitmap = null;
		}
		selectionListener = null;
		super.detachViewFromParent(child);
	}
	
	/**
	 * The magnifier is drawn only while a corner is dragged and a bitmap has been set. The bitmap
	 * is sampled in view coordinates, with its origin at the view's top-left.
	 */
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		canvas.translate(0, 0);
		drawSelectionOnBasicCanvas( canvas );
		if ( isZooming && magnifierBitmap != null && magnifierShader != null )
		{
			// Prepare Shader to draw magnifier bitmap on it
			magnifierMatrix.reset();
			// Scaling about zoomPosition keeps the bitmap pixel under the finger fixed while its
			// surroundings grow by magnifierScale.
			magnifierMatrix.postScale( magnifierScale, magnifierScale, zoomPosition.x, zoomPosition.y );
			magnifierPaint.getShader().setLocalMatrix( magnifierMatrix );
			// Fit delta according to selection position
			// X coord
			float canvasWidth = getWidth();
			// Hysteresis: with width 900, a left-placed magnifier moves right only when the finger
			// passes x 600, and comes back only below x 300. Horizontally the magnifier follows
			// the finger's side. Vertically it takes the opposite side, moving to the bottom when
			// the finger enters the top third.
			if ( magnifierLocatedLeft && zoomPosition.x > canvasWidth * 0.66666667f )
			{
				magnifierLocatedLeft = false;
			}
			else if ( ! magnifierLocatedLeft && zoomPosition.x < canvasWidth * 0.33333334f )
			{
				magnifierLocatedLeft = true;
			}
			// Shifts the canvas so the circle centre ends magnifierRadius from the chosen edge:
			// zoom.x + (R - zoom.x) = R, or zoom.x + (width - zoom.x - R) = width - R.
			float deltaX = magnifierLocatedLeft ? -zoomPosition.x + magnifierRadius : canvasWidth - zoomPosition.x - magnifierRadius;
			// Y coord
			float canvasHeight = getHeight();
			if ( magnifierLocatedTop && zoomPosition.y < canvasHeight * 0.33333334f )
			{
				magnifierLocatedTop = false;
			}
			else if ( ! magnifierLocatedTop && zoomPosition.y > canvasHeight * 0.66666667f )
			{
				magnifierLocatedTop = true;
			}
			float deltaY = magnifierLocatedTop ? -zoomPosition.y + magnifierRadius : canvasHeight - zoomPosition.y - magnifierRadius;
			// Translating the whole canvas moves the shader sampling with it, so the circle drawn
			// at zoomPosition shows the area around the finger but appears near the edge.
			canvas.translate( deltaX, deltaY );
			canvas.drawCircle( zoomPosition.x, zoomPosition.y, magnifierRadius, magnifierPaint );
			magnifierPath.reset();
			magnifierPath.addCircle( zoomPosition.x, zoomPosition.y, magnifierRadius, Path.Direction.CCW );
			// The clip applies to everything drawn after it, keeping handles and lines inside the
			// circle. The frame drawable is drawn last so it rims the circle.
			canvas.clipPath( magnifierPath, Region.Op.INTERSECT );
			drawSelectionOnMagnifierCanvas( canvas );
			{
				magnifierCircleDrawable.setBounds( (int) (zoomPosition.x - magnifierRadius), (int) (zoomPosition.y - magnifierRadius), (int)(zoomPosition.x + magnifierRadius), (int)(zoomPosition.y + magnifierRadius) );
				magnifierCircleDrawable.draw( canvas );
			}
		}
	}

	/**
	 * A null bitmap is ignored and the current one is kept. The view takes ownership: the previous
	 * bitmap is recycled when replaced, so it must not be in use elsewhere. CLAMP repeats edge
	 * pixels when the magnifier reaches past the bitmap.
	 */
	public void setBitmap(Bitmap bitmap) {
		if ( bitmap == null )
		{
			return;
		}
		if ( magnifierBitmap != null )
		{
			if ( ! magnifierBitmap.isRecycled() )
			{
				magnifierBitmap.recycle();
			}
			magnifierBitmap = null;
		}
		magnifierBitmap = bitmap;
		magnifierShader = new BitmapShader( magnifierBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP );
		magnifierPaint.setShader( magnifierShader );
		magnifierPaint.setAntiAlias(true);
	}

	public boolean isPointsAlreadySet() {
		return isPointsAlreadySet;
	}
	
	/**
	 * Takes keys 0 to 3 holding handle centres relative to the boundary origin, and converts them
	 * in place into handle top-left view positions, so the caller's PointF objects change. Null
	 * hides the handles, and a size other than four only shows them. A convex result is then
	 * reordered by the validity check.
	 */
	public void setPoints(Map<Integer, PointF> pointsIn) {
		if ( pointerRadius == 0 )
		{
			pointerRadius = pointer1.getWidth() / 2;
		}
		if ( pointsIn == null )
		{
			hidePoints();
			return;
		}
		else
		{
			showPoints();
		}
		
		if ( pointsIn.size() == 4 )
		{
			Object[] keys = pointsIn.keySet().toArray();
			for ( Object key : keys )
			{
				PointF point = pointsIn.get( key );
				// Example: with minX 20 and radius 16, x 100 becomes 100 + 20 - 16 = 104, which is
				// then clamped.
				point.x += minX;
				point.y += minY;
				point.x -= pointerRadius;
				point.y -= pointerRadius;
				movePointInsideBoundaries( point );
			}
			setPointsCoordinates( pointsIn );
			updateSelectionColorAndListener();
            isPointsAlreadySet = true;
			this.invalidate();
		}
	}

	public void setSelectionListener(ISelectionListener listener) {
		selectionListener = listener;
	}
	
	private void hidePoints() {
		pointer1.setVisibility(View.GONE);
		pointer2.setVisibility(View.GONE);
		pointer3.setVisibility(View.GONE);
		pointer4.setVisibility(View.GONE);
		midPointer12.setVisibility(View.GONE);
		midPointer13.setVisibility(View.GONE);
		midPointer24.setVisibility(View.GONE);
		midPointer34.setVisibility(View.GONE);
	}
	
	private void showPoints() {
		pointer1.setVisibility(View.VISIBLE);
		pointer2.setVisibility(View.VISIBLE);
		pointer3.setVisibility(View.VISIBLE);
		pointer4.setVisibility(View.VISIBLE);
		midPointer12.setVisibility(View.VISIBLE);
		midPointer13.setVisibility(View.VISIBLE);
		midPointer24.setVisibility(View.VISIBLE);
		midPointer34.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Keys 0 to 3 drive pointer1 to pointer4. Midpoints are set here too, so they are already
	 * correct before the next draw.
	 */
	private void setPointsCoordinates(Map<Integer,PointF> points) {
		pointer1.setX( (points.get( 0 ).x) );
		pointer1.setY( (points.get( 0 ).y) );
		pointer2.setX( (points.get( 1 ).x) );
		pointer2.setY( (points.get( 1 ).y) );
		midPointer12.setX(  (( points.get( 0 ).x + points.get( 1 ).x )/2f) );
		midPointer12.setY(  (( points.get( 0 ).y + points.get( 1 ).y )/2f) );
		pointer3.setX( (points.get( 2 ).x) );
		pointer3.setY( (points.get( 2 ).y) );
		midPointer13.setX(  (( points.get( 0 ).x + points.get( 2 ).x )/2f) );
		midPointer13.setY(  (( points.get( 0 ).y + points.get( 2 ).y )/2f) );
		pointer4.setX( (points.get( 3 ).x) );
		pointer4.setY( (points.get( 3 ).y) );
		midPointer24.setX(  (( points.get( 1 ).x + points.get( 3 ).x )/2f) );
		midPointer24.setY(  (( points.get( 1 ).y + points.get( 3 ).y )/2f) );
		midPointer34.setX(  (( points.get( 2 ).x + points.get( 3 ).x )/2f) );
		midPointer34.setY(  (( points.get( 2 ).y + points.get( 3 ).y )/2f) );
	}
	
	/**
	 * Validity is checked on getPoints, so a convex shape is also reordered here. A non-convex one
	 * keeps its positions and is shown in the invalid colour and images.
	 */
	private void updateSelectionColorAndListener() {
		isValidRect = isValidShape(getPoints());
		rectPaint.setColor( getResources().getColor( isValidRect ? R.color.croppingValidColor : R.color.croppingInvalidColor ) );
		pointer1.setImageResource(isValidRect ? R.drawable.cropping_pointer : R.drawable.cropping_pointer_invalid);
		pointer2.setImageResource(isValidRect ? R.drawable.cropping_pointer : R.drawable.cropping_pointer_invalid);
		pointer3.setImageResource(isValidRect ? R.drawable.cropping_pointer : R.drawable.cropping_pointer_invalid);
		pointer4.setImageResource(isValidRect ? R.drawable.cropping_pointer : R.drawable.cropping_pointer_invalid);
		midPointer12.setImageResource(isValidRect ? R.drawable.cropping_pointer : R.drawable.cropping_pointer_invalid);
		midPointer34.setImageResource(isValidRect ? R.drawable.cropping_pointer : R.drawable.cropping_pointer_invalid);
		midPointer24.setImageResource(isValidRect ? R.drawable.cropping_pointer : R.drawable.cropping_pointer_invalid);
		midPointer13.setImageResource(isValidRect ? R.drawable.cropping_pointer : R.drawable.cropping_pointer_invalid);
		if ( selectionListener != null )
		{
			selectionListener.onSelectionChanged();
		}
	}
	
	/**
	 * Runs from each constructor before layout, so getWidth and getHeight hold whatever the view
	 * has at that moment. The midpoints' starting positions are replaced in the first draw.
	 */
	private void init() {
		setDrawingCacheEnabled( false );
		selectionCroppingView = this;
		
		{
			pointer1 = getImageView(0, 0);
			// Posted so it runs after the handle has been measured. Until then pointerRadius may
			// be 0, which setPoints and correctThePointsOrder also cover by reading the width.
			pointer1.post( new Runnable() {
				@Override
				public void run() {
					pointerRadius = pointer1.getHeight() / 2;
				}
			} );
			pointer2 = getImageView(getWidth(), 0);

			pointer3 = getImageView(0, getHeight());
			pointer4 = getImageView(getWidth(), getHeight());

			midPointer13 = getImageView(0, getHeight() / 2);
			// Dragging a midpoint moves the two corners it joins.
			midPointer13.setOnTouchListener(new MidPointTouchListenerImpl(pointer1, pointer3));
			midPointer12 = getImageView(0, getWidth() / 2);
			midPointer12.setOnTouchListener(new MidPointTouchListenerImpl(pointer1, pointer2));
			midPointer34 = getImageView(0, getHeight() / 2);
			midPointer34.setOnTouchListener(new MidPointTouchListenerImpl(pointer3, pointer4));
			midPointer24 = getImageView(0, getHeight() / 2);
			midPointer24.setOnTouchListener(new MidPointTouchListenerImpl(pointer2, pointer4));

			// Child order sets stacking: later views draw above and receive touches first. Corners
			// 3 and 4 therefore sit over the midpoints, while corners 1 and 2 sit below them.
			addView(pointer1);
			addView(pointer2);

			addView(midPointer13);
			addView(midPointer12);
			addView(midPointer34);
			addView(midPointer24);

			addView(pointer3);
			addView(pointer4);
		}
		rectPaint = new Paint();
		rectPaint.setColor( getResources().getColor( R.color.croppingValidColor ) );
		rectPaint.setStrokeWidth( 2 );
		rectPaint.setAntiAlias(true);
		movingPointerPaint.setColor( getResources().getColor( R.color.croppingPointerMoving ) );
		movingPointerPaint.setAntiAlias(true);
		
		zoomPosition = new PointF( 0, 0 );
		magnifierMatrix = new Matrix();
		Resources resources = getResources();
		magnifierRadius = resources.getDimensionPixelSize( R.dimen.cropping_magnifier_circle_size ) / 2;
		magnifierDistance = resources.getDimensionPixelOffset( R.dimen.cropping_magnifier_distance );
		// The scale comes from a string resource; a non-numeric value throws NumberFormatException
		// during construction.
		magnifierScale = Float.valueOf(resources.getString( R.string.cropping_magnifier_scale ));
		magnifierCircleDrawable = resources.getDrawable( R.drawable.cropping_magnifier );
		validPointerDrawable =  resources.getDrawable( R.drawable.cropping_pointer );
		invalidPointerDrawable =  resources.getDrawable( R.drawable.cropping_pointer_invalid );
		setBoundaries();
	}

	/**
	 * Drags an edge: both corners move by the same delta, so the edge translates without rotating.
	 * It never sets isZooming, so no magnifier appears.
	 */
	private class MidPointTouchListenerImpl implements OnTouchListener {

		PointF DownPT = new PointF(); // Record Mouse Position When Pressed Down
		PointF StartPT = new PointF(); // Record Start Position of 'img'

		private ImageView mainPointer1;

		private ImageView mainPointer2;

		public MidPointTouchListenerImpl(ImageView main1, ImageView main2){
			mainPointer1=main1;
			mainPointer2=main2;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				DownPT.x = event.getX();
				DownPT.y = event.getY();
				StartPT = new PointF(v.getX(), v.getY());
				if (selectionListener != null) {
					selectionListener.onSelectionStarted();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Event coordinates are relative to the midpoint view, which moves each step, so
				// each delta is the finger's offset from the down point inside the view. Corner
				// positions are truncated to whole pixels.
				PointF mv = new PointF(event.getX() - DownPT.x, event.getY()	- DownPT.y);

				mainPointer2.setY((int) (mainPointer2.getY() + mv.y));
				mainPointer1.setY((int) (mainPointer1.getY() + mv.y));
				v.setY((mainPointer2.getY() + mainPointer1.getY())/2);

				mainPointer2.setX((int) (mainPointer2.getX() + mv.x));
				mainPointer1.setX((int) (mainPointer1.getX() + mv.x));
				v.setX((mainPointer2.getX() + mainPointer1.getX())/2);

				break;
			// pointer up
			case MotionEvent.ACTION_UP:
				// On release only the two corners are clamped, each on its own, which can change
				// the edge's direction. The midpoint is repositioned from them in the next draw.
				PointF n = new PointF(mainPointer1.getX() * 1.0f, mainPointer1.getY() * 1.0f);
				movePointInsideBoundaries(n);
				mainPointer1.setX(n.x);
				mainPointer1.setY(n.y);

				n = new PointF(mainPointer2.getX() * 1.0f, mainPointer2.getY() * 1.0f);
				movePointInsideBoundaries(n);
				mainPointer2.setX(n.x);
				mainPointer2.setY(n.y);

				isZooming = false;
				invalidate();
				updateSelectionColorAndListener();
			}
			isZooming = false;
			selectionCroppingView.invalidate();
			return true;
		}
	}

	/**
	 * Drags one corner and feeds the magnifier with its centre. Cancel is treated as release, so
	 * an interrupted drag still clamps and rechecks.
	 */
	private class TouchListenerImpl implements OnTouchListener {
		PointF DownPT = new PointF(); // Record Mouse Position When Pressed Down
		PointF StartPT = new PointF(); // Record Start Position of 'img'

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				DownPT.x = event.getX();
				DownPT.y = event.getY();
				StartPT = new PointF(v.getX(), v.getY());
				if ( selectionListener != null )
				{
					selectionListener.onSelectionStarted();
				}
				isZooming = true;
				break;
			// pointer up or gesture cancelled
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
			{
				PointF n = new PointF( v.getX()* 1.0f, v.getY() * 1.0f );
				movePointInsideBoundaries(n);
				v.setX( n.x );
				v.setY( n.y );
				isZooming = false;
				selectionCroppingView.invalidate();
				updateSelectionColorAndListener();
			} break;
			case MotionEvent.ACTION_MOVE:
				// Event positions are relative to the handle, which moved at the previous step.
				// Adding the delta to StartPT and then resetting StartPT makes the motion
				// incremental. Example: down at x 10 in a handle at 100; the finger moves 5 right,
				// the event reads x 15, and the handle goes to 105.
				PointF mv = new PointF(event.getX() - DownPT.x, event.getY()	- DownPT.y);
				v.setX((int) (StartPT.x + mv.x));
				v.setY((int) (StartPT.y + mv.y));
				StartPT = new PointF(v.getX(), v.getY());
				isZooming = true;
				break;
			// Other actions, such as a second finger going down, hide the magnifier.
			default:
				isZooming = false;
				break;
			}
			// zoomPosition is the handle centre, the point dispatchDraw magnifies around.
			if ( isZooming ) {
				movingView = v;
				zoomPosition.x = v.getX() + pointerRadius;
				zoomPosition.y = v.getY() + pointerRadius;
			}
			selectionCroppingView.invalidate();
			return true;
		}

	};

	/**
	 * Creates a handle with its top-left 16 px up and to the left of (i, j), each with its own
	 * corner-drag listener; init replaces the listener on midpoint handles afterwards.
	 */
	private ImageView getImageView(int i, int j) {
		ImageView pointer = new ImageView(context);
		pointer.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		pointer.setImageResource(R.drawable.cropping_pointer);
		pointer.setX(i-16);
		pointer.setY(j-16);
		pointer.setOnTouchListener(new TouchListenerImpl());
		return pointer;
	}
}
