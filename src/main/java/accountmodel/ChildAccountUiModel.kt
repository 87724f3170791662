/*
 * Parcelable UI model of a child account; every field is nullable, so callers must handle an
 * absent key, category, balances or enrollment flag.
 */
package accountmodel

import android.os.Parcelable
import app.payment.Amount
import com.mivaria.nova.sharedmodels.models.product.AccountCategory
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChildAccountUiModel(
    val key: String?,
    val type: String?,
    val subtype: String?,
    val shortAccountNumber: String?,
    val displayName: String?,
    val displayType: String?,
    val ownershipType: String?,
    val category: AccountCategory?,
    val balances: List<Amount>?,
    val enrolled: Boolean?,
    val resource: String?,
    val rewardType: String?
) : Parcelable
