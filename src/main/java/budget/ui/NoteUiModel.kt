/*
 * Parcelable note tied to an account, written as four strings in a fixed order: notes, transaction
 * type name, account key and account type. createFromParcel reads them back in that same order.
 */
package budget.ui

import android.os.Parcel
import android.os.Parcelable
import com.mivaria.nova.navigator.params.dmm.NoteTransactionType

data class NoteUiModel(
    val notes: String?,
    val noteTransactionType: NoteTransactionType,
    val accountKey: String,
    val dayToDayAccountType: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeString(notes)
        // The enum is stored by its name, and valueOf on read throws if that name matches no
        // constant.
        out.writeString(noteTransactionType.name)
        out.writeString(accountKey)
        out.writeString(dayToDayAccountType)
    }

    companion object CREATOR : Parcelable.Creator<NoteUiModel> {
        override fun createFromParcel(parcel: Parcel): NoteUiModel {
            return NoteUiModel(
                notes = parcel.readString(),
                noteTransactionType = NoteTransactionType.valueOf(parcel.readString()!!),
                accountKey = parcel.readString()!!,
                dayToDayAccountType = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<NoteUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
