/*
 * Parcelable result carrying an account key and an optional recipient key.
 */
package emt.request

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmtNavigationResult(
    val accountKey: String?,
    val recipientKey: String? = null,
) : Parcelable
