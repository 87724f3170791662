package torbetia.contacts

import android.os.Parcelable
import gardavo.TorbeTiaCountry
import gardavo.TorbeTiaCurrency
import kotlinx.parcelize.Parcelize

/**
 * A Western Union contact as the screens show it, mapped field by field from TorbeTiaContact.
 */
@Parcelize
data class TorbeTiaContactUiModel(
    val contactKey: String?,
    val displayName: String?,
    val isIdRequired: Boolean?,
    val wuCountry: TorbeTiaCountry?,
    val state: String?,
    val city: String?,
    val question: String?,
    val answer: String?,
    val currencies: List<TorbeTiaCurrency>?,
    val defaultCurrency: String?
) : Parcelable
