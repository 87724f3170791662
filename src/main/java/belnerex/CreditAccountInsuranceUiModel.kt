/*
 * Parcelable holder for a credit account's insurance clients, coverage package and action; every
 * field is nullable, and the private accountKey is still written to the parcel.
 */
package belnerex

import android.os.Parcelable
import com.mivaria.nova.sharedmodels.models.details.credit.CreditorInsuranceData
import com.mivaria.nova.sharedmodels.models.details.credit.Client
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreditAccountInsuranceUiModel(
    private val accountKey: String?,
    val clients: List<Client>?,
    val coveragePackage: String?,
    val insuranceFunction: CreditorInsuranceData.InsuranceAction?
) : Parcelable
