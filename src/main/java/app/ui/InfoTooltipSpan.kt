package app.ui

import android.content.Context
import android.text.style.ImageSpan
import androidx.annotation.DrawableRes

/**
 * An icon drawn in place of the text it spans (the external-link or info mark after a sentence),
 * aligned as [ImageSpan]'s vertical alignment says.
 */
class InfoTooltipSpan(context: Context?, @DrawableRes drawableRes: Int, verticalAlignment: Int) :
    ImageSpan(requireNotNull(context), drawableRes, verticalAlignment)
