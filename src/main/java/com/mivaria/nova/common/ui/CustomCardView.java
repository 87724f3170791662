/*
 * Draws a rounded card background with a drop shadow and an optional border behind a FrameLayout's
 * children. The constructor reads the shadow, corner, colour and border attributes from the layout
 * and copies them into a private CardShadowView through its static setters. It then calls
 * configure to build the paints from those values and inserts that view as the first child. All
 * setters must run before configure, because the paints are built once from the field values at
 * that moment.
 */
package com.mivaria.nova.common.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.mivaria.banking.R;

import resources.ResourceIds;

public class CustomCardView extends FrameLayout {

    public CustomCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs);
    }

    private void setup(Context context, @Nullable AttributeSet attrs) {
        CardShadowView shadowView = new CardShadowView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        // Values are read by position from the ResourceIds.CustomCardView array. Dimensions
        // default to 0 and colours fall back to colour resources, so an unstyled card has no
        // shadow spread or offset, square corners and no border.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, ResourceIds.CustomCardView, 0, 0);
        try {
            CardShadowView.setShadowRadius(
                    shadowView,
                    array.getDimensionPixelOffset(1, 0)
            );
            CardShadowView.setShadowDx(
                    shadowView,
                    array.getDimensionPixelOffset(6, 0)
            );
            CardShadowView.setShadowDy(
                    shadowView,
                    array.getDimensionPixelOffset(7, 0)
            );
            CardShadowView.setCornerRadius(
                    shadowView,
                    array.getDimensionPixelOffset(2, 0)
            );
            CardShadowView.setShadowColor(
                    shadowView,
                    array.getColor(
                            3,
                            ContextCompat.getColor(getContext(), R.color.HighEmphasis)
                    )
            );
            CardShadowView.setBackgroundColor(
                    shadowView,
                    array.getColor(
                            0,
                            ContextCompat.getColor(getContext(), R.color.CardPrimary)
                    )
            );
            CardShadowView.setBorderColor(
                    shadowView,
                    array.getColor(
                            4,
                            ContextCompat.getColor(getContext(), android.R.color.transparent)
                    )
            );
            // The default of -1 fails hasBorder's greater-than-zero test, so no border paint is
            // created unless a positive width is given.
            CardShadowView.setBorderWidth(
                    shadowView,
                    array.getDimensionPixelOffset(5, -1)
            );
        } finally {
            // Recycled in finally, so the TypedArray is released even if a read throws.
            array.recycle();
        }

        // Match-parent in both directions, so the shadow view covers the whole card.
        shadowView.setLayoutParams(params);
        CardShadowView.configure(shadowView);
        // Index 0 makes it the first child, drawn beneath any other children.
        addView(shadowView, 0);
    }

    /**
     * Holds the values copied from the attributes and draws the card shape in onDraw.
     */
    private class CardShadowView extends View {

        private int shadowRadius;
        private int shadowDx;
        private int shadowDy;
        private int cornerRadius;
        private int shadowColor;
        private int backgroundColor;
        private int borderColor;
        private int borderWidth;

        private Paint shadowPaint;
        private Paint borderPaint;

        private CardShadowView(Context context) {
            super(context);
            initView(context, null);
        }

        /**
         * A width of zero or less means no border, and borderPaint then stays null.
         */
        private boolean hasBorder() {
            return borderWidth > 0;
        }

        private void initView(Context context, @Nullable AttributeSet attrs) {
            // Keeps onDraw enabled and turns on the drawing cache for this view.
            setWillNotDraw(false);
            setWillNotCacheDrawing(false);
            setDrawingCacheEnabled(true);
        }

        /**
         * The shadow paint captures the colour, radius and offsets at this moment, so later setter
         * calls change nothing on screen until this runs again. The view uses a software layer so
         * that the shadow layer on a paint used for a shape is rendered.
         */
        private void configurePaints() {
            shadowPaint = new Paint();
            shadowPaint.setColor(backgroundColor);
            shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
            setLayerType(LAYER_TYPE_SOFTWARE, shadowPaint);

            if (hasBorder()) {
                borderPaint = new Paint();
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setColor(borderColor);
                borderPaint.setStrokeWidth(borderWidth);
            }

            // The padding reserves the shadow's spread, shifted by the vertical offset: a radius
            // of 8 and dy of 2 give a top of 6 and a bottom of 10.
            setPadding(shadowRadius, shadowRadius - shadowDy, shadowRadius, shadowRadius + shadowDy);
        }

        /**
         * The card rectangle is inset by the shadow radius on every side, plus dy at the bottom.
         * On a 100 by 50 canvas with a radius of 8 and dy of 2, it spans (8, 8) to (92, 40). The
         * border is stroked along the same rectangle over the filled shape.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            // Shadow around card
            canvas.drawRoundRect(
                    shadowRadius,
                    shadowRadius,
                    canvas.getWidth() - shadowRadius,
                    canvas.getHeight() - shadowRadius - shadowDy,
                    cornerRadius, cornerRadius,
                    shadowPaint);

            // Card border
            if (hasBorder()) {
                canvas.drawRoundRect(
                        shadowRadius,
                        shadowRadius,
                        canvas.getWidth() - shadowRadius,
                        canvas.getHeight() - shadowRadius - shadowDy,
                        cornerRadius, cornerRadius,
                        borderPaint);
            }
        }

        /**
         * The static setters only store values; configure applies them.
         */
        static void setBackgroundColor(CardShadowView view, int color) {
            view.backgroundColor = color;
        }

        static void setCornerRadius(CardShadowView view, int pixel) {
            view.cornerRadius = pixel;
        }

        static void setShadowColor(CardShadowView view, int pixel) {
            view.shadowColor = pixel;
        }

        static void setShadowRadius(CardShadowView view, int pixel) {
            view.shadowRadius = pixel;
        }

        static void setBorderColor(CardShadowView view, int pixel) {
            view.borderColor = pixel;
        }

        static void setBorderWidth(CardShadowView view, int pixel) {
            view.borderWidth = pixel;
        }

        static void setShadowDx(CardShadowView view, int pixel) {
            view.shadowDx = pixel;
        }

        static void setShadowDy(CardShadowView view, int pixel) {
            view.shadowDy = pixel;
        }

        /**
         * Builds the paints from the stored values; setup calls it once, after all setters.
         */
        static void configure(CardShadowView view) {
            view.configurePaints();
        }
    }
}
