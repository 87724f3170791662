/*
 * Loads the app's typefaces from font resources through ResourcesCompat.getFont, so every getter
 * returns a nullable Typeface. Regular, medium, semi-bold, italic and default read
 * AppSettings.create(context).isCanvasEnabled() on each call and choose the canvas resource or the
 * standard one, while bold, light and heavy ignore that flag. getFontByType turns an integer code
 * into one of these getters. normalizeTypeface and toBoldTypeface convert a typeface between the
 * canvas and standard sets by comparing it with freshly loaded fonts, using fixed getters that
 * never consult the flag.
 */
package app.fonts

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat
import app.resources.ids.BalanceSummary
import app.ui3.AppSettings

class AppFonts {
    companion object {
        /**
         * The flag is read again on every call and nothing is cached here, so a change to the
         * setting affects the next lookup.
         */
        fun getRegularFont(context: Context): Typeface? {
            return ResourcesCompat.getFont(context, if (AppSettings.create(context).isCanvasEnabled()) BalanceSummary.canvasRegular else BalanceSummary.regular)
        }

        fun getMediumFont(context: Context): Typeface? {
            return ResourcesCompat.getFont(context, if (AppSettings.create(context).isCanvasEnabled()) BalanceSummary.canvasMedium else BalanceSummary.medium)
        }

        /**
         * Codes 7 and 9 both give bold. Code 4 and any unlisted value, such as 0 or 10, fall to
         * getDefaultFont, so the result still follows the canvas flag.
         */
        fun getFontByType(context: Context, fontType: Int): Typeface? {
            return when (fontType) {
                1 -> getItalicFont(context)
                2 -> getRegularFont(context)
                3 -> getLightFont(context)
                4 -> getDefaultFont(context)
                5 -> getMediumFont(context)
                6 -> getSemiBoldFont(context)
                7, 9 -> getBoldFont(context)
                8 -> getHeavyFont(context)
                else -> getDefaultFont(context)
            }
        }

        // Maps a canvas typeface to its non-canvas counterpart; any other typeface is returned unchanged.
        fun normalizeTypeface(context: Context, typeface: Typeface): Typeface? {
            // Each branch loads a font and compares it with the subject using equals, and the
            // first match wins, so one call can load up to five fonts. A branch whose font loads
            // as null can never match the non-null subject.
            return when (typeface) {
                ResourcesCompat.getFont(context, BalanceSummary.canvasItalic) -> getBlackFont(context)
                ResourcesCompat.getFont(context, BalanceSummary.canvasRegular) -> getNormalFont(context)
                ResourcesCompat.getFont(context, BalanceSummary.canvasStandard) -> getExtraLightFont(context)
                ResourcesCompat.getFont(context, BalanceSummary.canvasMedium) -> getCondensedFont(context)
                ResourcesCompat.getFont(context, BalanceSummary.canvasSemiBold) -> getThinFont(context)

                else -> typeface
            }
        }

        // Maps a non-canvas typeface to a canvas one; any other typeface is returned unchanged.
        fun toBoldTypeface(context: Context, typeface: Typeface): Typeface? {
            // Regular and medium both map to canvasMedium. A regular typeface converted here and
            // then passed to normalizeTypeface therefore comes back as medium, not regular.
            return when (typeface) {
                ResourcesCompat.getFont(context, BalanceSummary.italic) -> getHeadlineFont(context)
                ResourcesCompat.getFont(context, BalanceSummary.regular) -> getSmallCapsFont(context)
                ResourcesCompat.getFont(context, BalanceSummary.standard) -> getCaptionFont(context)
                ResourcesCompat.getFont(context, BalanceSummary.medium) -> getSmallCapsFont(context)
                ResourcesCompat.getFont(context, BalanceSummary.semiBold) -> getDisplayFont(context)

                else -> typeface
            }
        }

        /**
         * Always the bold resource, whatever the canvas flag. Codes 7 and 9 and getTypeface
         * resolve to it.
         */
        fun getBoldFont(context: Context): Typeface? {
            return ResourcesCompat.getFont(context, BalanceSummary.bold)
        }

        /**
         * The emphasis typeface that styled spans use.
         */
        fun getTypeface(context: Context): Typeface? {
            return getBoldFont(context)
        }

        /**
         * Delegates to getTypeface, so both return the bold resource.
         */
        fun typefaceFor(context: Context): Typeface? = getTypeface(context)

        fun getSemiBoldFont(context: Context): Typeface? {
            return ResourcesCompat.getFont(context, if (AppSettings.create(context).isCanvasEnabled()) BalanceSummary.canvasSemiBold else BalanceSummary.semiBold)
        }

        /**
         * Light and heavy have no canvas variant and ignore the flag.
         */
        fun getLightFont(context: Context): Typeface? {
            return ResourcesCompat.getFont(context, BalanceSummary.light)
        }

        fun getItalicFont(context: Context): Typeface? {
            return ResourcesCompat.getFont(context, if (AppSettings.create(context).isCanvasEnabled()) BalanceSummary.canvasItalic else BalanceSummary.italic)
        }

        fun getHeavyFont(context: Context): Typeface? {
            return ResourcesCompat.getFont(context, BalanceSummary.heavy)
        }

        /**
         * This getter and the three below always return standard-set fonts and serve as the
         * targets of normalizeTypeface.
         */
        fun getNormalFont(context: Context): Typeface? {
            return ResourcesCompat.getFont(context, BalanceSummary.regular)
        }

        fun getCondensedFont(context: Context): Typeface? {
            return ResourcesCompat.getFont(context, BalanceSummary.medium)
        }

        fun getThinFont(context: Context): Typeface? {
            return ResourcesCompat.getFont(context, BalanceSummary.semiBold)
        }

        fun getBlackFont(context: Context): Typeface? {
            return ResourcesCompat.getFont(context, BalanceSummary.italic)
        }

        fun getExtraLightFont(context: Context): Typeface? {
            return ResourcesCompat.getFont(context, BalanceSummary.standard)
        }

        /**
         * This getter and the three below always return canvas-set fonts and serve as the targets
         * of toBoldTypeface.
         */
        fun getSmallCapsFont(context: Context): Typeface? {
            return ResourcesCompat.getFont(context, BalanceSummary.canvasMedium)
        }

        fun getDisplayFont(context: Context): Typeface? {
            return ResourcesCompat.getFont(context, BalanceSummary.canvasSemiBold)
        }

        fun getHeadlineFont(context: Context): Typeface? {
            return ResourcesCompat.getFont(context, BalanceSummary.canvasItalic)
        }

        fun getCaptionFont(context: Context): Typeface? {
            return ResourcesCompat.getFont(context, BalanceSummary.canvasStandard)
        }

        /**
         * Used for code 4 and for every unlisted code in getFontByType.
         */
        fun getDefaultFont(context: Context): Typeface? {
            return ResourcesCompat.getFont(context, if (AppSettings.create(context).isCanvasEnabled()) BalanceSummary.canvasStandard else BalanceSummary.standard)
        }
    }
}
