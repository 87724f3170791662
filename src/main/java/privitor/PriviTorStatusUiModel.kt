package privitor

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * UI model of the two-step verification status, passed between UI components as a Parcelable.
 *
 * @param b3TraceId b3 trace identifier of the request the status belongs to.
 */
@Parcelize
data class PriviTorStatusUiModel(
    val b3TraceId: String?,
    val userKey: String?,
    val authorizationCode: String?,
    val priviTorStatus: TfaState?,
    val authenticators: List<PriviTorStatusResponse.Authenticators>?,
    val isSessionUpgradeRequired: Boolean?) : Parcelable {

    /**
     * Builds a status-only model in which the identifiers stay null, authenticators are empty
     * rather than null, and no upgrade is required.
     */
    constructor(priviTorStatus: TfaState) : this(null, null, null, priviTorStatus, emptyList(), false)

}
