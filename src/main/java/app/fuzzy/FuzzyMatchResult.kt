/*
 * Holds one similarity score with its threshold, the two compared strings and whether only part of
 * the first string was compared.
 */
package app.fuzzy

data class FuzzyMatchResult(
    val similarityScore: Double,
    val threshold: Double,
    val word: String?,
    val wordToCompare: String?,
    val isPartialComparison: Boolean = false
) {
    /**
     * Computed once at construction, and a score equal to the threshold counts as a match.
     */
    val isMatch: Boolean = similarityScore >= threshold
}
