/*
 * Runs a country-selection screen that pairs a presenter, reached through the
 * ImmCountrySelectorView callbacks, with a view binding whose layout switches between a collapsed
 * country card with a continue button and an expanded searchable selector. onViewCreated
 * subscribes to the presenter's error handler, sets up the title bar and asks the presenter to
 * load countries. The presenter answers through showCountryList, showCountrySelected,
 * showSelectionError and the loading callbacks. The selector's visibility is the shared state that
 * tells back handling and collapsing which mode the screen is in.
 */
package com.mivaria.nova.transfers.imm.addcontact

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.core.content.ContextCompat
import app.di4.BackPressHandler
import app.ui2.BaseViewModelFragment
import com.mivaria.banking.R
import app.ui.binding.ImmCountriesBinding as FragmentImmCountriesBinding
import app.navigator.destination.NavigationTarget
import app.dialog2.showErrorDialogInFragment
import app.fonts.AppFonts
import app.transfers.di.ImmCountrySelectorPresenter
import app.transfers.di.ImmCountrySelectorView
import app.log.Logger2 as Logger
import app.payments.CountryUiModel
import modalerror.ErrorEntry
import app.navigation3.FlowRegistry
import navigation.popStartDestinationAndNavigate
import app.text.SpannableBuilder

/**
 * Implementing BackPressHandler routes the system back press through the same path as the title
 * bar's back icon.
 */
