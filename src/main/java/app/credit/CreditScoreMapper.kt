/*
 * Converts a credit score response into its parcelable UI model, converting the ranking and report
 * only when they are present and passing the other fields through as they are.
 */
package app.credit

import credit.CreditScoreResponse

fun CreditScoreResponse.toCreditScoreResponseUiModel(): CreditScoreResponseUiModel =
	CreditScoreResponseUiModel(
		creditScore = creditScore,
		creditRanking = creditRanking?.toCreditRankingUiModel(),
		creditReport = creditReport?.toCreditReportUiModel(),
		creditScoreFactors = creditScoreFactors,
		nextUpdate = nextUpdate,
		lastUpdate = lastUpdate
	)
