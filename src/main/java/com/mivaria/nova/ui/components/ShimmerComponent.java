/*
 * Overlays a moving highlight band on a frame layout's content by hiding the real children and
 * showing one sized placeholder view in their place. A start call sizes the mask, then adds the
 * placeholder, builds an alpha-only mask bitmap, an endless animator and a gradient paint, in that
 * order, because each step reads fields set by the one before it. On each animator tick the
 * horizontal offset is stored and a redraw is requested. dispatchDraw then draws the children into
 * the mask and paints the gradient, limited by the mask, at that offset. stop and detaching from
 * the window undo all of this and show the real children again.
 */
package com.mivaria.nova.ui.components;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.di.resources.Colors2;

/**
 * Layout for implementing a shimmering view pattern.
 *
 * Uses a simple implementation where the "shimmer" is applied to a placeholder view.
 */
public class ShimmerComponent extends FrameLayout {
    /**
     * Positions for gradientColorIds: transparent at both ends and opaque white from 45% to 55% of
     * the width, which gives a narrow bright band with soft edges.
     */
    private final static float[] gradientStops = {0, 0.45f, 0.55f, 1};
    private final static int[] gradientColorIds = {android.R.color.transparent,
                                                    android.R.color.white,
                                                    android.R.color.white,
                                                    android.R.color.transparent};
    /**
     * Resolved once in the constructor from gradientColorIds, in the same order, so each color
     * lines up with its entry in gradientStops.
     */
    private final int[] gradientColors;

    /**
     * Alpha-only bitmap the size of the placeholder. Whatever the children draw into it decides
     * where the highlight can show.
     */
    private Bitmap maskBitmap;
    private Canvas maskCanvas;

    /**
     * Null until a start call and null again after resetState. The mask, animator and shader all
     * read these, so they must be set first.
     */
    Integer maskWidth;
    Integer maskHeight;
    Integer pendingHeight = null;

    /**
     * Created on each start with the mask size and removed on reset. While shimmering it is the
     * only visible child.
     */
    private View placeholderView;

    private ValueAnimator animator;
    /**
     * Current horizontal offset in pixels, within the range -maskWidth to maskWidth set by the
     * animator.
     */
    private int translationX;
    /**
     * Blocks a second start and tells dispatchDraw whether the mask, sizes and paint exist.
     */
    private boolean started = false;
    private Paint paint;

    /**
     * Kept so that stop can cancel a start that startWhenMeasured deferred until the layout is
     * measured.
     */
    private ViewTreeObserver.OnPreDrawListener preDrawListener;

    public ShimmerComponent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShimmerComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clears the flag that lets the layout skip its own drawing pass.
        setWillNotDraw(false);

