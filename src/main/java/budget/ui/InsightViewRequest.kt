package budget.ui

import w3.c_2

/**
 * Fields are private and read-only, and insightIds may be null.
 */
class InsightViewRequest(
    @c_2("date") private val date: String,
    @c_2("context") private val context: String,
    @c_2("insight_ids") private val insightIds: List<String>?
) {
}
