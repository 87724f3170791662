/*
 * Turns navigation input into typed values for the EMT screens. Each to…Args function feeds a
 * possibly-null Bundle to a generated fromBundle parser and substitutes an empty bundle for null,
 * so the parser always receives a non-null Bundle. Each navigate… function builds a NavDirections
 * through Directions.factory or EmtRegisterDirections. Before building, it turns most nullable
 * strings into empty strings and turns an Amount into text with getValue().toString(). Nothing is
 * stored, so calls can be made in any order.
 */
package app.di.pricing

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import app.emt.EmtDeclineMoneyConfirmationFragmentArgs
import app.emt.EmtDeclineMoneyFragmentArgs
import app.emt.EmtDepositMoneyFragmentArgs
import app.emt.EmtReceiveFragmentArgs
import app.factory.emt.EmtContactDetailsFragmentArgs as ContactDetailsFragmentArgs
import app.mfa.Directions
import app.pending.args.CancelPendingFragmentArgs as CancelPendingArgs
import app.pending.args.CancelPendingConfirmationFragmentArgs as CancelPendingConfirmationArgs
import app.payment.Amount
import com.mivaria.nova.navigator.params.EmtRegisterFlow
import emt.contact.EmtAddContactConfirmationFragmentArgs
import emt.register.EmtRegisterDirections
import emt.request.EmtRequestConfirmationFragmentArgs
import requestmoney.EmtFulfillmentFragmentArgs as FulfillmentFragmentArgs

object EmtDirectionsFactory {

    /**
     * A null bundle becomes bundleOf() with no keys, so the parser sees every argument as absent
     * rather than receiving null.
     */
    fun toOwnershipArgs(bundle: Bundle?) = EmtAddContactConfirmationFragmentArgs.fromBundle(bundle ?: bundleOf())

    fun toFragmentArgs(bundle: Bundle?) = EmtFragmentArgs.fromBundle(bundle ?: bundleOf())

    fun toCardArgs(bundle: Bundle?) = CancelPendingConfirmationArgs.fromBundle(bundle ?: bundleOf())
    fun toRegisterArgs(bundle: Bundle?) = CancelPendingArgs.fromBundle(bundle ?: bundleOf())
    fun toTransferArgs(bundle: Bundle?) = ContactDetailsFragmentArgs.fromBundle(bundle ?: bundleOf())
    fun toAccountArgs(bundle: Bundle?) = EmtDeclineMoneyFragmentArgs.fromBundle(bundle ?: bundleOf())

    fun toDepositArgs(bundle: Bundle?) = EmtDeclineMoneyConfirmationFragmentArgs.fromBundle(bundle ?: bundleOf())
    fun toPaymentArgs(bundle: Bundle?) = EmtDepositMoneyFragmentArgs.fromBundle(bundle ?: bundleOf())

    fun toLoanArgs(bundle: Bundle?) = FulfillmentFragmentArgs.fromBundle(bundle ?: bundleOf())
    fun toBillArgs(bundle: Bundle?) = EmtReceiveFragmentArgs.fromBundle(bundle ?: bundleOf())

    @JvmOverloads
    fun navigateToRegister(
        flow: EmtRegisterFlow, isEligible: Boolean, ownershipType: String? = null, accountId: String? = null
    ) : NavDirections = EmtRegisterDirections.buildDirections(accountId = accountId, ownershipType = ownershipType, flow = flow, isEligible = isEligible)

    fun toStatementArgs(bundle: Bundle?) = EmtRequestConfirmationFragmentArgs.fromBundle(bundle ?: bundleOf())

    /**
     * Each nullable value is replaced with an empty string before it reaches the factory, so the
     * destination never receives null here.
     */
    fun navigateToCancelPendingConfirmation(
        balance: String?,
        accountInfo: String?,
        cardInfo: String?,
        amount: String?,
        processingDate: String?,
        referenceNumber: String?
    ): NavDirections = Directions.factory.actionToCancelPendingConfirmation(balance ?: "", cardInfo ?: "", accountInfo ?: "", amount ?: "", processingDate ?:"", referenceNumber ?: "")

    /**
     * securityQues is passed through unchanged, null included, while receiveKey, transactionType
     * and transactionKey are turned into empty strings.
     */
    fun navigateToDeclineMoney(
        amount: Amount,
        receiveKey: String?,
        transactionType: String?,
        transactionKey: String?,
        securityQues: String?
    ): NavDirections = Directions.factory.actionToDeclineMoney(amount.getValue().toString(), receiveKey ?: "", transactionType ?: "", transactionKey ?: "", securityQues)

    /**
     * titleBar and confirmTitle are non-null and passed directly. Only name needs the empty-string
     * fallback.
     */
    fun navigateToDeclineMoneyConfirmation(
        amount: Amount,
        name: String?,
        titleBar: String,
        confirmTitle: String
    ): NavDirections = Directions.factory.actionToDeclineMoneyConfirmation(amount.getValue().toString(), titleBar, name ?: "", confirmTitle)

    /**
     * All four nullable strings are turned into empty strings, and the amount is turned into text
     * the same way as in the decline functions.
     */
    fun navigateToDepositMoney(
        amount: Amount,
        referenceNumber: String?,
        senderName: String?,
        transactionKey: String?,
        securityQues: String?
    ): NavDirections = Directions.factory.actionToDepositMoney(amount.getValue().toString(), referenceNumber ?: "", transactionKey ?: "", senderName ?: "", securityQues ?: "")

    /**
     * accountType is forwarded as-is, so null reaches the factory unchanged.
     */
    fun navigateToAccountType(accountType: String?): NavDirections = Directions.factory.actionToAccountType(accountType)
}
