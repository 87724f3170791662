/*
 * Holds one pending bill payment as read from a transaction history entry. Parcelize lets it
 * travel in bundles, and JvmField exposes each property to Java callers as a plain field.
 */
package app.factories.presenter

import android.os.Parcelable
import com.mivaria.nova.sharedmodels.models.bills.managepayee.Payee
import kotlin.jvm.JvmField
import kotlinx.parcelize.Parcelize
import app.payment.options.BillPaymentAccount
import app.payment.Amount

@Parcelize
data class PendingBillsUiModel(
    @JvmField val transactionKey: String?,
    @JvmField val referenceNumber: String?,
    @JvmField val amount: Amount?,
    @JvmField val isReversible: Boolean,
    @JvmField val frequency: String?,
    @JvmField val processingDate: String?,
    @JvmField val startDate: String?,
    @JvmField val fromAccount: BillPaymentAccount?,
    @JvmField val payee: Payee?
) : Parcelable
