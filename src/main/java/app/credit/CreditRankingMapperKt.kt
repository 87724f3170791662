/*
 * Builds a CreditRankingUiModel by copying the population and qualitative ranks unchanged, nulls
 * included.
 */
package app.credit

import credit.CreditRanking

fun CreditRanking.toCreditRankingUiModel(): CreditRankingUiModel
{
    return CreditRankingUiModel(
        populationRank = populationRank,
        qualitativeRank = qualitativeRank
    )
}
