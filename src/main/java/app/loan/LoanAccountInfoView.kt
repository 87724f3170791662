package app.loan

import accountdetails2.AccountDetailsAdapter.AccountDetailsItem
import account.details.ManageAccountUiModel
import app.ui2.ErrorDialogView

/**
 * The presenter calls these inside safe blocks. showAccountDetails receives the whole row list
 * once per load, and showCreditorInsurance always gets isInsured true.
 */
interface LoanAccountInfoView : ErrorDialogView {

    /**
     * Show empty nickname
     */
    fun hideNickname()

    /**
     * Show a user defined nickname
     * @param nickname The user defined nickname
     */
    fun showNickname(nickname: String?)

    /**
     * Show account details to the user
     * @param detailItems The account details to show
     */
    fun showAccountDetails(detailItems: List<AccountDetailsItem>)

    /**
     * Show the loan creditor insurance details
     * @param manageAccountUiModel The model containing information about the loan creditor insurance
     */
    fun showCreditorInsurance(manageAccountUiModel: ManageAccountUiModel, isInsured: Boolean)
}
