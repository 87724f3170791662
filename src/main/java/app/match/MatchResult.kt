/*
 * Holds every matched item and the closest one; FuzzyMatchFinder leaves closestMatch null when
 * nothing matched.
 */
package app.match

import app.alsanex.AlsaNexNamed as BankNamed

data class MatchResult<T : BankNamed>(val listOfMatched: List<T>, val closestMatch: T?)
