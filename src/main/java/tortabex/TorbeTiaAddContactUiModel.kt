/*
 * Parcelable result of adding a contact, holding the new contact's key and an optional contact
 * list, either of which may be null.
 */
package tortabex

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize
import torbetia.contacts.TorbeTiaContactUiModel as WesternUnionContact

@Parcelize
@StabilityInferred(parameters = 0)
data class TorbeTiaAddContactUiModel(
    val newContactKey: String?,
    val contacts: List<WesternUnionContact>?
) : Parcelable
