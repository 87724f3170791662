/*
 * Shows a live OCR overlay with two text lines for recognized and confirmed text, a horizontally
 * scrolling strip of field-type labels, a next button, and animated star points drawn over the
 * camera preview. setFieldTypesAndListener builds the strip and keeps currentFieldIndex in step
 * with swipes, taps and the next button, reporting each change through LiveOcrListener. setStars
 * stores new star positions and turns the previous ones into fading points. dispatchDraw draws
 * both sets on top of the children and calls invalidate each frame until neither set remains.
 */
package com.zenrivik.controllers.imageanalyze;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import bs.BoundariesRect;

import com.zenrivik.R;
import com.zenrivik.ui.OnSwipeTouchListener;

import java.util.ArrayList;

public class LiveOcrOverlayLayout extends RelativeLayout{

    /**
     * Each star is a filled circle of STARS_RADIUS pixels with a radial gradient from opaque white
     * at its center to translucent white at its edge.
     */
    private static final int STARS_CENTER_COLOR = Color.WHITE;
    private static final int STARS_EDGE_COLOR = 0x33FFFFFF;
    /**
     * Alternate STARS_ANIMATION_DURATION periods run the alpha easing in opposite directions
     * between MIN_ALPHA and MAX_ALPHA, and a replaced star fades out within
     * FADE_ANIMATION_DURATION.
     */
    private static final int STARS_ANIMATION_DURATION = 1500;
    private static final int FADE_ANIMATION_DURATION = 1000;
    private static final int STARS_RADIUS = 10;
    private static final int MAX_ALPHA = 255;
    private static final int MIN_ALPHA = 0;
    private TextView extractedTextView;
    private TextView confirmedTextView;
    /**
     * Zero-based index into the current fieldTypes list. The matching label is child
     * currentFieldIndex + 1 of fieldTypeLayout because a spacer block sits at child 0. It survives
     * later setFieldTypesAndListener calls while it is still in range.
     */
    private int currentFieldIndex = 0;
    private LinearLayout fieldTypeLayout;
    private HorizontalScrollView fieldTypeScroll;
    ImageButton nextButton;
    private LiveOcrListener listener;

    /**
     * Flat x, y pairs, so star k is at indexes 2k and 2k+1.
     */
    private float[] starsPoints;
    /**
     * Parallel to starsPoints. The even slot of each pair holds that star's time offset in ms,
     * which puts stars at different phases.
     */
    private int[] starsPointsAnimTime;
    /**
     * System.currentTimeMillis() when the current starsPoints were set, and elapsed time for all
     * stars is measured from here.
     */
    private long starsPointsStartTime;

    /**
     * Replaced stars still fading out, in the same x, y layout as starsPoints. It is set to null
     * once the fade time has passed.
     */
    private float[] fadingPoints;
    /**
     * One entry per fading star, half the length of fadingPoints, holding the alpha the star had
     * when it was replaced.
     */
    private int[] fadingPointsStartAlpha;
    private long fadingPointsStartTime;

    /**
     * Offset of the adjusted preview inside this view, read once when starPaint is first created.
     */
    private BoundariesRect surfaceRect;

    private Paint starPaint;

