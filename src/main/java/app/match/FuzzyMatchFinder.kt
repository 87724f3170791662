package app.match

import app.alsanex.AlsaNexNamed as BankNamed
import app.fuzzy.FuzzyMatchResult
import app.fuzzy.FuzzyMatcher

/*
 * Searches a list of items for those whose name matches the given one.
 * Exact name matches are taken first; otherwise every item the fuzzy matcher accepts is collected,
 * and the one with the best similarity score is reported as the closest match.
 */
class FuzzyMatchFinder(
    private val fuzzyMatcher: FuzzyMatcher,
    private val threshold: Double, // matcher similarity threshold for what we consider a match
) {
    /**
     * An empty list gives an empty match list and a null closest match.
     */
    fun <T : BankNamed> findMatches(listOfMatchables: List<T>, matchTo: BankNamed): MatchResult<T> {
        val matchList: MutableList<T> = mutableListOf()
        val distinctAccountList: MutableList<T> = mutableListOf()
        // Exact name matches win outright: if any exist, the fuzzy matcher is never called.
        listOfMatchables.filterTo(distinctAccountList) { it.getBankName() == matchTo.getBankName() }
        var closestMatchResult: FuzzyMatchResult? = null
        val closestMatchObj: T? =
            if (distinctAccountList.isNotEmpty()) {
                // perfect match!
                matchList.addAll(distinctAccountList)
                // Among several exact matches, the first in list order is reported as closest.
                distinctAccountList[0]
            } else {
                var closestMatchObj: T? = null
                listOfMatchables.forEach { matchable ->
                    val matchResult =
                        fuzzyMatcher.evaluateComparison(
                            word = matchable.getBankName(),
                            wordToCompare = matchTo.getBankName(),
                            threshold,
                        )
                    if (matchResult.isMatch) {
                        matchList.add(matchable)

                        // Parses as first-match OR (higher score AND not
                        // full-replaced-by-partial); equal scores keep the earlier item.
                        if (closestMatchResult == null || matchResult.similarityScore > closestMatchResult!!.similarityScore &&
                            // prefer matches over partials
                            // (don't allow something previously full to by overriden by a value that is no full)
                            (closestMatchResult!!.isPartialComparison || !matchResult.isPartialComparison)
                        ) {
                            // A full comparison is never replaced by a partial one, even with a
                            // higher score.
                            closestMatchResult = matchResult
                            closestMatchObj = matchable
                        }
                    }
                }
                closestMatchObj
            }
        return MatchResult(matchList, closestMatchObj)
    }
}
