/*
 * Converts RDC network responses into deposit, receipt, cashback-limit and submit models.
 * mapRdcResponse, mapRdcSubmitResponse and the private single-item mappers check their required
 * fields. When any of those fields is null, they log one IllegalArgumentException that includes
 * the whole response and still return a model built with fallbacks. Nested lists go through the
 * private list helpers, which turn a null list into an empty one and keep element order.
 * mapAccountGroups works differently: it never logs and only fills blanks in preference entries.
 */
package rdc2

import app.payment.Receipt
import app.rdc.response.DepositAccountResponse
import app.rdc.response.NotificationResponse
import app.rdc.response.RdcCashbackLimitResponse
import app.rdc.response.RdcResponse
import app.rdc.response.RdcSubmitResponse
import app.log.Logger2
import java.util.Date
import rdc.deposit.RdcCashbackLimit as CashbackLimit
import rdc.deposit.DepositAccount
import rdc.deposit.RdcDeposits as Deposits
import rdc.deposit.RdcSubmitData as SubmitData

/**
 * Maps RDC responses to their models, logging and substituting defaults for missing required fields.
 *
 * For Strings, it will apply empty string.
 * For Dates, it will apply current Date.
 */
object RdcResponseMapper {
    /**
     * Only key, fullAccountNumber and displayName are required, and one log entry covers any
     * combination of them being null. shortAccountNumber, primaryBalance, displayType and
     * parentAccountKey pass through unchanged, nulls included.
     */
    private fun mapDepositAccount(depositAccountResponse: DepositAccountResponse): DepositAccount {
        if (
            depositAccountResponse.key == null ||
            depositAccountResponse.fullAccountNumber == null ||
            depositAccountResponse.displayName == null
        ) {
            Logger2.error(IllegalArgumentException("Missing required field in DepositAccountResponse object (will use default values): $depositAccountResponse"))
        }

        return DepositAccount(
            key = depositAccountResponse.key.orEmpty(),
            fullAccountNumber = depositAccountResponse.fullAccountNumber.orEmpty(),
            shortAccountNumber = depositAccountResponse.shortAccountNumber,
            primaryBalance = depositAccountResponse.primaryBalance,
            displayName = depositAccountResponse.displayName.orEmpty(),
            displayType = depositAccountResponse.displayType,
            parentAccountKey = depositAccountResponse.parentAccountKey
        )
    }

    /**
     * A null list yields an empty list, not null. Each element is mapped in order, so an account
     * with missing fields is defaulted and logged rather than dropped.
     */
    private fun mapDepositAccounts(depositAccountResponses: List<DepositAccountResponse>?): List<DepositAccount> {
        val list = ArrayList<DepositAccount>()
        depositAccountResponses?.let {
            for (depositAccountResponse in it) {
                list.add(mapDepositAccount(depositAccountResponse))
            }
        }
        return list
    }

    private fun mapNotification(notificationResponse: NotificationResponse): Receipt {
        // A null timestamp is replaced with the current time but is not part of this check, so it
        // is not logged.
        if (notificationResponse.code == null || notificationResponse.uuid == null) {
            Logger2.error(IllegalArgumentException("Missing required field in NotificationResponse object (will use default values): $notificationResponse"))
        }

        return Receipt(
            code = notificationResponse.code.orEmpty(),
            uuid = notificationResponse.uuid.orEmpty(),
            timestamp = notificationResponse.timestamp ?: Date()
        )
    }

    private fun mapNotifications(notificationResponses: List<NotificationResponse>?): List<Receipt> {
        val list = ArrayList<Receipt>()
        notificationResponses?.let {
            for (notificationResponse in it) {
                list.add(mapNotification(notificationResponse))
            }
        }
        return list
    }

    /**
     * Never logs. A null accountPreferences gives a CashbackLimit with an empty list, and an entry
     * with null preferences gets an empty preference list. Each entry's own key and
     * shortAccountNumber are passed on as they are.
     */
    fun mapAccountGroups(response: RdcCashbackLimitResponse): CashbackLimit {
        val list = ArrayList<CashbackLimit.AccountPreference>()

        response.accountPreferences?.let { accountPreferences ->
            for (accountPreference in accountPreferences) {
                val list1 = ArrayList<CashbackLimit.Preference>()

                accountPreference.preferences?.let { preferences ->
                    for (preference in preferences) {
                        list1.add(
                            CashbackLimit.Preference(
                                key = preference.key.orEmpty(),
                                value = preference.value.orEmpty()
                            )
                        )
                    }
                }

                // toList copies the builder list, so each AccountPreference holds its own list.
                list.add(
                    CashbackLimit.AccountPreference(
                        key = accountPreference.key,
                        shortAccountNumber = accountPreference.shortAccountNumber,
                        preferences = list1.toList()
                    )
                )
            }
        }

        return CashbackLimit(list)
    }

    fun mapRdcResponse(response: RdcResponse): Deposits {
        // Only depositKey is checked. defaultAccount, the limits and sdkConfiguration may still be
        // null and are copied under the model's field names.
        if (response.depositKey == null) {
            Logger2.error(IllegalArgumentException("Missing required field in RdcResponse object (will default to empty string): $response"))
        }

        return Deposits(
            depositKey = response.depositKey.orEmpty(),
            defaultAccountKey = response.defaultAccount,
            minimumTransactionLimit = response.minimumTransactionLimit,
            maximumTransactionLimit = response.maximumTransactionLimit,
            notifications = mapNotifications(response.notifications),
            eligibleAccounts = mapDepositAccounts(response.eligibleAccounts),
            clientConfig = response.sdkConfiguration,
        )
    }

    fun mapRdcSubmitResponse(rdcSubmitResponse: RdcSubmitResponse): SubmitData {
        // postedDate falls back to the time of mapping. holdDays is not among the checked fields:
        // a null becomes 0 with no log entry, so afterwards a missing value looks the same as zero
        // hold days.
        if (
            rdcSubmitResponse.displayName == null ||
            rdcSubmitResponse.confirmationNumber == null ||
            rdcSubmitResponse.postedDate == null
        ) {
            Logger2.error(IllegalArgumentException("Missing required field in RdcSubmitResponse object (will use default values): $rdcSubmitResponse"))
        }

        return SubmitData(
            displayName = rdcSubmitResponse.displayName.orEmpty(),
            postedDate = rdcSubmitResponse.postedDate ?: Date(),
            holdDays = rdcSubmitResponse.holdDays ?: 0,
            holdAmount = rdcSubmitResponse.holdAmount,
            primaryBalance = rdcSubmitResponse.primaryBalance,
            availableBalance = rdcSubmitResponse.availableBalance,
            confirmationNumber = rdcSubmitResponse.confirmationNumber.orEmpty(),
            notifications = mapNotifications(rdcSubmitResponse.notifications)
        )
    }
}