    /**
     * Inflates with attachToRoot true, so the layout's views become children of this view and can
     * be found by id right away. Both text views start empty.
     */
    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.live_ocr_layout, this, true);
        extractedTextView = (TextView)findViewById(R.id.liveOcrExtractedText);
        extractedTextView.setText("");
        confirmedTextView = (TextView)findViewById(R.id.liveOcrConfirmedText);
        confirmedTextView.setText("");
        nextButton = (ImageButton)findViewById(R.id.liveOcrNextButton);
        fieldTypeScroll = (HorizontalScrollView)findViewById(R.id.liveOcrScrollView);
        fieldTypeLayout = (LinearLayout)findViewById(R.id.liveOcrLinearLayout);
    }

    /**
     * Every constructor runs initView after super, so the child views exist whichever inflation
     * path creates this layout.
     */
    public LiveOcrOverlayLayout(Context context){
        super(context);
        initView(context);
    }

    public LiveOcrOverlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LiveOcrOverlayLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LiveOcrOverlayLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }



    /**
     * Centers element in the strip and dims every other label. The target subtracts half the free
     * space from the element's left edge: with a 1000 px strip and a 200 px label at x = 600, the
     * target is 600 - 400 = 200. It reads measured widths, so it must run after layout.
     */
    @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
    private void scrollToFieldType(View element, boolean animated){
        int screenWidth = fieldTypeScroll.getMeasuredWidth();
        int elementWidth = element.getMeasuredWidth();
        float scrollTarget = element.getX() - (screenWidth-elementWidth)/2.0f;

        // The animated path moves scrollX from its current value over 500 ms, and the other path
        // jumps at once.
        if(animated) {
            float scrollStart = fieldTypeScroll.getScrollX();
            ObjectAnimator anim = ObjectAnimator.ofInt (fieldTypeScroll, "scrollX", (int)scrollStart, (int)scrollTarget);
            anim.setDuration(500);
            anim.setInterpolator(new AccelerateDecelerateInterpolator());
            anim.start();
        } else {
            fieldTypeScroll.scrollTo((int)scrollTarget, 0);
        }

        int numberOfFieldTypes = fieldTypeLayout.getChildCount();

        // Indexes 1 to count - 2 skip the spacer blocks at both ends, so only real labels change
        // alpha.
        for (int i=1;i<numberOfFieldTypes-1;++i) {
            TextView currentElement = (TextView) fieldTypeLayout.getChildAt(i);
            float startAlpha = currentElement.getAlpha();

            if(currentElement == element) {
                if(animated) {
                    ObjectAnimator anim = ObjectAnimator.ofFloat(currentElement, "alpha", startAlpha, 1.0f);
                    anim.setDuration(500);
                    anim.setInterpolator(new AccelerateDecelerateInterpolator());
                    anim.start();
                } else {
                    currentElement.setAlpha(1.0f);
                }
            } else {
                if(animated) {
                    ObjectAnimator anim = ObjectAnimator.ofFloat(currentElement, "alpha", startAlpha, 0.18f);
                    anim.setDuration(500);
                    anim.setInterpolator(new AccelerateDecelerateInterpolator());
                    anim.start();
                } else {
                    currentElement.setAlpha(0.18f);
                }
            }
        }
    }

    /**
     * Swaps only the button background. The click handler set in setFieldTypesAndListener is
     * unchanged.
     */
    public void changeNextButtonToDetected(boolean isDetected) {
        if(isDetected) {
            nextButton.setBackgroundResource(R.drawable.live_ocr_detected_selector);
        } else {
            nextButton.setBackgroundResource(R.drawable.live_ocr_next_selector);
        }
    }


    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the stars appear on top of them.
        super.dispatchDraw(canvas);

        // With no stars and no fading stars it returns before invalidate, which ends the redraw
        // loop below.
        if(starsPoints == null && fadingPoints == null) return;

        // The paint and surfaceRect are built only once, on the first frame that has points to
        // draw, and later frames reuse them.
        if(starPaint == null) {
            starPaint = new Paint();
            starPaint.setStyle(Paint.Style.FILL);
            starPaint.setStrokeCap(Paint.Cap.ROUND);

            if(CameraConfigurationManager.adjustedPreviewSize) {
                surfaceRect = CameraConfigurationManager.getAdjustedSizeRectangle(true);
                // With topLeftAdjustment set, the offset is zeroed, so the points are drawn
                // without translation.
                if (CameraConfigurationManager.topLeftAdjustment) {
                    surfaceRect.x = 0;
                    surfaceRect.y = 0;
                }
            }
        }
        // The canvas is shifted by the preview offset so star coordinates line up with the
        // adjusted preview.
        if(CameraConfigurationManager.adjustedPreviewSize) {
            canvas.translate(surfaceRect.x, surfaceRect.y);
        }

        long currentTime = System.currentTimeMillis();

        // The star's own offset plus the elapsed time picks the period and the position inside it.
        // For example, offset 300 and 2000 ms elapsed give t = 2300, iteration 1 and restRatio
        // 800, so the odd branch runs from MAX_ALPHA with change MIN_ALPHA - MAX_ALPHA.
        for(int i=0;starsPoints != null && i<starsPoints.length;i=i+2) {
            long modificatedTime = starsPointsAnimTime[i] + currentTime - starsPointsStartTime;
            int iteration = (int) ((modificatedTime) / STARS_ANIMATION_DURATION);
            int restRatio = (int) ((modificatedTime) % STARS_ANIMATION_DURATION);

            if (iteration % 2 == 0) {
                starPaint.setAlpha((int)(int) CameraOverlayLayout.Easing.easeInOutSine(restRatio, MIN_ALPHA, MAX_ALPHA, STARS_ANIMATION_DURATION));
            } else {
                starPaint.setAlpha((int)(int) CameraOverlayLayout.Easing.easeInOutSine(restRatio, MAX_ALPHA, MIN_ALPHA-MAX_ALPHA, STARS_ANIMATION_DURATION));
            }

            // A new gradient is built for each star because a RadialGradient's center is fixed
            // when it is constructed.
            starPaint.setShader(new RadialGradient(starsPoints[i], starsPoints[i + 1], STARS_RADIUS, STARS_CENTER_COLOR, STARS_EDGE_COLOR, Shader.TileMode.MIRROR));

            canvas.drawCircle(starsPoints[i], starsPoints[i + 1], STARS_RADIUS, starPaint);
        }
        // Loops once per fading star, reading its coordinates at i*2 and i*2+1. Each star tweens
        // linearly from its start alpha toward MIN_ALPHA over FADE_ANIMATION_DURATION, and stars
        // whose computed alpha is not above zero are not drawn.
        for(int i=0;fadingPoints != null && i<fadingPointsStartAlpha.length;i++) {
            int alphaChange = (int) CameraOverlayLayout.Easing.linearTween(currentTime - fadingPointsStartTime, fadingPointsStartAlpha[i], MIN_ALPHA-fadingPointsStartAlpha[i],FADE_ANIMATION_DURATION);

            if(alphaChange>0) {
                starPaint.setAlpha(alphaChange);
                starPaint.setShader(new RadialGradient(fadingPoints[i*2], fadingPoints[(i*2)+1], STARS_RADIUS, STARS_CENTER_COLOR, STARS_EDGE_COLOR, Shader.TileMode.MIRROR));
                canvas.drawCircle(fadingPoints[i*2], fadingPoints[(i*2)+1], STARS_RADIUS, starPaint);
            }
        }

        // Dropping the fading set after the fade time lets the early return above stop the loop
        // once starsPoints is also null.
        if(currentTime-fadingPointsStartTime>=FADE_ANIMATION_DURATION) {
            fadingPoints = null;
        }

        // Requests another frame so the twinkle and the fade keep moving while any points exist.
        invalidate();
    }

    public void setConfirmedText(String text) {
        confirmedTextView.setText(text);
    }

    /**
     * fieldTypeChange gets the new zero-based index into the list passed to
     * setFieldTypesAndListener. The next button calls confirm when pressed on the last field.
     */
    public interface LiveOcrListener{

        void fieldTypeChange(int index);

        void confirm();
    }

    /**
     * Rebuilds the strip as a spacer, one label per field type, then a spacer, so the 200 dp
     * spacers give the first and last label room to be centered. A null list leaves the strip
     * empty and returns before any handler is attached. An empty list gives only the two spacers,
     * and the next button then calls confirm at once.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void setFieldTypesAndListener(final ArrayList<String> fieldTypes, final LiveOcrListener listener) {
        this.listener = listener;

        fieldTypeLayout.removeAllViews();

        if(fieldTypes == null) return;

        /// Creating the top block to get the option in the center
        final int numberOfFields = fieldTypes.size();
        // Keeps the previous selection when the new list is long enough, otherwise starts at the
        // first field.
        if(currentFieldIndex >= numberOfFields) currentFieldIndex = 0;
        TextView newElement = (TextView)LayoutInflater.from(getContext()).inflate(R.layout.live_ocr_field_type, null);
        // Converts 200 dp to pixels with the system display density, for example 200 * 2.0 = 400
        // px.
        float scale = Resources.getSystem().getDisplayMetrics().density;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int) (200 * scale), LinearLayout.LayoutParams.MATCH_PARENT);
        newElement.setId((int) System.currentTimeMillis());
        fieldTypeLayout.addView(newElement, params);

        int position = 0;

        for (String type : fieldTypes) {
            newElement = (TextView)LayoutInflater.from(getContext()).inflate(R.layout.live_ocr_field_type, null);
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            newElement.setId((int)System.currentTimeMillis());
            newElement.setText(type);
            fieldTypeLayout.addView(newElement, params);

            // Copied into a final local so each label's tap handler selects its own position.
            final int currentPosition = position;
            newElement.setOnTouchListener(new OnSwipeTouchListener(getContext()) {
                @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
                @Override
                public void onSwipeRight() {
                    // Swiping right goes to the previous field and stops at index 0, while swiping
                    // left goes to the next field and stops at the last. At either end nothing
                    // changes and the listener is not called.
                    if(currentFieldIndex>0) {
                        currentFieldIndex--;
                        scrollToFieldType((View)fieldTypeLayout.getChildAt(currentFieldIndex+1), true);
                        LiveOcrOverlayLayout.this.listener.fieldTypeChange(currentFieldIndex);
                    }
                }

                @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
                @Override
                public void onSwipeLeft() {
                    if(currentFieldIndex<numberOfFields-1) {
                        currentFieldIndex++;
                        scrollToFieldType((View)fieldTypeLayout.getChildAt(currentFieldIndex+1), true);
                        LiveOcrOverlayLayout.this.listener.fieldTypeChange(currentFieldIndex);
                    }
                }

                @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
                @Override
                public void onClick() {
                    // A tap selects this label's position and reports it even when it was already
                    // selected.
                    currentFieldIndex = currentPosition;
                    scrollToFieldType((View)fieldTypeLayout.getChildAt(currentFieldIndex+1), true);
                    LiveOcrOverlayLayout.this.listener.fieldTypeChange(currentFieldIndex);
                }
            });
            position++;
        }

        /// Creating the bottom block to get the option in the center
        newElement = (TextView)LayoutInflater.from(getContext()).inflate(R.layout.live_ocr_field_type, null);
        params = new LinearLayout.LayoutParams((int) (200 * scale), LinearLayout.LayoutParams.MATCH_PARENT);
        newElement.setId((int) System.currentTimeMillis());
        fieldTypeLayout.addView(newElement, params);

        ////// Change the current field selection
        fieldTypeLayout.setVisibility(View.INVISIBLE);

        // The strip stays invisible until this runs after layout, when measured widths exist. It
        // then jumps without animation to the current field and becomes visible, so the strip is
        // never seen unscrolled.
        newElement.post(new Runnable() {
            @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void run() {
                scrollToFieldType((View)fieldTypeLayout.getChildAt(currentFieldIndex+1), false);

                fieldTypeLayout.setVisibility(View.VISIBLE);
            }
        });

        nextButton.setOnClickListener(new OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.HONEYCOMB)
            @Override
            public void onClick(View view) {
                // Below the last field the button advances and reports the new index before
                // scrolling; on the last field it calls confirm instead.
                if (currentFieldIndex < numberOfFields - 1) {
                    currentFieldIndex++;
                    LiveOcrOverlayLayout.this.listener.fieldTypeChange(currentFieldIndex);
                    scrollToFieldType((View)fieldTypeLayout.getChildAt(currentFieldIndex+1), true);

                } else {
                    LiveOcrOverlayLayout.this.listener.confirm();
                }
            }
        });
    }

    public void setRecognitionText(String text) {
        extractedTextView.setText(text);
    }

    /**
     * A null list clears only starsPoints, and stars already fading keep fading. Otherwise the
     * current stars, if any, become the fading set, replacing any fade in progress. Nothing here
     * requests a redraw, so new points appear on the next dispatchDraw, which then keeps
     * redrawing.
     */
    void setStars(ArrayList<Rect> stars) {
        if(stars==null) this.starsPoints = null;
        else {
            if(this.starsPoints != null) {
                fadingPoints = this.starsPoints;
                fadingPointsStartAlpha = new int[this.starsPoints.length/2];
                fadingPointsStartTime = System.currentTimeMillis();

                long currentTime = System.currentTimeMillis();

                // Each start alpha uses the same period formula as dispatchDraw, so a replaced
                // star fades from the brightness it showed at that moment.
                for(int i=0;i<fadingPointsStartAlpha.length;i++) {
                    long modificatedTime = starsPointsAnimTime[i*2] + currentTime - starsPointsStartTime;
                    int iteration = (int) ((modificatedTime) / STARS_ANIMATION_DURATION);
                    int restRatio = (int) ((modificatedTime) % STARS_ANIMATION_DURATION);

                    int startAlpha;
                    if (iteration % 2 == 0) {
                        startAlpha = (int)(int) CameraOverlayLayout.Easing.easeInOutSine(restRatio, MIN_ALPHA, MAX_ALPHA, STARS_ANIMATION_DURATION);
                    } else {
                        startAlpha = (int)(int) CameraOverlayLayout.Easing.easeInOutSine(restRatio, MAX_ALPHA, MIN_ALPHA-MAX_ALPHA, STARS_ANIMATION_DURATION);
                    }

                    fadingPointsStartAlpha[i] = startAlpha;
                }
            }
            // An empty list leaves a zero-length array rather than null, so dispatchDraw keeps
            // scheduling frames with nothing to draw.
            starsPoints = new float[stars.size()*2];

            // Per star: a random animation time offset followed by a direction flag.
            starsPointsAnimTime = new int[stars.size()*2];

            int position = 0;
            for(Rect star: stars) {
                // A star sits at the horizontal center of its rect's top edge. For example, left
                // 10, right 30 and top 50 give the point (20, 50).
                starsPoints[position] = (star.right+star.left)/2.0f;
                starsPoints[position+1] = star.top;

                // A random offset from 0 up to, but not including, 1200 ms (80% of the period)
                // keeps new stars out of phase.
                starsPointsAnimTime[position] = (int) Math.floor(Math.random() * (double)(STARS_ANIMATION_DURATION*0.8));
                starsPointsAnimTime[position+1] = (int) Math.floor(Math.random() * 2.0) > 1 ? 1 : -1;
                position = position+2;
            }

            // The clock starts once all points are filled and is shared by every new star.
            starsPointsStartTime = System.currentTimeMillis();
        }
    }
}
