/*
 * A Parcelable UI model that pairs a list of Chart values with teaser fields, which are passed
 * straight to InsightTeaser. Parcelize generates the parceling code from the primary-constructor
 * properties.
 */
package chart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class VerticalBarChartUiModel(
    val graphList: List<Chart>,
    override val teaserId: String?,
    override val date: String?,
    override val title: String?,
    override val description: String?,
    override val insightContext: String?,
    override val insightCategory: String?,
    override val useCaseId: String?,
) : InsightTeaser(
    teaserId,
    date,
    title,
    description,
    insightContext,
    insightCategory,
    useCaseId
), Parcelable
