/*
 * Shows the eligible purchases of one Slice plan and asks SlicePresenter to load them every time
 * the fragment resumes. createPlanAdapter builds an EligibleTransactionsAdapter from the
 * presenter's models. planAdapter then reads whatever adapter the recycler view holds, cast to
 * that type. Tapping a selectable row stores the transaction in FlowRegistry and opens the plan
 * options screen. The show methods switch the layout between the empty state, the not-eligible
 * error and the statement-date notice.
 */
package app.slice

import android.os.Bundle
import android.view.View
import app.accounts3.PlanAdapter
import app.accounts3.SlicePagerFragment
import app.format.CurrencyFormatter
import app.format.LocalizedDateFormat
import app.fonts.AppFonts
import app.mfa.Directions
import app.navigation3.FlowRegistry
import app.navigator.destination.NavigationTarget
import app.slice.ui.SliceUiModel
import app.slice.ui.SliceUiModel.SliceTransactionUiModel
import app.slice2.SlicePlanOptionsDirections
import app.text.SpannableBuilder
import com.mivaria.banking.R

/**
 * Fragment used to display a list of eligible Slice purchases.
 */
class EligiblePurchasesFragment : SlicePagerFragment<SlicePresenter>(), SliceView {

    private val itemClass: Class<SlicePresenter>
        get() = SlicePresenter::class.java

    override val presenterClass: Class<SlicePresenter>
        get() = itemClass

    private val headerDescription: String by lazy {
        getString(R.string.slice_eligible_purchases_header_description)
    }

    private val transactionsAdapter: EligibleTransactionsAdapter by lazy {
        // This is evaluated once, on first access, and then cached. If the recycler view has no
        // adapter yet, or holds another type, the cast throws at that point.
        binding.sliceItemsRecyclerView.adapter as EligibleTransactionsAdapter
    }

    companion object {
        fun newInstance(bundle: Bundle?): EligiblePurchasesFragment {
            return EligiblePurchasesFragment().apply {
                arguments = bundle
            }
        }
    }

    private val sliceId: String
        get() = navArgs.accountId

    /**
     * Fetch the transactions for this Slice plan.
     */
    override fun onResume() {
        super.onResume()
        // This runs on every resume, so coming back from plan options reloads the list.
        // fromMainPortal is false only when the screen was opened from a deep link.
        presenter.loadEligibility(
            accountId = planId,
            fromMainPortal = !navArgs.isFromDeepLink
        )
    }

    override fun <U> createPlanAdapter(
        uiModels: List<U>,
        amountFormat: CurrencyFormatter,
        shortDateFormat: LocalizedDateFormat?
    ): PlanAdapter where U : SliceUiModel {
        // The models are copied into a new mutable list, so later submitPlans appends do not touch
        // the caller's list. A null date format falls back to a default LocalizedDateFormat.
        return EligibleTransactionsAdapter(
            transactionUiModels = uiModels.toMutableList() as MutableList<SliceTransactionUiModel>,
            amountFormat = amountFormat,
            shortDateFormat = shortDateFormat ?: LocalizedDateFormat(),
            transactionOnClick = { transaction ->
                if (transaction.isSelectable) {
                    // Rows that are not selectable ignore taps. For a selectable row, the filter
                    // is set and the transaction is stored in FlowRegistry, keyed by its class,
                    // before navigation starts.
                    presenter.setFilter(sliceId)
                    FlowRegistry.put(SliceTransactionUiModel::class.java, transaction)
                    navigateTo(
                        NavigationTarget.SLICE_PLAN_OPTIONS,
                        SlicePlanOptionsDirections.actionToSlicePlanOptions(planId)
                    )
                }
            }
        )
    }

    override val headerText get() = headerDescription

    override val planAdapter: PlanAdapter get() = transactionsAdapter

    /**
     * Fills the empty view with its title, description and a visible learn-more button, then shows
     * it and hides the error container. The button opens help search, with the link string as its
     * content.
     */
    override fun showNoEligibleTransactions() {
        with(binding) {
            sliceNoItemsEmptyView.run {
                title.text = getString(R.string.slice_no_eligible_purchases)
                description.text = getString(R.string.slice_empty_view_eligible_description)
                ctaButton.run {
                    text = getString(R.string.account_info_learn_more)
                    visibility = View.VISIBLE
                    setOnClickListener {
                        navigateTo(
                            NavigationTarget.SEARCH_HELP,
                            Directions.create(content = getString(R.string.slice_eligible_purchases_learn_more_link))
                        )
                    }
                }
                root.visibility = View.VISIBLE
            }
            sliceErrorView.container.visibility = View.GONE
        }
    }

    override fun showNotEligible() {
        with(binding) {
            sliceOnboardingContentBox.root.visibility = View.GONE
            sliceErrorView.secondLine.run {
                // Builds one line from two parts joined by a space: the no-longer-eligible message
                // in high-emphasis colour with the default font, then "learn more" in UI-emphasis
                // colour with the regular font. If the view has no context, null is passed to
                // createTypefaceSpan.
                text = SpannableBuilder(this.context).apply {
                    appendResourceWithSpans(
                        R.string.slice_error_no_longer_eligible_for_slice,
                        createColorSpan(R.color.HighEmphasis),
                        createTypefaceSpan(
                            this@run.context?.let { AppFonts.getDefaultFont(it) }
                        )
                    )
                    appendString(R.string.unicode_space)
                    appendResourceWithSpans(
                        R.string.account_info_learn_more,
                        createColorSpan(R.color.UiEmphasis),
                        createTypefaceSpan(
                            this@run.context?.let { AppFonts.getRegularFont(it) }
                        )
                    )
                }
                // The whole second line, not just the learn-more part, opens help search.
                setOnClickListener {
                    navigateTo(
                        NavigationTarget.SEARCH_HELP,
                        Directions.create(content = getString(R.string.slice_not_eligible_purchases_learn_more_link))
                    )
                }
            }
            sliceErrorView.container.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the section divider and shows the info component with the cannot-enroll statement-date
     * message.
     */
    override fun showSliceReady() {
        with(binding) {
            sectionDivider.visibility = View.GONE
            sliceMessageInfoComponent.run {
                setInfoText(getString(R.string.slice_statement_date_enroll_not_possible), false)
                visibility = View.VISIBLE
            }
        }
    }
}
