/*
 * Scores two strings with Apache Commons Text Jaro-Winkler similarity after trimming both and,
 * unless case-sensitive, lowercasing them in the default locale. If the whole first string misses
 * the threshold and contains spaces, each space-separated piece is scored against the second
 * string. The result is then the first matching piece, or the first piece if none match, and it is
 * flagged as partial.
 */
package app.fuzzy

import java.util.Locale
import org.apache.commons.text.similarity.JaroWinklerSimilarity

class JaroWinklerFuzzyMatcher() : FuzzyMatcher {

    private val similarityChecker =
        JaroWinklerSimilarity()

    // Orders matching results before non-matching ones
    class ScoreComparator() : Comparator<FuzzyMatchResult> {
        override fun compare(a: FuzzyMatchResult?, b: FuzzyMatchResult?): Int {
            // Arguments are reversed so true sorts before false; only isMatch is compared, so
            // pieces with the same match state keep their split order under the stable sort.
            return compareValues(b!!.isMatch, a!!.isMatch)

        }

    }

    private fun evaluateWords(
        word: String,
        wordToCompare: String,
        threshold: Double
    ): FuzzyMatchResult {
        var result =
            FuzzyMatchResult(similarityChecker.apply(word, wordToCompare), threshold, word, wordToCompare)
        if (!result.isMatch) {
            // Example: "john smith" against "smith" may miss as a whole, then "john" and "smith"
            // are scored alone and the "smith" piece scores 1.0.
            val splitSearchWords: List<String> = word.split(" ")
            if (splitSearchWords.size <= 1) {
                return result
            }
            val results = mutableListOf<FuzzyMatchResult>()
            splitSearchWords.forEach {
                val dist = similarityChecker.apply(it, wordToCompare)
                results.add(FuzzyMatchResult(dist, threshold, word, wordToCompare,true));
            }

            if(results.size > 1) {
                results.sortWith(ScoreComparator())
            }


            // Partial results still carry the full word, so callers can't tell which piece
            // produced the score.
            result = results[0]
        }
        return result
    }

    override fun evaluateComparison(
        word: String?,
        wordToCompare: String?,
        threshold: Double,
        caseSensitive: Boolean
    ): FuzzyMatchResult {

        // Null or empty input short-circuits with a score of 0.0, which still counts as a match
        // when the threshold is 0 or below.
        if (word.isNullOrEmpty() || wordToCompare.isNullOrEmpty()) {
            return FuzzyMatchResult(0.0, threshold, word, wordToCompare,false)
        }

        if (caseSensitive) {
            return evaluateWords(
                word.trim(),
                wordToCompare.trim(),
                threshold
            )
        }

        return evaluateWords(
            word.trim().lowercase(Locale.getDefault()),
            wordToCompare.trim().lowercase(Locale.getDefault()),
            threshold
        )
    }

}
