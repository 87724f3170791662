/*
 * Wraps a Gson-parsed transfer record (details, a sender section, document and download sections)
 * and makes it Parcelable so it can be passed between Android components. Getters reach through
 * data and, where needed, details, returning null if any level is missing. Writing nests from the
 * top: the outer object writes a presence flag and then TransferData, which writes TransferDetails
 * and the DetailSection items. Reading mirrors this through the CREATOR fields:
 * TransferResponseCreator calls TransferData.CREATOR, which calls TransferDetails.CREATOR and
 * DetailSection.CREATOR. Each write and its matching read must list fields in the same order,
 * because a Parcel is read positionally.
 */
package app.transactions2

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Private and read only through the getters below; a null value is kept across parcelling as a 0
 * flag.
 */
class CalteVioNavArgs(

    @SerializedName("data")
    private val data: TransferData?,

) : Parcelable {


    /**
     * Returns null when either data or its details is null.
     */
    fun getAmount(): app.payment.Amount? {
        return data?.details?.amount
    }

    /**
     * Unlike AccountsResponse2, the list getters here pass null through instead of substituting an
     * empty list.
     */
    fun getDocuments(): List<DetailSection>? {
        return data?.documents
    }

    fun getDownloads(): List<DetailSection>? {
        return data?.download
    }

    fun getMessage(): String? {
        return data?.details?.message
    }

    fun getReferenceNumber(): String? {
        return data?.details?.referenceNumber
    }

    fun getSender(): DetailSection? {
        return data?.sender
    }

    fun getSenderName(): String? {
        return data?.details?.senderName
    }

    fun getToAccount(): Account? {
        return data?.details?.toAccount
    }

    class TransferData constructor(

        @SerializedName("details")
        val details: TransferDetails?,

        @SerializedName("sender")
        val sender: DetailSection?,

        @SerializedName("documents")
        val documents: List<DetailSection>?,

        @SerializedName("download")
        val download: List<DetailSection>?,

    ) : Parcelable {


        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<TransferData> = TransferDataCreator()
        }

        /**
         * Returns 0 because none of the written values are file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        // Each nullable value is preceded by a presence flag: 0 for null, 1 for present.
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (this.details == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                this.details.writeToParcel(out, flags)
            }
            if (this.sender == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                this.sender.writeToParcel(out, flags)
            }
            // A list writes its flag, then its size, then each item. For example, two documents
            // write 1, 2, item, item. A null list writes only 0, and an empty list writes 1, 0, so
            // null and empty stay distinct after reading.
            if (this.documents == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(this.documents.size)
                for (documentsListItem in this.documents) {
                    documentsListItem.writeToParcel(out, flags)
                }
            }
            if (this.download == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(this.download.size)
                for (downloadListItem in this.download) {
                    downloadListItem.writeToParcel(out, flags)
                }
            }
        }

        class TransferDataCreator : Parcelable.Creator<TransferData> {

            /**
             * Reads flags and values in the exact order writeToParcel wrote them: details, sender,
             * documents, download. A flag of 0 yields null.
             */
            override fun createFromParcel(parcel: Parcel): TransferData {
                val details: TransferDetails?
                if (parcel.readInt() == 0) {
                    details = null
                } else {
                    details = TransferDetails.CREATOR.createFromParcel(parcel)
                }


                val sender: DetailSection?
                if (parcel.readInt() == 0) {
                    sender = null
                } else {
                    sender = DetailSection.CREATOR.createFromParcel(parcel)
                }


                val documents: MutableList<DetailSection>?
                if (parcel.readInt() == 0) {
                    documents = null
                } else {
                    val size = parcel.readInt()
                    documents = ArrayList<DetailSection>(size)
                    // The range 0..<size runs size times; a size of 0 yields an empty list, not
                    // null.
                    for (valueInt in 0..<size) {
                        val documentsListItem: DetailSection
                        documentsListItem = DetailSection.CREATOR.createFromParcel(parcel)
                        documents.add(documentsListItem)
                    }
                }


                val download: MutableList<DetailSection>?
                if (parcel.readInt() == 0) {
                    download = null
                } else {
                    val size = parcel.readInt()
                    download = ArrayList<DetailSection>(size)
                    for (valueInt in 0..<size) {
                        val downloadListItem: DetailSection
                        downloadListItem = DetailSection.CREATOR.createFromParcel(parcel)
                        download.add(downloadListItem)
                    }
                }


                return TransferData(
                    details,
                    sender,
                    documents,
                    download,
                )
            }

            /**
             * Returns an array of nulls of the requested length, as the Parcelable.Creator
             * contract expects.
             */
            override fun newArray(size: Int): Array<TransferData?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Gson-parsed details of one transfer. Its parcel form mixes two encodings: flagged values for
     * status and amount, and plain nullable writes for the remaining fields.
     */
    class TransferDetails constructor(

        @SerializedName("status")
        val status: TransferState?,

        @SerializedName("amount")
        val amount: app.payment.Amount?,

        @SerializedName("creation_date")
        val creationDate: String?,

        @SerializedName("acceptance_date")
        val acceptanceDate: String?,

        @SerializedName("settlement_date")
        val settlementDate: String?,

        @SerializedName("reference_number")
        val referenceNumber: String?,

        @SerializedName("to_account")
        val toAccount: Account?,

        @SerializedName("message")
        val message: String?,

        @SerializedName("sender_name")
        val senderName: String?,

    ) : Parcelable {


        companion object {

            @JvmField
            val CREATOR: Parcelable.Creator<TransferDetails> = TransferDetailsCreator()
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Status and amount get explicit presence flags. writeString and writeParcelable already
         * encode null, so the remaining fields are written without flags.
         */
        override fun writeToParcel(out: Parcel, flags: Int) {
            if (this.status == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // Status is stored by constant name. Reading uses valueOf, which throws
                // IllegalArgumentException for a name that matches no constant.
                out.writeString(this.status.name)
            }
            if (this.amount == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                this.amount.writeToParcel(out, flags)
            }
            out.writeString(this.creationDate)
            out.writeString(this.acceptanceDate)
            out.writeString(this.settlementDate)
            out.writeString(this.referenceNumber)
            out.writeParcelable(this.toAccount, flags)
            out.writeString(this.message)
            out.writeString(this.senderName)
        }

        class TransferDetailsCreator : Parcelable.Creator<TransferDetails> {

            override fun createFromParcel(parcel: Parcel): TransferDetails {
                val status: TransferState? =
                    if (parcel.readInt() == 0) null else TransferState.valueOf(parcel.readString()!!)
                val amount: app.payment.Amount?
                if (parcel.readInt() == 0) {
                    amount = null
                } else {
                    amount = app.payment.Amount.CREATOR.createFromParcel(parcel)
                }


                // Kotlin evaluates the constructor arguments left to right. The four readString
                // calls therefore fill creationDate, acceptanceDate, settlementDate and
                // referenceNumber in write order, so reordering these arguments would misassign
                // the strings.
                return TransferDetails(
                    status,
                    amount,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readParcelable<Parcelable?>(
                        TransferDetails::class.java.getClassLoader()) as Account?,
                    parcel.readString(),
                    parcel.readString(),
                )
            }

            override fun newArray(size: Int): Array<TransferDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Constant names are used in two ways: Gson maps JSON values onto them, and the parcel code
     * writes and reads them by name. Renaming a constant changes both.
     */
    enum class TransferState {
        INITIATED,
        AVAILABLE_TO_BE_FULFILLED,
        FULFILLED,
        DECLINED,
        CANCELLED,
        EXPIRED,
        DEPOSIT_FAILED,
        DEPOSIT_COMPLETED,
        REALTIME_INITIATED,
        AVAILABLE,
        AUTHENTICATION_FAILURE,
        AUTHENTICATION_SUCCESSFUL,
        COMPLETED,
        DIRECT_DEPOSIT_PENDING,
        DIRECT_DEPOSIT_FAILED,
        REALTIME_DEPOSIT_COMPLETED,
        REALTIME_DEPOSIT_FAILED,
        INSTRUCTION_ACCEPTED,
        FAILED_INITIALIZATION,
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes 0 for a null data, or 1 followed by TransferData's own layout, which the creator
     * below reads back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (this.data == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            this.data.writeToParcel(out, flags)
        }
    }

    class TransferResponseCreator : Parcelable.Creator<CalteVioNavArgs> {

        /**
         * Reads the single presence flag and delegates the rest to TransferData.CREATOR.
         */
        override fun createFromParcel(parcel: Parcel): CalteVioNavArgs {
            val data: TransferData?
            if (parcel.readInt() == 0) {
                data = null
            } else {
                data = TransferData.CREATOR.createFromParcel(parcel)
            }


            return CalteVioNavArgs(data)
        }

        /**
         * Returns an array of nulls of the requested length, for Parcel's array support.
         */
        override fun newArray(size: Int): Array<CalteVioNavArgs?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CalteVioNavArgs> = TransferResponseCreator()
    }
}