class ImmCountriesFragment : BaseViewModelFragment<ImmCountrySelectorPresenter, FragmentImmCountriesBinding>(),
    ImmCountrySelectorView,
    BackPressHandler {

    /**
     * A visible selector means the expanded mode, so back collapses it instead of leaving the
     * screen. presenter.onCancel runs in both branches, after the view change.
     */
    private fun handleBackPressed() {
        if (binding.immCountriesCountrySelector.visibility == View.VISIBLE) {
            resetToCollapsedState()
        } else {
            navController.navigateUp()
        }
        presenter.onCancel()
    }

    private fun setupTitleBar() {
        binding.titleBar.apply {
            // expandSelector hides this icon while the selector is open, and resetToCollapsedState
            // shows it again.
            setLeftIconBackListener(this@ImmCountriesFragment::handleBackPressed)
            setTitleBarTextRes(R.string.add_contact_titlebar_text)
            announceTitle()
        }
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop with the view and are registered
     * fresh each time onViewCreated runs.
     */
    private fun observeViewModel() {
        val immErrorHandler = presenter.immErrorHandler

        immErrorHandler.errorDialog.observe(
            viewLifecycleOwner
        ) { error ->
            showErrorDialogInFragment(error)
        }

        // The emitted value is ignored: any emission shows the generic error.
        immErrorHandler.closeEvent.observe(
            viewLifecycleOwner
        ) { showGenericError() }

        immErrorHandler.navigation.observe(
            viewLifecycleOwner
        ) {
            popStartDestinationAndNavigate(
                target = it
            )
        }
    }

    /**
     * The list arrives later through showCountryList, which is also where the continue button gets
     * its click listener; until then, tapping it does nothing.
     */
    private fun setupListeners() {
        // Load countries
        presenter.loadCountries()

        // Setup listeners
        with(binding) {
            // When collapsed, clicking on it will expand the IMM countries selector
            immCountriesSelectorCollapsed.setOnClickListener { expandSelector() }

            // Listeners for country selector
            immCountriesCountrySelector.apply {
                setOnCollapseListener { resetToCollapsedState() }
                // A selection only updates the collapsed card's text; the continue button later
                // matches that text back to a country by name.
                setOnItemSelectedListener { immCountryName -> setSelectedCountryText(immCountryName) }
            }
        }

        // Setup BuddyTip
        setupBuddyTip()
    }

    /**
     * Hiding the back icon, the content and the continue button leaves the selector as the only
     * visible control. reset is called every time before the selector is shown.
     */
    private fun expandSelector() {
        with(binding) {
            titleBar.leftIconVisibility = false
            immCountriesContentScrollView.visibility = View.GONE
            immCountriesContinueButton.visibility = View.GONE
            immCountriesCountrySelector.apply {
                reset()
                visibility = View.VISIBLE
            }
        }
    }

    /**
     * Undoes the red styling from showSelectionError. If the fragment has no context, the colour
     * and chevron steps are skipped, but the visibility changes still happen.
     */
    private fun resetToCollapsedState() = with(binding) {
        titleBar.leftIconVisibility = true
        immCountriesSelectorCollapsedErrorMessage.visibility = View.GONE
        immCountriesContentScrollView.visibility = View.VISIBLE
        immCountriesContinueButton.visibility = View.VISIBLE

        context?.also { ctx ->
            immCountriesSelectorCollapsedDivider.setBackgroundColor(
                ContextCompat.getColor(
                    ctx,
                    R.color.HighEmphasis
                )
            )
            immCountriesSelectorCollapsedTitle.setTextColor(
                ContextCompat.getColor(
                    ctx,
                    R.color.HighEmphasis
                )
            )
            immCountriesSelectorCollapsedChevron.setImageResource(R.drawable.icon_chevron_down_dark_blue)
        }

        immCountriesCountrySelector.visibility = View.GONE
        // Notify accessibility services that the collapsed country card is focused again
        immCountriesCountryCard.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
    }

    private fun setSelectedCountryText(countryName: String) {
        binding.immCountriesSelectorCollapsedText.text = countryName
    }

    override val presenterClass: Class<ImmCountrySelectorPresenter>
        get() = ImmCountrySelectorPresenter::class.java
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentImmCountriesBinding
        get() = FragmentImmCountriesBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeViewModel()
        setupTitleBar()
        setupListeners()
    }

    /**
     * mapNotNull drops countries whose name is null, so they never appear in the list or match a
     * selection.
     */
    override fun showCountryList(immCountries: List<CountryUiModel>) {
        binding.run {
            // Setup country selector
            immCountriesCountrySelector.setupSearchable(
                title = getString(R.string.imm_country_title),
                textHint = getString(R.string.imm_country_selector_hint),
                searchHint = getString(R.string.imm_country_search_hint),
                emptySearchMessage = getString(R.string.imm_country_empty_search_result),
                listTitle = getString(R.string.imm_countries),
                items = immCountries.mapNotNull { it.name },
                selected = null
            )

            // Setup click listener for continue button
            immCountriesContinueButton.setOnClickListener {
                // The search-usage flag is reported before the selection. find returns the first
                // country whose name matches, so if two countries share a name, the first in the
                // list wins.
                presenter.onSearchToggled(enabled = immCountriesCountrySelector.isSearchInputUsed())
                presenter.onCountrySelected(
                    country = immCountries.find { it.name == immCountriesSelectorCollapsedText.text },
                    isNativeSelected = immCountriesCountrySelector.hasSelection()
                )
            }
        }
    }

    /**
     * The model, which may be null, is stored under the CountryUiModel class key before navigation
     * starts.
     */
    override fun showCountrySelected(countryUiModel: CountryUiModel?) {
        // Go to IMM Rules screen
        FlowRegistry.put(CountryUiModel::class.java, countryUiModel)
        navigateTo(NavigationTarget.IMM_RULES)
    }

    /**
     * The message prefers modalError's message and falls back to the resource string. For example,
     * a null modalError shows getString(messageResourceId). A Resources.NotFoundException from a
     * lookup is logged and swallowed, and any views already changed keep their new state.
     */
    override fun showSelectionError(modalError: ErrorEntry?, messageResourceId: Int) {
        try {
            // Show error message
            binding.immCountriesSelectorCollapsedErrorMessage.apply {
                text = modalError?.message ?: getString(messageResourceId)
                visibility = View.VISIBLE
            }

            // Color red the rest of components
            context?.also { ctx ->
                binding.immCountriesSelectorCollapsedDivider.setBackgroundColor(
                    ContextCompat.getColor(
                        ctx,
                        R.color.ErrorMessaging
                    )
                )
                binding.immCountriesSelectorCollapsedTitle.setTextColor(
                    ContextCompat.getColor(
                        ctx,
                        R.color.ErrorMessaging
                    )
                )
                binding.immCountriesSelectorCollapsedChevron.setImageResource(R.drawable.icon_chevron_down_error_red)
            }
        } catch (ignore: Resources.NotFoundException) {
            Logger.e(ignore)
        }
    }

    override fun showLoading() {
        binding.contentBlockingSpinner.show()
    }

    override fun hideLoading() {
        binding.contentBlockingSpinner.hide()
    }

    /**
     * Always returns true, reporting every back press as handled.
     */
    override fun onBackPressed(): Boolean {
        handleBackPressed()
        return true
    }

    /**
     * Builds a three-part description: part one in the default font, part two in the regular font
     * plus the UiEmphasis colour, and part three in the regular font, with a unicode_space string
     * between the parts. Each font lookup yields null when there is no context.
     */
    private fun setupBuddyTip() {
        val builder = SpannableBuilder(context)

        val typefaceSpan = builder.createTypefaceSpan(context?.let { AppFonts.getDefaultFont(it) })
        val afterFirstMessage = builder.appendResourceWithSpan(R.string.imm_country_buddy_tip_message_1, typefaceSpan)
            .appendString(R.string.unicode_space)

        val typefaceSpan2 = builder.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) })
        val afterSecondMessage = afterFirstMessage.appendResourceWithSpans(R.string.imm_country_buddy_tip_message_2, typefaceSpan2, builder.createColorSpan(R.color.UiEmphasis))
            .appendString(R.string.unicode_space)

        val typefaceSpan3 = builder.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) })
        afterSecondMessage.appendResourceWithSpan(R.string.imm_country_buddy_tip_message_3, typefaceSpan3)

        with(binding.immCountriesBuddyTip) {
            setDescription(builder)
            setBuddyTipIcon(R.drawable.icon_buddy_tip_bulb)
            setOnClickListener {
                openTransferOptions()
            }
        }
    }

    /**
     * Runs popStartDestinationAndNavigate to MOVE_MONEY first and then navigates to WESTERN_UNION,
     * in that order.
     */
    private fun openTransferOptions() {
        popStartDestinationAndNavigate(target = NavigationTarget.MOVE_MONEY)
        navigateTo(NavigationTarget.WESTERN_UNION)
    }
}
