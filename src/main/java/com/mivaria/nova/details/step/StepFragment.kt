/*
 * Shows the details screen for one Step account and acts as the StepView that StepPresenter
 * drives. onViewCreated prepares the header and toolbar, hides the content panels and asks the
 * presenter to load details for the account id from the navigation arguments. The presenter then
 * calls the show* methods, which switch between four panels: the header plus scroll content, the
 * offline panel, the unavailable panel and the loading spinner. Product rows, action buttons and
 * navigation events all send clicks back to the presenter. The AccountInfo kept from showDetails
 * is put into FlowRegistry just before navigating to the account-info screen.
 */
package com.mivaria.nova.details.step

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import accountdetails.AccountActionModel
import accountdetails2.BaseCardFragment
import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.fragment.navArgs
import app.accounts.AccountInfo
import app.accounts.ProductAccount
import app.contacts.support.formatCurrencyWithSize
import app.details.factory.StepFragmentArgs
import app.details.factory.StepPresenter
import app.details.factory.StepView
import errors.ErrorDialogFragment
import app.dialog.InfoDialogFragment
import app.fonts.AppFonts
import app.nav.HomeDirections
import app.navigation3.FlowRegistry
import app.navigator.destination.NavigationTarget
import app.text.SpannableBuilder
import app.ui.binding.StepDetailsV2Binding
import com.mivaria.banking.R
import com.mivaria.nova.navigator.params.ScotiaHomeFlowType

// Step 详情 Fragment
class StepFragment : BaseCardFragment<StepPresenter, StepView, StepDetailsV2Binding>(), StepView {

    // 对话框监听器 - 处理交互
    interface DialogListener {
        fun showNotAvailableDialog() // 显示：不可用对话框
        fun showUnavailableDialog() // 显示：不支持对话框
        fun onItemSelected(account: ProductAccount?) // 处理：项目选中
    }

    override val presenterClass: Class<StepPresenter>
        get() = StepPresenter::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> StepDetailsV2Binding
        get() = StepDetailsV2Binding::inflate

    /**
     * Resolved lazily from the fragment's arguments, so it is first read when getAccountId runs in
     * onViewCreated.
     */
    private val navArgs: StepFragmentArgs by navArgs()

    /**
     * Stays null until the presenter calls showDetails; the manage action reads it later, so
     * tapping Manage before that puts null into FlowRegistry.
     */
    private var accountInfo: AccountInfo? = null

    /**
     * The order matters: the content views are hidden before loading starts, so nothing is visible
     * until the presenter picks a panel through showContent, showNoConnection or
     * showFullPageError.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindPriorityCard(binding.priorityCard, getAccountId(), getAccountType())
        hideContentViews()
        setupTitleBar()
        setupHeaderRows()

        // Throws IllegalArgumentException when the fragment has no arguments bundle, before any
        // presenter call is made.
        if (arguments == null) throw IllegalArgumentException("Missing bundle")
        val accountType = getString(R.string.account_type_step)
        presenter.onAccountDetailsClicked(accountType, getOptionalId())

        presenter.loadStepDetails(getAccountId())

        // Retry reloads and then hides every panel again, so the offline panel does not stay on
        // screen while the new request runs.
        binding.offlineComponent.setRetryClickListener {
            presenter.loadStepDetails(getAccountId())
            hideContentViews()
        }

        observeEvents()
    }

    override fun showLoading() {
        binding.contentBlockingSpinner.show()
    }

    override fun hideLoading() {
        binding.contentBlockingSpinner.hide()
    }

    override fun showContent() {
        binding.headerContainer.visibility = View.VISIBLE
        binding.scroll.visibility = View.VISIBLE
        binding.toolbar.announceTitle()

        binding.offlineScroll.visibility = View.GONE
        binding.unavailableScroll.visibility = View.GONE
    }

    override fun showNoConnection() {
        binding.offlineScroll.visibility = View.VISIBLE
        binding.scroll.visibility = View.GONE
        binding.unavailableScroll.visibility = View.GONE
        binding.headerContainer.visibility = View.GONE
    }

    /**
     * Each failure opens a dialog. The negative action falls back to the full-page error, and the
     * positive action simply requests the same account again.
     */
    override fun showError() {
        // 取消：显示整页错误；重试：重新加载
        val errorDialog = InfoDialogFragment.Builder.create(requireContext())
            .setNegativeAction { showFullPageError() }
            .setPositiveAction { presenter.loadStepDetails(getAccountId()) }
            .build()
        errorDialog.show(childFragmentManager, errorDialog.javaClass.canonicalName)
    }

    /**
     * The click listener uses this call's accountInfo, while the field keeps the same value for
     * the manage action. A later call replaces both.
     */
    override fun showDetails(accountInfo: AccountInfo?) {
        this.accountInfo = accountInfo

        binding.headerRowAccountInfo.setValueOnClick {
            FlowRegistry.put(AccountInfo::class.java, accountInfo)
            navigateTo(NavigationTarget.STEP_ACCOUNT_INFO)
        }
    }

