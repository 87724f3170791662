/*
 * Pairs a card view with its optional insight id and context.
 */
package carousel

import ui.widgets.SummaryCardView

data class DmmCarouselInsightItem(val carouselItemView: SummaryCardView, val insightId: String?, val insightContext: String?)
