/*
 * Builds the single Typography used by NovaTheme, backed by one font family of four resource fonts
 * keyed by weight. Each text style names only a size, weight and line height, and the family
 * supplies the font file for that weight.
 */
package app.theme2

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.di.resources.ViewIds

object NovaTypography {

    /**
     * The styles below use only Normal and Bold; Light and ExtraBold are registered here but no
     * style below asks for them.
     */
    private val fontFamily: FontFamily = FontFamily(
        Font(resId = ViewIds.FONT_LIGHT, weight = FontWeight.Light),
        Font(resId = ViewIds.FONT_REGULAR, weight = FontWeight.Normal),
        Font(resId = ViewIds.FONT_BOLD, weight = FontWeight.Bold),
        Font(resId = ViewIds.FONT_EXTRA_BOLD, weight = FontWeight.ExtraBold)
    )

    /**
     * Line heights follow fixed ratios to font size, for example 1.5 for body1 (18sp gives 27sp)
     * and 1.25 for h1 (28sp gives 35sp); h4 breaks the heading pattern with Normal weight and a
     * 1.5 ratio (20sp gives 30sp).
     */
    val typography = Typography(
        defaultFontFamily = fontFamily,
        h1 = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.Bold, lineHeight = 35.sp),
        h2 = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold, lineHeight = 30.sp),
        h3 = TextStyle(fontSize = 21.sp, fontWeight = FontWeight.Bold, lineHeight = 26.sp),
        h4 = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Normal, lineHeight = 30.sp),
        h5 = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, lineHeight = 23.sp),
        h6 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, lineHeight = 20.sp),
        subtitle1 = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, lineHeight = 27.sp),
        subtitle2 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, lineHeight = 24.sp),
        body1 = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Normal, lineHeight = 27.sp),
        body2 = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 24.sp),
        button = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, lineHeight = 24.sp),
        caption = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 21.sp),
        overline = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold, lineHeight = 18.sp, letterSpacing = 1.sp)
    )

}
