/*
 * Carries optional wallet screen state (transition target, card description, image URL,
 * provisioned token, PNO and activation status) between Android components as a hand-written
 * Parcelable. writeToParcel writes each field in a fixed order, and CREATOR reads the fields back
 * in that same order. Enum fields travel as a 0/1 presence flag followed by the constant's name
 * and are rebuilt with valueOf. Strings and the token are written directly, so adding or
 * reordering a field means changing both sides together.
 */
package com.mivaria.nova.sharedmodels.models.wallet

import android.os.Parcel
import android.os.Parcelable

data class WalletFragmentMetaData @JvmOverloads constructor(
    val possibleTransitionStatus: PossibleTransition.TransitionTarget? = null,
    val cardDescription: String? = null,
    val imageUrl: String? = null,
    val token: ProvisionedToken? = null,
    val pno: PNO? = null,
    val activationStatus: ActivationResult.ActivationStatus? = null
) : Parcelable {

    /**
     * Returns a changed copy through the data class copy, so the receiver and every other field
     * stay as they were.
     */
    fun withTransitionStatus(possibleTransitionStatus: PossibleTransition.TransitionTarget?) : WalletFragmentMetaData {
        return this.copy(possibleTransitionStatus = possibleTransitionStatus)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes 1 and then the name, or 0 alone; the reader checks for 0 before it reads a
        // string, so a null field never uses a string slot.
        this.possibleTransitionStatus?.let {
            out.writeInt(1)
            out.writeString(it.name)
        } ?: run {
            out.writeInt(0)
        }
        out.writeString(cardDescription)
        out.writeString(imageUrl)
        // writeParcelable also records the token's class, which is why the reader passes this
        // class's loader to readParcelable.
        out.writeParcelable(token, flags)
        pno?.let {
            out.writeInt(1)
            out.writeString(it.name)
        } ?: run {
            out.writeInt(0)
        }
        activationStatus?.let {
            out.writeInt(1)
            out.writeString(it.name)
        } ?: run {
            out.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WalletFragmentMetaData> =
            object : Parcelable.Creator<WalletFragmentMetaData> {
                override fun createFromParcel(parcel: Parcel): WalletFragmentMetaData {
                    // Arguments follow the write order. A stored name that matches no enum
                    // constant makes valueOf throw IllegalArgumentException.
                    return WalletFragmentMetaData(
                        if (parcel.readInt() == 0) null else PossibleTransition.TransitionTarget.valueOf(
                            parcel.readString()!!
                        ),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readParcelable<ProvisionedToken>(
                            WalletFragmentMetaData::class.java.classLoader
                        ),
                        if (parcel.readInt() == 0) null else PNO.valueOf(parcel.readString()!!),
                        if (parcel.readInt() == 0) null else ActivationResult.ActivationStatus.valueOf(
                            parcel.readString()!!
                        )
                    )
                }

                override fun newArray(size: Int): Array<WalletFragmentMetaData?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
