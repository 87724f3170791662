/*
 * Maps the creditor insurance response for one account into the UI model.
 */
package app.insurance

import belnerex.CreditAccountInsuranceUiModel
import io.reactivex.Single

class InsuranceDetailsRepository(private val service: CreditorInsuranceRepository) {
    fun fetchInsuranceDetails(accountId: String): Single<CreditAccountInsuranceUiModel> {
        // The mapping runs only on success; exceptions already converted by
        // CreditorInsuranceRepository reach subscribers as they are.
        return service.getInsuranceDetails(accountId)
            .map { response ->
                val result = response.data
                // Missing data becomes an empty key, package and client list;
                // insuranceFunction stays null.
                CreditAccountInsuranceUiModel(
                    accountKey = result?.key ?: "",
                    clients = result?.clients ?: listOf(),
                    coveragePackage = result?.coveragePackage ?: "",
                    insuranceFunction = result?.insuranceActionFunction
                )
            }
    }
}
