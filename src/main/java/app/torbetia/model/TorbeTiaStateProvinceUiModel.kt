/*
 * Parcelable pair of a state or province code and its name, both nullable.
 */
package app.torbetia.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class TorbeTiaStateProvinceUiModel(
    val stateProvinceCode: String?,
    val stateProvinceName: String?
) : Parcelable
