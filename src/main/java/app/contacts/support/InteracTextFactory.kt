/*
 * Builds styled CharSequence labels from string resources, and each method starts from a fresh
 * SpannableBuilder made by createBuilder on the receiving ResourceStringProvider's context. The
 * interacRallaRen variants check whether the default locale's language is French. If it is, they
 * put the title before the company-name resource; otherwise they put it after. The business,
 * personal, details and search labels embed one of these variants, so they follow the same switch.
 * The link helpers color and bold the leading text and attach a LinkSpan that passes clicks to an
 * optional callback. Nothing is cached, so each call reflects the locale at the time of the call.
 */
package app.contacts.support

import android.graphics.Typeface
import app.fonts.AppFonts
import app.text.SpannableBuilder
import app.ui.LinkSpan
import app.util.ResourceStringProvider
import com.mivaria.banking.R
import java.util.Locale

object InteracTextFactory {
    /**
     * Lets the LinkSpan click lambda stay non-null while the caller's callback is optional; a null
     * callback makes the click do nothing.
     */
    private fun invokeIfNotNull(callback: (() -> Unit)?) { callback?.invoke() }

    fun ResourceStringProvider.createBuilder(): SpannableBuilder {
        return SpannableBuilder(context)
    }

    /**
     * The amount is the format argument of the resource string, so how it is rendered depends on
     * that string's format specifier.
     */
    fun ResourceStringProvider.amountOverMaxText(amount: Double): String {
        return context.resources.getString(R.string.bills_error_amount_over_max_format, amount)
    }

    /**
     * The bold part uses the builder's semiBoldTypeface. The light part gets the regular typeface
     * plus the MediumEmphasis color, and both spans cover only that segment.
     */
    fun ResourceStringProvider.boldLightText(boldText: String, lightText: String): SpannableBuilder {
        return createBuilder().apply {
            appendTextWithSpan(boldText, createTypefaceSpan(semiBoldTypeface))
            appendTextWithSpans(lightText,
                    createTypefaceSpan(regularTypeface),
                    createColorSpan(R.color.MediumEmphasis))
        }
    }

    fun ResourceStringProvider.businessInteracRallaRen(): CharSequence {
        // In French the combo item follows the label after a hyphen-with-spaces resource.
        // Elsewhere it comes first with a plain space, giving: item, space, company name, space,
        // title.
        return if (Locale.getDefault().language == Locale("fr").language) createBuilder().also {
            it.append(interacRallaRen())
            it.appendString(R.string.unicode_hyphen_with_space)
            it.appendString(R.string.emt_combo_business_item)
        } else {
            createBuilder().also {
                it.appendString(R.string.emt_combo_business_item)
                it.appendString(R.string.unicode_space)
                it.append(interacRallaRen())
            }
        }
    }

    fun ResourceStringProvider.interacRallaRen(): CharSequence {
        // French gives title, space, medium company name, trailing space. Other languages give
        // medium company name, space, title, with no trailing space. Only the language code is
        // compared, so every French region takes the first branch.
        return if (Locale.getDefault().language == Locale("fr").language) createBuilder().also {
            it.appendString(R.string.interac_e_transfer_title)
            it.appendString(R.string.unicode_space)
            it.appendResourceWithSpan(R.string.emt_interac_company_name,
                    it.createTypefaceSpan(AppFonts.getMediumFont(context)))
            it.appendString(R.string.unicode_space)
        } else {
            createBuilder().also {
                it.appendResourceWithSpan(R.string.emt_interac_company_name,
                        it.createTypefaceSpan(AppFonts.getMediumFont(context)))
                it.appendString(R.string.unicode_space)
                it.appendString(R.string.interac_e_transfer_title)
            }
        }
    }

