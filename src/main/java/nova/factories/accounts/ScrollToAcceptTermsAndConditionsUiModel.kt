/*
 * Carries the data for a scroll-to-accept terms screen across Android Parcel boundaries: the
 * title, the url, optional autopay types, help text, account and transaction identifiers and a
 * selected installment plan. Parcel reads are positional, so writeToParcel and the Parcel
 * constructor must keep the same field order. The companion CREATOR rebuilds instances through
 * that constructor.
 */
package nova.factories.accounts

import android.os.Parcel
import android.os.Parcelable

import app.autopay.AccountType

import account.details.CardProductType

import app.slice.ui.SliceInstallmentPlanUiModel

data class ScrollToAcceptTermsAndConditionsUiModel(
    val title: String,
    val url: String,
    val autoPayProductType: CardProductType? = null,
    val autoPayAccountType: AccountType? = null,
    val setupSearchAndHelp: String? = null,
    val accountId: String? = null,
    val transactionKey: String? = null,
    val sliceSelectedPlanOption: SliceInstallmentPlanUiModel? = null,
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes. Because title and url are non-null
     * asserted, a null string in either slot throws. The enums are restored with valueOf, which
     * throws IllegalArgumentException for a name the enum lacks.
     */
    constructor(parcel: Parcel) :
            this(
                title = parcel.readString()!!,
                url = parcel.readString()!!,
                // A presence flag precedes each optional value
                autoPayProductType = parcel.takeIf { it.readInt() != 0 }?.run { CardProductType.valueOf(readString()!!) },
                autoPayAccountType = parcel.takeIf { it.readInt() != 0 }?.run { AccountType.valueOf(readString()!!) },
                setupSearchAndHelp = parcel.readString(),
                accountId = parcel.readString(),
                transactionKey = parcel.readString(),
                sliceSelectedPlanOption = parcel.takeIf { it.readInt() != 0 }?.let {
                    // The nested plan is read in place from the same parcel, so its creator must
                    // consume exactly what its writeToParcel wrote.
                    SliceInstallmentPlanUiModel.CREATOR.createFromParcel(it)
                },
            )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(url)
        // Writes 1 followed by the enum name when a value is present, and 0 otherwise; for example
        // CREDIT_CARD_PERSONAL becomes int 1 followed by its name. The constructor reads this flag
        // to decide whether a string follows.
        autoPayProductType?.let {
            parcel.writeInt(1)
            parcel.writeString(autoPayProductType.name)
        } ?: parcel.writeInt(0)
        autoPayAccountType?.let {
            parcel.writeInt(1)
            parcel.writeString(autoPayAccountType.name)
        } ?: parcel.writeInt(0)
        // These nullable strings need no flag because writeString and readString carry null
        // themselves.
        parcel.writeString(setupSearchAndHelp)
        parcel.writeString(accountId)
        parcel.writeString(transactionKey)
        // Same flag scheme as the enums, followed by the plan's own parcel data.
        sliceSelectedPlanOption?.let {
            parcel.writeInt(1)
            sliceSelectedPlanOption.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ScrollToAcceptTermsAndConditionsUiModel> {
        override fun createFromParcel(parcel: Parcel) = ScrollToAcceptTermsAndConditionsUiModel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ScrollToAcceptTermsAndConditionsUiModel?>(size)
    }
}
