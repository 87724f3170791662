package cards

import android.view.View
import androidx.databinding.ObservableInt

/**
 * The model of the pager card layout: what its binding reads (the primary button's text resource
 * and the selected page as observables) and calls back.
 */
interface CardModel {
    val primaryButtonText: ObservableInt
    val primaryButtonContentDescription: String?
    val isPagingVisible: Boolean
    val dimensionRatio: String?
    val isSecondaryButtonVisible: Boolean
    val secondaryButtonText: String?
    val selectedIndex: ObservableInt
    val onBackClick: (() -> Unit)?

    fun onNextClick()

    fun onPrimaryButtonClick(view: View)

    fun onPageSelected(position: Int)
}
