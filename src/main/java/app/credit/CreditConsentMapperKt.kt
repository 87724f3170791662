/*
 * Builds a CreditConsentUiModel from the response's acceptance flag and its getTermsAcceptDate()
 * result.
 */
package app.credit

import credit.TermsResponse

fun TermsResponse.toCreditConsentUiModel(): CreditConsentUiModel
{
    return CreditConsentUiModel(
        isTermsAccepted = isTermsAccepted,
        termsAcceptedDate = getTermsAcceptDate()
    )
}
