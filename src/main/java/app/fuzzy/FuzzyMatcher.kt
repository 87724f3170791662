/*
 * Scores two nullable strings against a threshold, ignoring case by default.
 */
package app.fuzzy

interface FuzzyMatcher {
    fun evaluateComparison(
        word: String?,
        wordToCompare: String?,
        threshold: Double,
        caseSensitive: Boolean = false
    ): FuzzyMatchResult
}