    fun ResourceStringProvider.interacRallaRenBold(): CharSequence {
        // Unlike interacRallaRen, both parts carry a typeface span here: the title regular and
        // the company name medium.
        return if (Locale.getDefault().language == Locale("fr").language) createBuilder().also {
            it.appendResourceWithSpan(R.string.interac_e_transfer_title,
                    it.createTypefaceSpan(AppFonts.getRegularFont(context)))
            it.appendString(R.string.unicode_space)
            it.appendResourceWithSpan(R.string.emt_interac_company_name,
                    it.createTypefaceSpan(AppFonts.getMediumFont(context)))
            it.appendString(R.string.unicode_space)
        } else {
            createBuilder().also {
                it.appendResourceWithSpan(R.string.emt_interac_company_name,
                        it.createTypefaceSpan(AppFonts.getMediumFont(context)))
                it.appendString(R.string.unicode_space)
                it.appendResourceWithSpan(R.string.interac_e_transfer_title,
                        it.createTypefaceSpan(AppFonts.getRegularFont(context)))
            }
        }
    }

    /**
     * Uses the same order as interacRallaRen, but the company name gets an italic StyleSpan
     * instead of the medium typeface; searchInteracRallaRen uses this variant.
     */
    fun ResourceStringProvider.interacRallaRenItalic(): CharSequence {
        return if (Locale.getDefault().language == Locale("fr").language) createBuilder().also {
            it.appendString(R.string.interac_e_transfer_title)
            it.appendString(R.string.unicode_space)
            it.appendResourceWithSpan(R.string.emt_interac_company_name, it.createStyleSpan(Typeface.ITALIC))
            it.appendString(R.string.unicode_space)
        } else {
            createBuilder().also {
                it.appendResourceWithSpan(R.string.emt_interac_company_name, it.createStyleSpan(Typeface.ITALIC))
                it.appendString(R.string.unicode_space)
                it.appendString(R.string.interac_e_transfer_title)
            }
        }
    }

    fun ResourceStringProvider.interacRallaRenTransactionDetails(): CharSequence {
        // The label contains interacRallaRen, so it inherits that method's locale-dependent order
        // and trailing space as well as its own.
        return if (Locale.getDefault().language == Locale("fr").language) createBuilder().also {
            it.appendString(R.string.e_transfer_details)
            it.appendString(R.string.unicode_space)
            it.append(interacRallaRen())
        } else {
            createBuilder().also {
                it.append(interacRallaRen())
                it.appendString(R.string.unicode_space)
                it.appendString(R.string.e_transfer_details)
            }
        }
    }

    /**
     * The leading text gets both the color span and the bold typeface span; the link text gets
     * only the LinkSpan, which carries its own color.
     */
    fun ResourceStringProvider.textWithLink(
        text: String,
        textColorRes: Int,
        linkText: String,
        linkTextColorRes: Int,
        onClick: (() -> Unit)?
    ): SpannableBuilder {
        return createBuilder().apply {
            appendTextWithSpans(
                text,
                createColorSpan(textColorRes),
                createTypefaceSpan(boldTypeface))
            appendTextWithSpan(linkText,
                LinkSpan(context, "", linkTextColorRes) { invokeIfNotNull(onClick) })
        }
    }

    /**
     * Resolves both string resources before delegating. The default colors apply unless the caller
     * passes others, and there is no click handler unless one is given.
     */
    fun ResourceStringProvider.textWithLinkResources(
        textRes: Int,
        textColor: Int = R.color.MediumEmphasis,
        linkTextRes: Int,
        linkTextColor: Int = R.color.canvascore_brand_blue,
        onClick: (() -> Unit)? = null
    ) = textWithLink(getString(textRes), textColor, getString(linkTextRes), linkTextColor, onClick)

    /**
     * Mirrors businessInteracRallaRen with the personal item resource in place of the business
     * one.
     */
    fun ResourceStringProvider.personalInteracRallaRen(): CharSequence {
        return if (Locale.getDefault().language == Locale("fr").language) createBuilder().also {
            it.append(interacRallaRen())
            it.appendString(R.string.unicode_hyphen_with_space)
            it.appendString(R.string.emt_combo_personal_item)
        } else {
            createBuilder().also {
                it.appendString(R.string.emt_combo_personal_item)
                it.appendString(R.string.unicode_space)
                it.append(interacRallaRen())
            }
        }
    }

    /**
     * This method does no locale switch of its own: the search prefix always comes first, and only
     * the embedded italic label changes order.
     */
    fun ResourceStringProvider.searchInteracRallaRen(): CharSequence {
        return createBuilder().apply {
            appendString(R.string.search_prefix)
            appendString(R.string.unicode_space)
            append(interacRallaRenItalic())
        }
    }
}
