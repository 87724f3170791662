/*
 * Carries a captured cheque's doc type and its grayscale and original image bytes across Android
 * Parcel boundaries, so writeToParcel and the creator have to agree on field order.
 */
package rdc.cheque

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable holder for a captured cheque's doc type and images
 */
internal class CapturedChequeImages(
    val docType: String?,
    val rawImageGrayscale: ByteArray?,
    val rawImageOriginal: ByteArray?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Fields are written as doc type, then grayscale, then original, and createFromParcel reads
     * them back in exactly this order. Reordering either side would swap the images or misread the
     * string.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(docType)
        out.writeByteArray(rawImageGrayscale)
        out.writeByteArray(rawImageOriginal)
    }

    private class CapturedChequeImagesCreator : Parcelable.Creator<CapturedChequeImages?> {
        override fun createFromParcel(parcel: Parcel): CapturedChequeImages {
            val docType: String? = parcel.readString()
            val rawImageGrayscale: ByteArray? = parcel.createByteArray()
            val rawImageOriginal: ByteArray? = parcel.createByteArray()
            return CapturedChequeImages(
                docType,
                rawImageGrayscale,
                rawImageOriginal
            )
        }

        override fun newArray(size: Int): Array<CapturedChequeImages?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CapturedChequeImages?> = CapturedChequeImagesCreator()
    }
}
