/*
 * Overlays a moving gradient band on a placeholder block while content loads. start sizes its
 * state, adds a solid mask child, allocates an alpha-only bitmap, a looping animator and a shader
 * paint, and shows only the mask child. Each animator tick updates translateX and invalidates;
 * dispatchDraw then draws the children, redraws them into the offscreen bitmap, and paints the
 * gradient, kept only where that bitmap has alpha, shifted by translateX. stop and detaching from
 * the window call reset, which ends the animation, removes the mask and frees the bitmap, while
 * the stored width and height survive it.
 */
package com.mivaria.canvascore.views;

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

import app.resources.ids.ColorRes2;

public class Shimmer extends FrameLayout {
    /**
     * Positions paired with GRADIENT_COLOR_IDS: transparent at both ends and the two shimmer
     * colors at 0.45 and 0.55, so the visible band spans the middle tenth of the width.
     */
    private static final float[] GRADIENT_STOPS = new float[]{
            0,
            0.45f,
            0.55f,
            1
    };
    private static final int[] GRADIENT_COLOR_IDS = new int[]{
            android.R.color.transparent,
            ColorRes2.shimmer_gradient_start,
            ColorRes2.shimmer_gradient_end,
            android.R.color.transparent
    };

    Integer maxHeight = null;
    Integer width;
    Integer height;
    private ValueAnimator animator;
    private int translateX;
    private boolean running = false;
    private Paint paint;
    private Bitmap bitmap;
    private Canvas canvas;
    private View maskView;
    private final int[] gradientColors;
    private ViewTreeObserver.OnPreDrawListener preDrawListener;


    public Shimmer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Shimmer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // A ViewGroup skips its own draw by default; clearing the flag gives this view the full
        // draw pass.
        setWillNotDraw(false);
        
        // Colors are resolved once here, and createPaint reuses them on each start.
        this.gradientColors = new int[]{
                ContextCompat.getColor(context, GRADIENT_COLOR_IDS[0]),
                ContextCompat.getColor(context, GRADIENT_COLOR_IDS[1]),
                ContextCompat.getColor(context, GRADIENT_COLOR_IDS[2]),
                ContextCompat.getColor(context, GRADIENT_COLOR_IDS[3])
        };
    }

    private void createAnimator() {
        // Sweeps translateX from -width to width, so the band enters from the left and leaves past
        // the right edge every 750 ms, looping at constant speed.
        animator = ValueAnimator.ofInt(-width, width);
        animator.setDuration(750);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                translateX = (int) animation.getAnimatedValue();

                if (translateX + width >= 0) {
                    invalidate();
                }
            }
        });
    }

    private void addMaskView(int width, int height) {
        maskView = new View(getContext());
        LayoutParams lp = new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        lp.width = width;
        lp.height = height;

        maskView.setLayoutParams(lp);
        maskView.setBackgroundColor(ContextCompat.getColor(getContext(), ColorRes2.shimmer_background));
        // Added as the last child so it draws on top; its solid background is what fills the mask
        // bitmap.
        addView(maskView, getChildCount());
    }

    private void createBitmap() {
        // ALPHA_8 stores only alpha, which is all the mask shader reads.
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        canvas = new Canvas(bitmap);
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    private void createPaint() {
        final LinearGradient gradient = new LinearGradient(
                0, height, width, height,
                gradientColors, GRADIENT_STOPS,
                Shader.TileMode.CLAMP);
        final Shader maskShader =
                new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        // DST_IN keeps the gradient only where the bitmap shader's pixels are opaque, so the band
        // shows just over drawn content.
        final Shader shader =
                new ComposeShader(gradient, maskShader, PorterDuff.Mode.DST_IN);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);
        paint.setShader(shader);
    }

    private void reset() {
        // Runs while maskView is still a child, so the other children get VISIBLE back and the
        // mask goes GONE before it is removed.
        setChildrenVisibility(false);

        if (animator != null) {
            animator.end();
            animator.removeAllUpdateListeners();
            animator = null;
        }

        running = false;
        translateX = 0;
        paint = null;
        maxHeight = null;

        if (maskView != null) {
            removeView(maskView);
            maskView = null;
        }

        canvas = null;

        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    private void setChildrenVisibility(boolean isStart) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);

            if (isStart) {
                // start hides every child except the mask; reset reverses this.
                child.setVisibility(child.equals(maskView) ? VISIBLE : GONE);
            } else {
                child.setVisibility(child.equals(maskView) ? GONE : VISIBLE);
            }
        }
    }

    public void stop() {
        if (preDrawListener != null) {
            getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
            preDrawListener = null;
        }

        reset();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);

        if (running) {
            canvas.save();
            canvas.translate(translateX, 0);

            // Drawing the children into the offscreen canvas fills the mask bitmap, and this must
            // happen before drawRect, whose paint samples that bitmap.
            super.dispatchDraw(this.canvas);

            canvas.drawRect(0, 0, width, height, paint);
            canvas.restore();
        }
    }

    public void start(int width, int height) {
        // A call while running, or with a non-positive size, does nothing.
        if (!running && width > 0 && height > 0) {
            // Width and height only grow: with a stored width of 300, a call with 200 keeps 300
            // and a call with 400 stores 400; reset does not clear them.
            this.width = this.width != null && width <= this.width ? this.width : width;
            this.height = this.height != null && height <= this.height ? this.height : height;

            // Order matters: the bitmap must exist before createPaint wraps it in a shader, and
            // the mask view before setChildrenVisibility picks it out.
            addMaskView(this.width, this.height);
            createBitmap();
            createAnimator();
            createPaint();
            setChildrenVisibility(true);

            animator.start();
            running = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // reset runs before super so the animator stops and the bitmap is released as the view
        // leaves the window.
        reset();

        super.onDetachedFromWindow();
    }
}
