/*
 * Exception carrying an error dictionary entry and an optional code, made Parcelable so it can be
 * written to a Parcel and rebuilt from it. The code also becomes the exception message.
 * writeToParcel and the creator must agree on field order: a presence flag, then the entry when
 * present, then the code.
 */
package com.mivaria.nova.sharedmodels.models.errordictionary.exceptions

import android.os.Parcel
import android.os.Parcelable
import modalerror.ErrorEntry

/**
 * JvmOverloads adds a Java constructor that takes only the entry and leaves code null.
 */
open class NovaErrorFromDictionaryException @JvmOverloads constructor(val error: ErrorEntry?, val code: String? = null) :
    Exception(code), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // 0 marks a missing error entry, 1 a present one
        if (error == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            error.writeToParcel(out, flags)
        }
        // Only the entry and the code are written, not the cause or stack trace, so a rebuilt
        // exception has a new stack.
        out.writeString(code)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Parcelable lookup requires.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<NovaErrorFromDictionaryException> = NovaErrorFromDictionaryExceptionCreator()
    }

    class NovaErrorFromDictionaryExceptionCreator : Parcelable.Creator<NovaErrorFromDictionaryException> {


        /**
         * Reads in write order, and the flag int decides whether an entry comes before the code
         * string.
         */
        override fun createFromParcel(parcel: Parcel): NovaErrorFromDictionaryException =
            NovaErrorFromDictionaryException(
                if (parcel.readInt() == 0) null else ErrorEntry.CREATOR.createFromParcel(parcel),
                parcel.readString()
            )

        override fun newArray(size: Int): Array<NovaErrorFromDictionaryException?> = arrayOfNulls(size)
    }
}
