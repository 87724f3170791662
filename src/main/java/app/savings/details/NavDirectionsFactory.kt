package app.savings.details

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import app.mfa.Directions
import app.searchhelp.AccountInfoType
import bwa.navigation.BwaFragmentDirections

/**
 * Factory object for creating NavDirections instances.
 */
object NavDirectionsFactory {
    
    /**
     * Creates NavDirections for tooltip navigation.
     *
     * @param tooltipType the tooltip whose value is passed on
     * @param authKey the auth key; null is passed on as an empty string
     * @return NavDirections instance for tooltip navigation
     */
    fun buildTooltipDirections(
        tooltipType: AccountInfoType,
        authKey: String? = "",
    ): NavDirections {
        return Directions.actionToTooltip(
            resourceType = tooltipType.value,
            height = authKey ?: ""
        )
    }

    /**
     * Creates tooltip NavDirections with an empty auth key.
     */
    fun buildDefaultTooltipDirections(
        tooltipType: AccountInfoType
    ): NavDirections {
        // Leaves authKey at its default, so the tooltip receives an empty string.
        return buildTooltipDirections(
            tooltipType = tooltipType
        )
    }

    /**
     * Creates NavDirections for the deep link screen.
     * Null account ids, title and source are passed on as empty strings.
     */
    fun buildDeeplinkDirections(
        fromQuickActions: Boolean,
        fromAccountId: String?,
        toAccountId: String?,
        customTitle: String?,
        deeplinkSource: String?
    ): NavDirections {
        return BwaFragmentDirections.toBwaFragment(
            fromAccountId = fromAccountId ?: "",
            toAccountId = toAccountId ?: "",
            source = deeplinkSource ?: "",
            isFromQuickActions = fromQuickActions,
            customTitle = customTitle ?: ""
        )
    }

    /**
     * A null bundle becomes an empty one, so fromBundle always receives a Bundle.
     */
    fun tooltipArgsFromBundle(bundle: Bundle?): MpsaFragmentArgs {
        return MpsaFragmentArgs.fromBundle(bundle ?: bundleOf())
    }

    fun buildAccountDetailsDirections(
        accountId: String?,
        accountNumber: String?,
        resourceType: String?
    ): NavDirections {
        // Unlike buildDeeplinkDirections, nulls here pass through unchanged rather than becoming
        // empty strings.
        return MpsaFragmentDirections.actionMpsaFragment(
            accountId = accountId,
            shortAccountNumber = accountNumber,
            resourceType = resourceType
        )
    }

    /**
     * An empty bundle yields args with all three fields null.
     */
    fun mpsaTutorialArgsFromBundle(bundle: Bundle?): MpsaTutorialFragmentArgs {
        return MpsaTutorialFragmentArgs.fromBundle(bundle ?: bundleOf())
    }
}
