/*
 * Tracks which insights have already been seen, keeping the record in JsonCache.
 * filterUnseenInsights loads the cached record, returns only the given insights whose id and
 * context pair is not yet in it, and appends those to the cache. Once that save is stored, a
 * repeat call with the same input returns an empty list.
 */
package budget.ui

import app.storage.JsonCache

class SeenInsightsRepository {
    /**
     * Holds the list loaded on the latest call that found cached data; containsInsight searches
     * only this list.
     */
    private var seenInsights: ArrayList<SeenInsight> = arrayListOf()
    fun filterUnseenInsights(insightIds: ArrayList<SeenInsight>): ArrayList<SeenInsight> {
        val unSeenInsights = arrayListOf<SeenInsight>()
        val seenInsightsData = JsonCache.load(SeenInsightsData::class.java)
        //If we have cached data check for unSeenInsights
        if (seenInsightsData != null) {
            // This is the same list object as the cached data's insights, so it is what
            // containsInsight compares against.
            seenInsights = seenInsightsData.insights
            for (element in insightIds) {
                if (containsInsight(element).not())
                    unSeenInsights.add(element)
            }
            // The cache is written only when at least one insight was new.
            if (unSeenInsights.size > 0) {
                seenInsightsData.insights.addAll(unSeenInsights)
                JsonCache.save(
                    SeenInsightsData::class.java,
                    seenInsightsData
                )
            }
        } else {
            // With no cached record, every given insight counts as unseen, and the whole input
            // list is stored as the record.
            JsonCache.save(
                SeenInsightsData::class.java,
                SeenInsightsData(
                    insightIds
                )
            )
            unSeenInsights.addAll(insightIds)
        }
        return unSeenInsights
    }

    private fun containsInsight(seenInsight: SeenInsight): Boolean {
        for (element in seenInsights) {
            // A match needs both fields equal; the same id under a different context counts as
            // unseen.
            if (element.insightId == seenInsight.insightId &&
                element.insightContext == seenInsight.insightContext
            )
                return true
        }
        return false
    }
}
