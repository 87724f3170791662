/*
 * Holds one EMT transfer or money request and the Android string and drawable ids used to show it.
 * Constructor values are stored as given. Three resource ids (status text, title, icon) are picked
 * once, at construction, from type, status, direction and transactionTransferStatus. equals and
 * hashCode cover every constructor value. writeToParcel and EmtTransactionUiModelCreator must
 * write and read the fields in the same order, so that a round trip through a Parcel rebuilds an
 * equal object.
 */
package emt2

import android.os.Parcel
import android.os.Parcelable
import com.mivaria.banking.R
import com.mivaria.nova.sharedmodels.models.transfers.emt.PendingTransactionType
import com.mivaria.nova.sharedmodels.models.transfers.emt.PendingTransferStatus
import com.mivaria.nova.transfers.emt.manage.pending.model.TransactionTransferStatus
import java.util.Date
import app.payment.Amount
import app.transfer.emt.TransferDirection

/**
 * type is a plain constructor parameter, not a val, so that it can initialise the privately
 * settable type property below; every other parameter is a read-only property.
 */
class EmtTransactionUiModel(
    val key: String?,
    type: PendingTransactionType?,
    val status: PendingTransferStatus?,
    val requestDate: Date?,
    private val expiryDate: Date?,
    val ownershipType: String?,
    val amount: Amount?,
    val direction: TransferDirection?,
    val referenceNumber: String?,
    val participantReferenceNumber: String?,
    val recipientKey: String?,
    val recipientDisplayName: String?,
    val recipientEmail: String?,
    val recipientPhoneNumber: String?,
    val accountKey: String?,
    val accountType: String?,
    val accountDisplayName: String?,
    val accountShortAccNumber: String?,
    val message: String?,
    val invoiceNumber: String?,
    val invoiceDueDate: Date?,
    val transactionTransferStatus: TransactionTransferStatus
) : Parcelable {

    /**
     * Can be reassigned only inside this class. The resource-id initialisers below resolve type to
     * the constructor parameter, which shadows this property, so they use the value passed in.
     */
    var type: PendingTransactionType? = type
        private set

    /**
     * Two-level lookup, first on type and then on status; any unmatched pair falls back to the
     * processing text, including a null type or status. For example, TRANSFER with DEPOSITED gives
     * pending_display_deposited, while INCOMING_TRANSFER with any status gives
     * pending_display_processing.
     */
    val statusTextRes: Int = when(type) {
        PendingTransactionType.TRANSFER -> {
            when (status) {
                PendingTransferStatus.SENT -> R.string.pending_display_sent
                PendingTransferStatus.ANSWER_FAILED -> R.string.pending_display_answer
                PendingTransferStatus.DECLINED -> R.string.pending_display_declined
                PendingTransferStatus.EXPIRED -> R.string.pending_display_expired
                PendingTransferStatus.REQUESTED -> R.string.pending_display_requested
                PendingTransferStatus.FAILED -> R.string.pending_display_failed
                PendingTransferStatus.CANCELLED -> R.string.pending_display_cancelled
                PendingTransferStatus.DEPOSITED -> R.string.pending_display_deposited
                else -> R.string.pending_display_processing
            }
        }
        // Unlike TRANSFER, this branch maps FULFILLED but not SENT or ANSWER_FAILED, so
        // MONEY_REQUEST with SENT shows the processing text.
        PendingTransactionType.MONEY_REQUEST -> {
            when (status) {
                PendingTransferStatus.DECLINED -> R.string.pending_display_declined
                PendingTransferStatus.EXPIRED -> R.string.pending_display_expired
                PendingTransferStatus.REQUESTED -> R.string.pending_display_requested
                PendingTransferStatus.FAILED -> R.string.pending_display_failed
                PendingTransferStatus.CANCELLED -> R.string.pending_display_cancelled
                PendingTransferStatus.DEPOSITED -> R.string.pending_display_deposited
                PendingTransferStatus.FULFILLED -> R.string.pending_display_fulfilled
                else -> R.string.pending_display_processing
            }
        }
        else -> R.string.pending_display_processing
    }

    /**
     * For TRANSFER, the cancel_pending_fragment_title text is used only when the row is HISTORY
     * and direction is INCOMING. For example, TRANSFER, PENDING, INCOMING gives R.string.from.
     */
    val titleRes: Int = when (type) {
        PendingTransactionType.TRANSFER -> {
            if (transactionTransferStatus == TransactionTransferStatus.HISTORY && direction == TransferDirection.INCOMING) R.string.cancel_pending_fragment_title else R.string.from
        }
        PendingTransactionType.MONEY_REQUEST, PendingTransactionType.INCOMING_TRANSFER -> {
            R.string.cancel_pending_fragment_title
        }
        else -> R.string.from
    }

    /**
     * A money request always gets the deposit-history icon, whatever its status, direction or
     * transactionTransferStatus.
     */
    val iconRes: Int = if (type == PendingTransactionType.MONEY_REQUEST) {
                R.drawable.icon_transaction_deposit_history
            } else {
        // This when has no else, so it must cover every TransactionTransferStatus value; adding a
        // value without adding a branch stops it compiling.
        when (transactionTransferStatus) {
            TransactionTransferStatus.HISTORY -> {
                if (direction == TransferDirection.INCOMING) R.drawable.icon_transaction_deposit_history else R.drawable.icon_transaction_pay_history
            }
            TransactionTransferStatus.PENDING -> {
                if (direction == TransferDirection.INCOMING) R.drawable.icon_transaction_deposit else R.drawable.icon_transaction_pay
            }
            TransactionTransferStatus.UNKNOWN -> R.drawable.icon_transaction_pay
        }
    }

    /**
     * Reads the raw direction, so a MONEY_REQUEST whose direction is not INCOMING returns false
     * here even though effectiveDirection reports INCOMING.
     */
    fun isIncoming(): Boolean {
        return direction == TransferDirection.INCOMING
    }

    /**
     * Recomputed on each read and uses the raw direction, so it needs both DEPOSITED status and
     * INCOMING direction; a DEPOSITED money request with a null direction is false.
     */
    val isDeposited: Boolean
        get() {
            return status == PendingTransferStatus.DEPOSITED && direction == TransferDirection.INCOMING
        }

    // Money requests are always treated as incoming.
    val effectiveDirection: TransferDirection?
        get() = when(type) {
            PendingTransactionType.MONEY_REQUEST -> TransferDirection.INCOMING
            else -> direction
        }

    /**
     * Returning 0 declares that the parcelled form carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares field by field and returns false at the first difference. The derived resource ids
     * are not compared because they are computed from the compared fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is EmtTransactionUiModel) {
            return false
        }
        if (key != other.key) {
            return false
        }
        if (type != other.type) {
            return false
        }
        if (status != other.status) {
            return false
        }
        if (requestDate != other.requestDate) {
            return false
        }
        if (expiryDate != other.expiryDate) {
            return false
        }
        if (ownershipType != other.ownershipType) {
            return false
        }
        if (amount != other.amount) {
            return false
        }
        if (direction != other.direction) {
            return false
        }
        if (referenceNumber != other.referenceNumber) {
            return false
        }
        if (participantReferenceNumber != other.participantReferenceNumber) {
            return false
        }
        if (recipientKey != other.recipientKey) {
            return false
        }
        if (recipientDisplayName != other.recipientDisplayName) {
            return false
        }
        if (recipientEmail != other.recipientEmail) {
            return false
        }
        if (recipientPhoneNumber != other.recipientPhoneNumber) {
            return false
        }
        if (accountKey != other.accountKey) {
            return false
        }
        if (accountType != other.accountType) {
            return false
        }
        if (accountDisplayName != other.accountDisplayName) {
            return false
        }
        if (accountShortAccNumber != other.accountShortAccNumber) {
            return false
        }
        if (message != other.message) {
            return false
        }
        // The last three fields are folded into one expression: a match requires equal
        // invoiceNumber, invoiceDueDate and transactionTransferStatus.
        return if (invoiceNumber != other.invoiceNumber) {
            false
        } else invoiceDueDate == other.invoiceDueDate && transactionTransferStatus == other.transactionTransferStatus
    }

    /**
     * Standard 31-multiplier fold over the same fields equals checks, in declaration order, with
     * null counted as 0. Int overflow simply wraps. For example, if every nullable field is null,
     * the running value stays 0, and the result equals transactionTransferStatus.hashCode().
     */
    override fun hashCode(): Int {
        var hash = 0
        hash = hash * 31 + (if (key == null) 0 else key.hashCode())
        hash = hash * 31 + (type?.hashCode() ?: 0)
        hash = hash * 31 + (status?.hashCode() ?: 0)
        hash = hash * 31 + (requestDate?.hashCode() ?: 0)
        hash = hash * 31 + (expiryDate?.hashCode() ?: 0)
        hash = hash * 31 + (if (ownershipType == null) 0 else ownershipType.hashCode())
        hash = hash * 31 + if (amount == null) 0 else amount.hashCode()
        hash = hash * 31 + (direction?.hashCode() ?: 0)
        hash = hash * 31 + (if (referenceNumber == null) 0 else referenceNumber.hashCode())
        hash = hash * 31 + (if (participantReferenceNumber == null) 0 else participantReferenceNumber.hashCode())
        hash = hash * 31 + (recipientKey?.hashCode() ?: 0)
        hash = hash * 31 + (recipientDisplayName?.hashCode() ?: 0)
        hash = hash * 31 + (recipientEmail?.hashCode() ?: 0)
        hash = hash * 31 + (recipientPhoneNumber?.hashCode() ?: 0)
        hash = hash * 31 + (accountKey?.hashCode() ?: 0)
        hash = hash * 31 + (accountType?.hashCode() ?: 0)
        hash = hash * 31 + (accountDisplayName?.hashCode() ?: 0)
        hash = hash * 31 + (accountShortAccNumber?.hashCode() ?: 0)
        hash = hash * 31 + (message?.hashCode() ?: 0)
        hash = hash * 31 + (invoiceNumber?.hashCode() ?: 0)
        hash = hash * 31 + (invoiceDueDate?.hashCode() ?: 0)
        hash = hash * 31 + transactionTransferStatus.hashCode()
        return hash
    }

    /**
     * Lists every constructor value, including expiryDate, which is otherwise private.
     */
    override fun toString(): String {
        return "EmtTransactionUiModel(key=" + key + ", type=" + type + ", status=" + status + ", requestDate=" + requestDate + ", expiryDate=" + expiryDate + ", ownershipType=" + ownershipType + ", amount=" + amount + ", direction=" + direction + ", referenceNumber=" + referenceNumber + ", participantReferenceNumber=" + participantReferenceNumber + ", recipientKey=" + recipientKey + ", recipientDisplayName=" + recipientDisplayName + ", recipientEmail=" + recipientEmail + ", recipientPhoneNumber=" + recipientPhoneNumber + ", accountKey=" + accountKey + ", accountType=" + accountType + ", accountDisplayName=" + accountDisplayName + ", accountShortAccNumber=" + accountShortAccNumber + ", message=" + message + ", invoiceNumber=" + invoiceNumber + ", invoiceDueDate=" + invoiceDueDate + ", transactionTransferStatus=" + transactionTransferStatus + ")"
    }

    /**
     * The field order here is the wire format that createFromParcel reads back. Inserting,
     * removing or reordering a write needs the same change there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(key)
        // Copied to a local because a var property with a private setter cannot be smart-cast to
        // non-null for type.name.
        val type = this.type
        // Nullable enums are written as a 0/1 presence flag, followed by the constant name only
        // when the flag is 1.
        if (type == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(type.name)
        }
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(status.name)
        }
        // Dates go through Java serialization, which also carries a null.
        out.writeSerializable(requestDate)
        out.writeSerializable(expiryDate)
        out.writeString(ownershipType)
        // Amount is written as a Parcelable, and the caller's flags are passed through.
        out.writeParcelable(amount, flags)
        if (direction == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(direction.name)
        }
        out.writeString(referenceNumber)
        out.writeString(participantReferenceNumber)
        out.writeString(recipientKey)
        out.writeString(recipientDisplayName)
        out.writeString(recipientEmail)
        out.writeString(recipientPhoneNumber)
        out.writeString(accountKey)
        out.writeString(accountType)
        out.writeString(accountDisplayName)
        out.writeString(accountShortAccNumber)
        out.writeString(message)
        out.writeString(invoiceNumber)
        out.writeSerializable(invoiceDueDate)
        // Not nullable, so it is written by name with no presence flag.
        out.writeString(transactionTransferStatus.name)
    }

    /**
     * Rebuilds the model from a Parcel for the CREATOR field below.
     */
    class EmtTransactionUiModelCreator : Parcelable.Creator<EmtTransactionUiModel> {
        /**
         * Reads in exactly the order writeToParcel writes. Each nullable enum reads its flag
         * first, then its name only if the flag is non-zero. valueOf throws
         * IllegalArgumentException on a name that is not a constant, and !! throws if the name
         * read is null.
         */
        override fun createFromParcel(parcel: Parcel): EmtTransactionUiModel {
            return EmtTransactionUiModel(
                parcel.readString(),
                (if (parcel.readInt() == 0) null else PendingTransactionType.valueOf(parcel.readString()!!)),
                (if (parcel.readInt() == 0) null else PendingTransferStatus.valueOf(parcel.readString()!!)),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readParcelable<Amount>(EmtTransactionUiModel::class.java.classLoader),
                (if (parcel.readInt() == 0) null else TransferDirection.valueOf(parcel.readString()!!)),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                TransactionTransferStatus.valueOf(parcel.readString()!!)
            )
        }

        /**
         * Supplies a typed array of nulls for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<EmtTransactionUiModel?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EmtTransactionUiModel> = EmtTransactionUiModelCreator()
    }
}
