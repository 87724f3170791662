package app.bundle

import android.os.Bundle
import androidx.core.os.bundleOf
import app.contribution.MakeAContributionFragmentArgs
import withdrawal.nav.MakeAWithdrawalFragmentArgs as MakeAWithdrawalArgs

/**
 * Parses nullable argument bundles into scene-specific navigation args,
 * falling back to an empty bundle when none is given.
 */
internal object BundleMapper {

    /**
     * A null bundle is replaced with an empty one, so fromBundle never receives null.
     */
    fun parseTransferRequest(bundle: Bundle?) =
        MakeAContributionFragmentArgs.fromBundle(
            bundle ?: bundleOf()
        )

    fun parseSessionRequest(bundle: Bundle?) =
        MakeAWithdrawalArgs.fromBundle(
            bundle ?: bundleOf()
        )
}
