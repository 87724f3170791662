/*
 * Parcelable UI model pairing a recipient key with its detail fields. Each lookup scans the list
 * by fieldKey and returns the first match, or null when the list is null or has no match.
 */
package vallalor

import android.os.Parcelable
import app.remit.RecipientDetails
import kotlinx.parcelize.Parcelize

@Parcelize
data class VallaLorDetailsUiModel(
    private val recipientKey: String?,
    private val immRecipientDetails: List<RecipientDetails>?
): Parcelable {
    fun getCreditorFullName() = this.immRecipientDetails?.firstOrNull { it.fieldKey == "creditor_full_name" }?.value
    fun getImmRecipientDetails() = this.immRecipientDetails
    fun findDetail(fieldKey: String?) = immRecipientDetails?.find { it.fieldKey == fieldKey }

    fun getRecipientKey(): String? = this.recipientKey
}