    /**
     * When currency is null the balance text is cleared to null and the amount is ignored. The
     * content description is set either way.
     */
    override fun showAvailableCredit(amount: String?, currency: String?, contentDescription: String?) {
        binding.headerBalanceText.apply {
            text = if (currency != null) formatCurrencyWithSize(amount, context, currency) else null
            this.contentDescription = contentDescription
        }
    }

    override fun showNoAccessCredit() {
        binding.headerBalanceText.apply {
            text = getString(R.string.common_amount_unavailable)
            contentDescription = getString(R.string.common_talkback_unavailable)
        }
    }

    /**
     * Builds a two-part toolbar title: the top line in the regular font, a space taken from a
     * string resource, then the bottom line in the default font. The spoken description joins
     * topLineTitle with accountContentDescription instead of reading the styled text.
     */
    override fun showAccountInfo(
        topLineTitle: String?,
        bottomLineMessage: String?,
        accountContentDescription: String?
    ) {

        SpannableBuilder(context).apply {
            // Shadows the nullable Fragment.context with a non-null one for the first span. The
            // builder itself still gets the nullable property.
            val context = requireContext()
            this.appendTextWithSpan(topLineTitle, createTypefaceSpan(AppFonts.getRegularFont(context)))
                .appendText(getString(R.string.unicode_space))
                .appendTextWithSpan(
                    bottomLineMessage,
                    createTypefaceSpan(AppFonts.getDefaultFont(requireContext()))
                )
        }.also {
            binding.toolbar.setTitleBarText(it)
            binding.toolbar.setTitleBarContentDescription(
                getString(R.string.details_account_title_description, topLineTitle, accountContentDescription)
            )
        }
    }

    /**
     * Eligible accounts get two buttons in this order: access available credit, then manage.
     */
    override fun showRestructureEligible() {
        ArrayList<AccountActionModel>().apply {
            add(buildAvailableCreditAction())
            add(buildManageAction())
        }.also { actions -> showActions(actions) }
    }

    /**
     * Accounts that are not eligible get only the manage button.
     */
    override fun showRestructureNotEligible() {
        ArrayList<AccountActionModel>().apply { add(buildManageAction()) }.also {
            actions -> showActions(actions)
        }
    }

    override fun showPaymentDetails(availableCredit: String?, currency: String?, contentDescription: String?) {
        binding.headerRowAvailableCredit.apply {
            // The visible value is formatted only when a currency is given, but the content
            // description below always uses the raw availableCredit string.
            setValue(if (currency != null) formatCurrencyWithSize(availableCredit, context, currency) else null)
            setValueContentDescription(availableCredit)
        }
    }

    override fun showNoPaymentDetails() {
        binding.headerRowAvailableCredit.apply {
            setValue(getString(R.string.common_amount_unavailable))
            setValueContentDescription(getString(R.string.common_talkback_unavailable))
        }
    }

    override fun showProduct(
        product: ProductAccount?,
        obfuscatedInfo: String?,
        unobfuscatedInfo: String?,
        productDetailTitle: String?,
        otpUrl: String?,
        ownerName: String?,
        selectableItem: Boolean
    ) {
        // Each row gets its own new DialogListener, so taps on any row go back to this fragment's
        // dialogs and presenter.
        binding.stepAccountProducts.addProductRow(product, obfuscatedInfo, unobfuscatedInfo,
            productDetailTitle, otpUrl, ownerName, createDialogListener(), selectableItem)
    }

    override fun showProductsLoaded() {
        binding.productsContainer.visibility = View.VISIBLE
        binding.stepAccountProducts.reveal()
    }

    override fun showProductCount(count: Int) {
        binding.stepAccountProducts.setupProductCount(count)
    }

    /**
     * Opens the home-mortgage destination in the restructure flow and passes the short account
     * number as its id.
     */
    override fun showAccessCredit() {
        navigateTo(NavigationTarget.HOME_MORTGAGE,
            HomeDirections.toHomeDirections(
                getOptionalId(),
                flow = ScotiaHomeFlowType.SCOTIA_HOME_RESTRUCTURE
            )
        )
    }

    /**
     * Hides the four content containers. The loading spinner and offlineComponent are not changed
     * here.
     */
    private fun hideContentViews() {
        binding.headerContainer.visibility = View.GONE
        binding.scroll.visibility = View.GONE
        binding.offlineScroll.visibility = View.GONE
        binding.unavailableScroll.visibility = View.GONE
    }

