/*
 * Parcelable pairing of a cache-fetch outcome with an optional response model; both properties are
 * mutable vars.
 */
package autopay

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class AutopayCacheUiModel(
  var autopayCacheGetResult: AutopayCacheGetResult,
  var autopayGetResponseUiModel: AutopayGetResponseUiModel?,
) : Parcelable
