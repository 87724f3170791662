/*
 * Carries a title and three requirement strings across a Parcel. writeToParcel writes the four
 * fields in declaration order, and ModalCreator reads them back in that same order, so a change to
 * one side must be mirrored on the other. CREATOR is the static field Android looks up to rebuild
 * instances.
 */
package com.mivaria.canvascore.inputs.modal

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AttrsCanvasPasswordRequirementModal(
  val title: String,
  val requirementOne: String,
  val requirementTwo: String,
  val requirementThree: String
) : Parcelable {

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(out: Parcel, flags: Int) {
    out.apply {
      writeString(title)
      writeString(requirementOne)
      writeString(requirementTwo)
      writeString(requirementThree)
    }
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<AttrsCanvasPasswordRequirementModal> = ModalCreator()
  }

  internal class ModalCreator : Parcelable.Creator<AttrsCanvasPasswordRequirementModal> {

    override fun createFromParcel(parcel: Parcel): AttrsCanvasPasswordRequirementModal {
      // Arguments are read positionally, so the first readString becomes title and the fourth
      // becomes requirementThree.
      return AttrsCanvasPasswordRequirementModal(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
      )
    }

    override fun newArray(size: Int): Array<AttrsCanvasPasswordRequirementModal?> {
      return arrayOfNulls(size)
    }

  }
}
