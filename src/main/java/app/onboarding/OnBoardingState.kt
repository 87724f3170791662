/*
 * Holds the dialog's page index and the visibility of its back and next controls as observables
 * for data binding. It derives pagination, skip and CTA display from the config's type, page count
 * and CTA text. It turns user actions into calls to the fragment's callbacks, and creating it
 * reports page 0 as rendered.
 */
package app.onboarding

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.ui.util.openUrl

internal class OnBoardingState(
    val config: OnBoardingConfig,
    private val onCtaClickListener: (position: Int, isLastPage: Boolean) -> Unit,
    private val onCloseTrackListener: (position: Int) -> Unit,
    private val onPageRenderListener: (position: Int) -> Unit,
    private val onContentClickListener: () -> Unit
) {
    /**
     * Pagination needs more than one page plus a CTA_MODAL with non-empty CTA text; for example,
     * three pages, CTA_MODAL and "Next" give true.
     */
    private val isPaginated = config.content.size > 1 && isCtaModal()
    /**
     * Skipping is allowed for multi-page dialogs unless the dialog is a SKIPPABLE_MODAL with CTA
     * text.
     */
    private val isSkippable = config.content.size > 1 && !isSkippableCtaModal()
    private val backVisible = ObservableBoolean(false)
    /**
     * On the first page, back starts hidden and next is shown only if the dialog is paginated.
     */
    private val nextVisible = ObservableBoolean(isPaginated)

    private val pageIndex: ObservableInt = ObservableInt()

    init {
        // Runs when the fragment builds this state in onCreateView, so the first page is reported
        // without any navigation.
        onPageRenderListener(0)
    }

    fun trackClose() = onCloseTrackListener(pageIndex.get())
    // Dismisses when configured to, or when the CTA is clicked on the last page
    fun trackCta() =  onCtaClickListener(pageIndex.get(), config.shouldDismissOnClick || pageIndex.get() == config.content.lastIndex)
    fun getPageIndexObservable(): ObservableInt = pageIndex

    fun openLink(context: Context, url: String?) {
        // A null or empty URL does nothing; the content-click callback fires only after a URL is
        // opened.
        url?.takeIf { it.isNotEmpty() }?.let {
            openUrl(context, it)
            onContentClickListener()
        }
    }

    /**
     * Ignored unless paginated, which also guarantees more than one page, so the 0 and lastIndex
     * cases never match the same position. With three pages, position 0 hides back, 2 hides next,
     * and 1 shows both.
     */
    fun goToPage(position: Int) {
        if (isPaginated) {
            pageIndex.set(position)
            onPageRenderListener(pageIndex.get())
            when (position) {
                0 -> {
                    backVisible.set(false)
                    nextVisible.set(true)
                }
                config.content.lastIndex -> {
                    nextVisible.set(false)
                    backVisible.set(true)
                }
                else -> {
                    nextVisible.set(true)
                    backVisible.set(true)
                }
            }
        }
    }

    /**
     * Unlike goToPage, this neither checks isPaginated nor calls onPageRenderListener. With three
     * pages at index 1, next becomes 2, which equals lastIndex, so next is hidden.
     */
    fun goToNextPage() {
        val lastIndex = config.content.lastIndex
        val currentIndex = pageIndex.get()
        val nextIndex = currentIndex + 1
        if (nextIndex == lastIndex) {
            nextVisible.set(false)
        }
        backVisible.set(true)
        pageIndex.set(nextIndex)
    }

    /**
     * From index 1, the previous index is 0, so back is hidden and next is shown again.
     */
    fun goToPreviousPage() {
        val previousIndex = pageIndex.get() - 1
        if (previousIndex == 0) {
            backVisible.set(false)
        }
        nextVisible.set(true)
        pageIndex.set(previousIndex)
    }

    fun isPaginated(): Boolean = isPaginated

    /**
     * CTA display needs both the matching type and non-empty CTA text.
     */
    fun isCtaModal(): Boolean = config.type == DialogStyle.CTA_MODAL && config.ctaText.isNotEmpty()

    /**
     * Plain and skippable modals show a CTA only when CTA text is present.
     */
    fun isModalCtaShown(): Boolean =
            listOf(DialogStyle.MODAL, DialogStyle.SKIPPABLE_MODAL)
                    .contains(config.type) && config.ctaText.isNotEmpty()

    fun backVisible(): ObservableBoolean = backVisible

    fun nextVisible(): ObservableBoolean = nextVisible

    fun isSkippable(): Boolean = isSkippable

    fun isSkippableCtaModal(): Boolean = config.type == DialogStyle.SKIPPABLE_MODAL && config.ctaText.isNotEmpty()

}
