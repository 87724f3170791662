/*
 * Base list fragment for paged slice plan items. Subclasses supply the adapter factory, the
 * adapter used for appending and the header text, while a SlicePresenter drives it through
 * SliceItemsView callbacks. onViewCreated wires the presenter's error LiveData and a scroll
 * listener that asks for the next page. populateItems shows the first page with a new adapter and
 * stores the next-page token, addItems appends to planAdapter, and showMessage swaps the list for
 * an inline error. showDetails and showProgress switch between the onboarding box and the shadow
 * header.
 */
package app.accounts3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.InfoDialogFragment
import app.dialog2.showErrorDialogInFragment
import app.errors3.ErrorCode
import app.format.CurrencyFormatter
import app.format.LocalizedDateFormat
import app.slice.ui.SliceUiModel
import app.text.SpannableBuilder
import app.ui.ItemSpacingDecoration
import app.ui.binding.SlicePagerContentBinding
import app.ui.util.openUrlResource
import app.ui2.BaseFragment
import com.mivaria.banking.R
import modalerror.ErrorEntry

abstract class SlicePagerFragment<T : SlicePresenter<*>> : BaseFragment<T, SlicePagerContentBinding>(),
    SliceItemsView {

    protected val navArgs: SliceFragmentArgs by navArgs()

    /**
     * Holds the token from the latest populateItems or addItems call; while it is null, scrolling
     * to the bottom requests nothing.
     */
    private var nextPageToken: String? = null

    /**
     * populateItems calls this for every first page, so each call attaches a fresh adapter in
     * place of the previous one.
     */
    protected abstract fun <T : SliceUiModel> createPlanAdapter(
        uiModels: List<T>,
        amountFormat: CurrencyFormatter,
        shortDateFormat: LocalizedDateFormat?
    ): PlanAdapter

    protected abstract val planAdapter: PlanAdapter

    protected abstract val headerText: String


    override val bindingInflater: (inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean) -> SlicePagerContentBinding = SlicePagerContentBinding::inflate

    private fun observeViewModel() {
        presenter.sliceErrorHandler.apply {
            sliceData.observe(viewLifecycleOwner) {
                this@SlicePagerFragment.navigateTo(it)
            }

            errorData.observe(viewLifecycleOwner) {
                // SPW004 does not open a dialog. presenter.reportLoadError looks up its entry and
                // calls showMessage, which replaces the list with the inline error view. Every
                // other code opens an error dialog.
                if (ErrorCode.SPW004.value == it.errorCode) {
                    presenter.reportLoadError()
                } else {
                    this@SlicePagerFragment.showErrorDialogInFragment(it)
                }
            }

            closeData.observe(viewLifecycleOwner) {
                showGenericError()
            }
        }
    }

    /**
     * Hides onboarding, empty view, header, divider and list, and falls back to the generic title
     * or message when either argument is null.
     */
    override fun showMessage(title: String?, message: String?) {
        with(binding) {
            sliceOnboardingContentBox.root.visibility = View.GONE
            sliceNoItemsEmptyView.root.visibility = View.GONE
            sliceTabHeader.root.visibility = View.GONE
            sectionDivider.visibility = View.GONE
            sliceItemsRecyclerView.visibility = View.GONE

            sliceErrorView.apply {
                this.title.text = title ?: getString(R.string.error_generic_title)
                this.secondLine.apply {
                    text = message ?: getString(R.string.error_generic_message)
                    visibility = View.VISIBLE
                }

                container.visibility = View.VISIBLE
            }
        }
    }

    override fun <T : SliceUiModel> populateItems(
        uiModels: List<T>,
        nextToken: String?,
        amountFormat: CurrencyFormatter,
        shortDateFormat: LocalizedDateFormat?
    ) {
        nextPageToken = nextToken
        with(binding) {
            sliceTabHeader.root.visibility = View.VISIBLE
            sectionDivider.visibility = View.VISIBLE

            sliceItemsRecyclerView.apply{
                adapter = createPlanAdapter(uiModels, amountFormat, shortDateFormat)
                visibility = View.VISIBLE
            }

            sliceErrorView.container.visibility = View.GONE
        }
    }


    override fun <T : SliceUiModel> addItems(
        morePlans: List<T>,
        nextToken: String?
    ) {
        nextPageToken = nextToken
        planAdapter.submitPlans(morePlans)
        // The ?. skips the refresh when the list has no adapter, e.g. before populateItems.
        // notifyDataSetChanged redraws every row, not only the appended ones.
        binding.sliceItemsRecyclerView.adapter?.notifyDataSetChanged()
    }

    override fun showProgress() = with(binding) {
        sliceOnboardingContentBox.root.visibility = View.GONE
        shadowHeader.visibility = View.VISIBLE
    }

    /**
     * Only hides the blocking spinner that navigateBack shows.
     */
    override fun showEmptyState() = with(binding) {
        contentBlockingSpinner.hide()
    }

    override fun navigateBack() {
        binding.contentBlockingSpinner.show()
    }

    override fun refreshContent() {
        binding.sliceOfflineComponent.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModel()
        binding.apply {
            sliceTabHeader.title.text = headerText
            sliceItemsRecyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                addItemDecoration(ItemSpacingDecoration(context))
            }
            // Loads the next page once the list is scrolled to the bottom
            sliceTabScroll.setOnScrollChangeListener { v: NestedScrollView, _, scrollY, _, _ ->
                if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight && nextPageToken != null) {
                    // Fires when scrollY equals the content child's height minus the viewport
                    // height, e.g. 2000 - 800 = 1200.
                    presenter.loadMorePlans(planId, nextPageToken)
                }
            }
        }
    }

    /**
     * The account id from the navigation arguments, used as the plan id for paging and retry
     * requests.
     */
    protected val planId get() = navArgs.accountId

    /**
     * Missing error fields fall back to the cannot-load title and the generic message; the dialog
     * is tagged with its class's canonical name.
     */
    override fun showNavigation(error: ErrorEntry?) {
        val fragment: DialogFragment = InfoDialogFragment.Builder()
            .setIcon(1)
            .setTitle(error?.title ?: getString(R.string.slice_error_cant_load_transactions_title))
            .setMessage(error?.message ?: getString(R.string.error_generic_message))
            .setPositiveButton(getString(R.string.ok_all_uppercase))
            .setError(error)
            .build()
        fragment.show(childFragmentManager, fragment.javaClass.canonicalName)
    }

    /**
     * Shows the onboarding content box with the given content.
     */
    override fun showDetails(onboardingContent: SpannableBuilder) {

        // Reverses showProgress by showing the box and hiding the shadow header. The close button
        // asks the presenter to retryLoad and then restores the shadow-header layout.
        binding.apply {
            shadowHeader.visibility = View.GONE
            sliceOnboardingContentBox.apply {
                root.visibility = View.VISIBLE

                text.text = onboardingContent
                learnMore.setOnClickListener {
                    openUrlResource(context, R.string.slice_onboarding_content_box_learn_more_link)
                }

                closeButton.setOnClickListener {
                    presenter.retryLoad(planId)
                    sliceOnboardingContentBox.root.visibility = View.GONE
                    shadowHeader.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object
}
