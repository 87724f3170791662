/*
 * Pairs an AccountFeature survey type with string resource ids for title, subtitle and action.
 */
package app.ui.feedback

import androidx.annotation.StringRes
import app.product.AccountFeature

data class SurveyEvent(
        val surveyType: AccountFeature,
        @StringRes val title: Int,
        @StringRes val subtitle: Int,
        @StringRes val actionText: Int)