    /**
     * Available-credit row: title only, with no icon and no tooltip, and its value is filled later
     * by showPaymentDetails or showNoPaymentDetails. Account-info row: title, a fixed "view
     * details" value and an icon.
     */
    private fun setupHeaderRows() {
        with(binding) {
            headerRowAvailableCredit.apply {
                setTitle(getString(R.string.credit_way_finding_available_credit_title))
                hideLeftIcon()
                hideTooltip()
            }

            headerRowAccountInfo.apply {
                setTitle(getString(R.string.details_account_info))
                setValue(getString(R.string.account_info_view_details))
                showLeftIcon()
            }
        }
    }

    private fun setupTitleBar() {
        with(binding.toolbar) {
            containerBackGroundRes = R.color.BrandRed
            titleTextColorRes = R.color.canvascore_brand_white
            // The back arrow pops the navigation back stack rather than finishing the activity.
            leftIconWhiteBackListener = {
                navController.navigateUp()
            }
        }
    }

    /**
     * Public so the error dialog's negative action can call it. It shows the unavailable panel
     * with a generic message and icon, and hides the header, the scroll content and
     * offlineComponent.
     */
    fun showFullPageError() {
        with(binding) {
            unavailableScroll.visibility = View.VISIBLE
            fullPageError.apply {
                setTitle(getString(R.string.error_full_page_title))
                setMessage(getString(R.string.error_generic_failed_request_message))
                setBottomIconDrawable(AppCompatResources.getDrawable(
                    requireContext(), R.drawable.ic_under_construction_service_unavailable)
                )
            }

            headerContainer.visibility = View.GONE
            scroll.visibility = View.GONE
            offlineComponent.visibility = View.GONE
        }
    }

    private fun observeEvents() {
        // Bound to viewLifecycleOwner, so events stop once the view is destroyed, and a recreated
        // view observes again through onViewCreated.
        presenter.accountNavigationManager.navigationEvents.observe(viewLifecycleOwner) { navigation ->
            navigateTo(navigation.getFlowState(), navigation.getDirections())
        }
    }

    private fun createDialogListener(): DialogListener {
        return object : DialogListener {
            override fun showNotAvailableDialog() {
                // Only informs the user: it sets only a positive button and no action.
                ErrorDialogFragment.Builder()
                    .setTitle(getString(R.string.account_details_not_available))
                    .setMessage(getString(R.string.account_details_view_only_balance))
                    .setPositiveButtonText(getString(R.string.continue_string))
                    .build()
                    .show(childFragmentManager, ErrorDialogFragment::class.java.canonicalName)
            }

            override fun showUnavailableDialog() {
                val unavailableDialog = InfoDialogFragment.Builder.create(requireContext())
                    .setTitle(getString(R.string.my_accounts_details_unavailable_dialog_title))
                    .setMessage(getString(R.string.my_accounts_details_unavailable_dialog_message))
                    .setPositiveButtonText(getString(R.string.ok_all_uppercase))
                    .build()
                unavailableDialog.show(childFragmentManager, unavailableDialog.javaClass.canonicalName)
            }

            override fun onItemSelected(account: ProductAccount?) {
                // A null account is ignored. Otherwise the presenter receives the account together
                // with the ownershipType from the navigation arguments.
                account?.let { this@StepFragment.presenter.onProductClicked(it, navArgs.ownershipType) }
            }
        }
    }

    private fun buildAvailableCreditAction(): AccountActionModel {
        // The second argument is null and the icon is a drawable resource. The trailing lambda
        // runs on tap and asks the presenter to start the access-credit flow.
        return AccountActionModel(
            getString(R.string.menu_access_available_credit),
            null,
            R.drawable.ic_action_access_unused_credit
        ) { presenter.onAccessCreditClicked() }
    }

    private fun buildManageAction(): AccountActionModel {
        return AccountActionModel(
            getString(R.string.menu_manage),
            null,
            R.drawable.icon_manage
        ) {
            // Tells the presenter first, then shares the stored accountInfo through FlowRegistry,
            // then navigates, so the target screen can read it on arrival.
            presenter.onManageAccountClicked()
            FlowRegistry.put(AccountInfo::class.java, accountInfo)
            navigateTo(NavigationTarget.STEP_ACCOUNT_INFO)
        }.apply {
            // Hidden whenever the presenter says a new badge should be shown.
            visible = !presenter.shouldShowNewBadge()
        }
    }

    /**
     * Replaces the action list and fades it in from fully transparent to opaque over 250 ms. Alpha
     * is reset to 0 first so a repeat call animates again.
     */
    private fun showActions(actions: List<AccountActionModel>) {
        binding.detailsActions.apply {
            setupAccountActions(actions)
            alpha = 0f
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .setDuration(250L)
                .start()
        }
    }

    // 获取：账户 ID
    private fun getAccountId(): String = navArgs.accountId.orEmpty()

    // 获取：账户类型
    private fun getAccountType(): String = navArgs.resourceType.orEmpty()

    // 获取：可选 ID
    private fun getOptionalId(): String = navArgs.shortAccountNumber.orEmpty()
}
