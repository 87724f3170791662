/*
 * Parcelable error value that carries a required code and an optional message between components;
 * toString labels it UiError.
 */
package app.ui2

import android.os.Parcel
import android.os.Parcelable

data class CurrencyDataEvent(
        val errorCode: String,
        val errorMessage: String?) : Parcelable {

    override fun toString(): String {
        return "UiError(errorCode=$errorCode, errorMessage=$errorMessage)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written in the same order that createFromParcel reads them, and swapping either
     * side would mix up the code and the message.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(errorCode)
        out.writeString(errorMessage)
    }

    class UiErrorCreator : Parcelable.Creator<CurrencyDataEvent> {
        override fun createFromParcel(parcel: Parcel): CurrencyDataEvent {
            return CurrencyDataEvent(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<CurrencyDataEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CurrencyDataEvent> = UiErrorCreator()
    }
}