        gradientColors = new int[] {ContextCompat.getColor(context, gradientColorIds[0]),
                ContextCompat.getColor(context, gradientColorIds[1]),
                ContextCompat.getColor(context, gradientColorIds[2]),
                ContextCompat.getColor(context, gradientColorIds[3])};
    }

    private void createAnimator() {
        // Sweeps the offset from one full width left to one full width right, so the band passes
        // all the way across. For a width of 300 the value runs from -300 to 300 every 750 ms, at
        // constant speed, repeating without end.
        animator = ValueAnimator.ofInt(-maskWidth, maskWidth);
        animator.setDuration(750);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(this::updateTranslation);
    }

    /**
     * Gives the placeholder the exact mask size. A backgroundId of zero or below means no
     * resource, so the default placeholder color is used; startWithSize always passes 0.
     */
    private void addPlaceholder(int viewWidth, int viewHeight, int backgroundId) {
        placeholderView = new View(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;
        placeholderView.setLayoutParams(layoutParams);
        if (backgroundId <= 0) {
            placeholderView.setBackgroundColor(ContextCompat.getColor(getContext(), Colors2.placeholderBackground));
        } else {
            placeholderView.setBackgroundResource(backgroundId);
        }
        // Add at top
        addView(placeholderView, getChildCount());
    }

    private void createMask() {
        // ALPHA_8 keeps only coverage, which is all that the DST_IN compose in createShaderPaint
        // reads. The bitmap is cleared to fully transparent before any child draws into it.
        maskBitmap = Bitmap.createBitmap(maskWidth, maskHeight, Bitmap.Config.ALPHA_8);
        maskCanvas = new Canvas(maskBitmap);
        maskCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    private void createShaderPaint() {
        // Start and end share the same y, so the gradient runs horizontally across the mask width
        // and clamps to transparent beyond both ends.
        LinearGradient gradient = new LinearGradient(0,
                                                        maskHeight,
                                                        maskWidth,
                                                        maskHeight,
                                                        gradientColors,
                                                        gradientStops,
                                                        Shader.TileMode.CLAMP);
        // With DST_IN the gradient is kept only where the mask bitmap has alpha, so the highlight
        // appears only over pixels that the children drew into the mask.
        ComposeShader shader = new ComposeShader(gradient,
                                                    new BitmapShader(maskBitmap, Shader.TileMode.CLAMP,
                                                            Shader.TileMode.CLAMP),
                                                    PorterDuff.Mode.DST_IN);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setShader(shader);
    }

    /**
     * Stores the animated offset and invalidates the view, so the next dispatchDraw paints the
     * band at the new position.
     */
    private void updateTranslation(ValueAnimator animator) {
        translationX = (Integer) animator.getAnimatedValue();
        if (translationX + maskWidth >= 0) {
            invalidate();
        }
    }

    /**
     * Returns the layout to its state before any start: real children visible, animator ended and
     * stripped of its listener, placeholder removed, mask bitmap recycled, and sizes cleared so
     * the next start sizes the mask again.
     */
    private void resetState() {
        // Runs while placeholderView is still set, so the placeholder is hidden and every other
        // child is made visible before the placeholder is removed.
        setChildrenVisibility(false);
        if (animator != null) {
            // Ending the animator before dropping the reference stops further update callbacks
            // into a layout that no longer has a mask.
            animator.end();
            animator.removeAllUpdateListeners();
            animator = null;
        }
        started = false;
        translationX = 0;
        paint = null;
        pendingHeight = null;
        if (placeholderView != null) {
            removeView(placeholderView);
            placeholderView = null;
        }
        maskCanvas = null;
        if (maskBitmap != null) {
            maskBitmap.recycle();
            maskBitmap = null;
        }
        maskWidth = null;
        maskHeight = null;
    }

    /**
     * While shimmering, only the placeholder is visible and every other child is GONE. Otherwise
     * the reverse applies, which also makes visible any child that was hidden before the start.
     */
    private void setChildrenVisibility(boolean shimmering) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (shimmering) {
                child.setVisibility(child.equals(placeholderView) ? View.VISIBLE : View.GONE);
            } else {
                child.setVisibility(child.equals(placeholderView) ? View.GONE : View.VISIBLE);
            }
        }
    }

    /**
     * Removes any deferred start first, so a later layout pass does not restart the shimmer after
     * stop.
     */
    public void stop() {
        if (preDrawListener != null) {
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            preDrawListener = null;
        }

        resetState();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn normally first, and the highlight is then painted over them.
        super.dispatchDraw(canvas);
        // maskCanvas, maskWidth and paint are non-null only while started.
        if (started) {
            canvas.save();
            // Translate bounds based on current progress
            canvas.translate(translationX, 0f);
            // Draw the bounded children view onto the mask
            super.dispatchDraw(maskCanvas);
            // Paint the mask
            canvas.drawRect(0, 0, maskWidth, maskHeight, paint);
            canvas.restore();
        }
    }

    public boolean isStarted() { return started; }

    /**
     * Uses the default placeholder color.
     */
    public void startWithSize(int width, int height) {
        startWithSizeAndBackground(width, height, 0);
    }

    public void startWithSizeAndBackground(int width, int height, int backgroundId) {
        // A second start while running, or a zero or negative size, is ignored.
        if (started || width <= 0 || height <= 0) {
            return;
        }

        // Keeps an existing mask size if it already covers the request, otherwise takes the new
        // one. With no prior size, a 320 by 48 request gives a 320 by 48 mask.
        maskWidth = maskWidth != null && width <= maskWidth ? maskWidth : width;
        maskHeight = maskHeight != null && height <= maskHeight ? maskHeight : height;

        // The order matters: the animator range needs maskWidth, the shader needs maskBitmap, and
        // the visibility pass needs placeholderView.
        addPlaceholder(maskWidth, maskHeight, backgroundId);
        createMask();
        createAnimator();
        createShaderPaint();
        setChildrenVisibility(true);
        animator.start();
        started = true;
    }

    /**
     * Starts with the size of the first child, and waits for a layout pass if this layout has no
     * width yet. The layout needs at least one child.
     */
    public void startWhenMeasured() {
        if (started) {
            return;
        }
        // A zero width means no layout pass has happened yet. The listener removes itself and
        // retries when the tree is about to draw, registering again if the width is still zero.
        if (getWidth() == 0) {
            preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    getViewTreeObserver().removeOnPreDrawListener(this);
                    startWhenMeasured();
                    return true;
                }
            };
            getViewTreeObserver().addOnPreDrawListener(preDrawListener);
        } else {
            // started is false here, so the placeholder is not among the children and index 0 is
            // the first real child.
            View view = getChildAt(0);
            startWithSize(view.getWidth(), view.getHeight());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Releases the animator and recycles the mask bitmap when the view leaves the window.
        resetState();
        super.onDetachedFromWindow();
    }
}
