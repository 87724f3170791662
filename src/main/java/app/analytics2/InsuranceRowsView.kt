/*
 * Declares the calls a screen must support to show insurance coverage and account information:
 * rows appended to a list, header texts, empty and error messages, progress and retry states, and
 * navigation. It extends ErrorDialogView, so an implementer must also meet that contract. Only
 * signatures are given here; the order of calls and how rows are laid out are left to the
 * implementation.
 */
package app.analytics2

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.text.SpannableBuilder
import app.ui2.ErrorDialogView
import com.mivaria.nova.sharedmodels.models.product.AccountCategory

interface InsuranceRowsView : ErrorDialogView {
  fun setupList()

  /**
   * The four coverage row methods share one signature and differ only in the status they name;
   * coverageIcon is a drawable resource id and defaults to null when the caller has no icon.
   */
  fun addInsuredRow(
    coverageType: String,
    @DrawableRes coverageIcon: Int? = null,
  )

  fun addNotInsuredRow(
    coverageType: String,
    @DrawableRes coverageIcon: Int? = null,
  )

  fun addUnknownRow(
    coverageType: String,
    @DrawableRes coverageIcon: Int? = null,
  )

  fun addIneligibleRow(
    coverageType: String,
    @DrawableRes coverageIcon: Int? = null,
  )

  /**
   * Only from is required; to, description and documents are nullable, so a row can be given just
   * a starting value.
   */
  fun addAccountTableRow(
    @StringRes dateHeaderRes: Int,
    from: SpannableBuilder,
    to: SpannableBuilder?,
    description: SpannableBuilder?,
    documents: SpannableBuilder?,
  )

  fun addAccountDetailRow(
    label: SpannableBuilder,
    value: SpannableBuilder,
    helper: String,
    @StringRes descriptionRes: Int,
    accountCategory: AccountCategory,
    accountNumber: String,
    isCarded: Boolean,
  )

  fun addDetailsRow(details: SpannableBuilder)

  fun addInsuredAccountRow(
    account: String,
    status: String,
    message: String?,
    showDivider: Boolean,
    accountCategory: AccountCategory
  )

  fun addNotEligibleAccount(
    content: SpannableBuilder
  )

  fun addAccountRow(
    displayName: SpannableBuilder,
    shortAccountNumber: String?,
    accountCategory: AccountCategory?
  )

  /**
   * Removal is keyed by a non-null short account number, whereas addAccountRow accepts null for
   * it.
   */
  fun removeAccountRow(
    shortAccountNumber: String
  )

  fun addAccountItem(item: SpannableBuilder)

  fun addAccountSummary(
    accountData: SpannableBuilder, accountNumber: String, accountCategory: AccountCategory
  )

  fun addAccountComparisonRow(
    fromData: SpannableBuilder,
    toData: SpannableBuilder?,
    description: String?
  )

  fun addAccountSummaryRow(
    @StringRes titleRes: Int,
    showDivider: Boolean,
    showArrow: Boolean,
    accountCategory: AccountCategory?,
    accountNumber: String
  )

  fun setStatusMessage(
    message: String,
    icon: String
  )

  fun setRewardDetails(
    category: String,
    description: String,
    value: String
  )

  fun setAccountSelected(spannableBuilder: SpannableBuilder, isRecommendation: Boolean)

  fun openAccountDetails(account: SpannableBuilder)

  /**
   * The empty message can be given as a string resource id here or as ready text through
   * setEmptyMessage.
   */
  fun setEmptyMessageRes(@StringRes messageResId: Int)

  fun setEmptyMessage(message: String)

  fun clearRows()

  fun setTitleRes(@StringRes titleRes: Int)

  /**
   * Takes a visibility flag along with the title, unlike setTitleRes, which only sets the text.
   */
  fun setTitleWithVisibility(@StringRes titleRes: Int, visible: Boolean)

  fun setSubtitleRes(@StringRes subTitleRes: Int)

  fun setSubtitleText(subTitle: CharSequence)

  fun setAccountNumber(number: String)

  fun setCategoryLabel(category: String)

  fun setProductName(category: String?)

  fun setIconRes(@DrawableRes resId: Int)

  fun setDescriptionRes(@StringRes descriptionRes: Int)

  fun setDescriptionText(description: CharSequence)

  fun setCoverageName(name: String)

  fun setErrorText(errorText: CharSequence)

  fun setFooterRes(@StringRes footerRes: Int)

  fun setWarningText(warningText: CharSequence)

  fun setSummary(name: String, summary: String?)

  fun setButtonText(@StringRes buttonRes: Int)

  fun setHeaderTitle(@StringRes buttonRes: Int)

  fun clearContent()

  fun hideContent()

  fun showProgress()

  fun hideProgress()

  fun showRetry()

  fun navigateBack()

  fun openAccount(
    accountId: SpannableBuilder,
  )

  fun showAccountRow(account: SpannableBuilder)

  fun showMessageRes(@StringRes messageResId: Int)

  fun showErrorText(message: String)

  fun addMessageRow(message: SpannableBuilder)

  /**
   * toAccount is nullable, so a pair can be shown with only the source account.
   */
  fun showAccountPair(
    fromAccount: SpannableBuilder,
    toAccount: SpannableBuilder?
  )
}
