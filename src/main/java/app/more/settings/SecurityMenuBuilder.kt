/*
 * Builds the compose items for the security menu: a login card and a security card, joined by a 16
 * dp spacer. The login card holds biometrics, username and password; the security card holds
 * two-step verification and security questions. Building the menu logs a screen event, and each
 * row's click logs its own event before calling the caller's callback. Which rows appear depends
 * on session feature settings and on the two-step repository's registration flag and eligibility,
 * all read at build time.
 */
package app.more.settings

import androidx.compose.ui.unit.dp
import app.biometrics.BiometricsUtil
import app.errors6.ErrorDictionary
import app.more.MoreAnalytics
import app.session4.SessionState
import app.twostep.ChannelType
import app.twostep.TwoStepPushRepository as PriviTorUtils
import app.ui.layout.ListItemPosition
import compose.item.ComposeItem
import compose.item.DividerItem
import compose.item.SpacerItem
import compose.item.TextItem
import compose.item.TextListItem
import compose.item.withDividers
import compose.item.withEdgeDividers
import com.mivaria.banking.R
import privitor.TfaState
import privitor.PriviTorStatusUiModel
import ui.compose.DpInsets
import ui.compose.TextType
import ui.extensions.buildAnnotatedString

class SecurityMenuBuilder(
    private val analytics: MoreAnalytics,
    private val biometricsUtil: BiometricsUtil,
    private val priviTorUtils: PriviTorUtils,
    private val errorDictionaryMapper: ErrorDictionary
) {

    /**
     * Every call logs trackPrivacySecurityScreen again, so each rebuild of the list sends another
     * screen event.
     */
    fun buildSecurityMenu(
        onManageFingerprintsClick: () -> Unit,
        onManageUsernameClick: () -> Unit,
        onUpdatePasswordClick: () -> Unit,
        onTwoStepVerificationClick: (PriviTorStatusUiModel) -> Unit,
        onChangeSecurityQuestionsClick: () -> Unit
    ): List<ComposeItem> {
        analytics.trackPrivacySecurityScreen()

        // The result is the login section, then the spacer, then the security section, with edge
        // dividers applied to each section on its own.
        return buildAccountSecuritySection(onManageFingerprintsClick, onManageUsernameClick,
            onUpdatePasswordClick).withEdgeDividers()
            .plus(SpacerItem(height = 16.dp))
            .plus(buildPriviTorAndRecoverySection(onTwoStepVerificationClick,
                onChangeSecurityQuestionsClick).withEdgeDividers())
    }


    private fun buildAccountSecuritySection(
        onManageFingerprintsClick: () -> Unit,
        onManageUsernameClick: () -> Unit,
        onUpdatePasswordClick: () -> Unit
    ): List<ComposeItem> {
        return buildList {
            // The header row has no onClick; only the rows below it are clickable.
            add(
                TextListItem(
                    title = TextItem(R.string.more_login_title, TextType.BODY1),
                    cardDetails = ListItemPosition(isFirst = true),
                    endIcon = R.drawable.ic_more_login
                )
            )

            val dividerInsets = DpInsets(start = 24.dp)

            // filterNotNull removes the biometrics row when the session may not view security
            // settings. Username and password then remain, in that order.
            val accountSecurityItems = listOf(
                buildBiometricsItem(onManageFingerprintsClick),
                buildUpdateUsernameItem(onManageUsernameClick),
                buildUpdatePasswordItem(onUpdatePasswordClick)
            ).filterNotNull()

            addAll(accountSecurityItems.withDividers(dividerInsets, cardDivider = true))
        }
    }


    private fun buildPriviTorAndRecoverySection(
        onTwoStepVerificationClick: (PriviTorStatusUiModel) -> Unit,
        onChangeSecurityQuestionsClick: () -> Unit
    ): List<ComposeItem> {
        return buildList {
            // Header
            add(
                TextListItem(
                    title = TextItem(R.string.more_security_title, TextType.BODY1),
                    cardDetails = ListItemPosition(isFirst = true),
                    endIcon = R.drawable.icon_login_security
                )
            )

            // Two-Step Verification Item
            if (priviTorUtils.isRegistrationFlowEnabled()) {
                // This row is added only when isRegistrationFlowEnabled() is true; its subtitle
                // changes with eligibility.
                add(buildTwoStepVerificationItem(priviTorUtils, onTwoStepVerificationClick))
            }

            // Change Security Questions Item
            if (priviTorUtils.eligibility != TfaState.REGISTERED) {
                // This divider and the security question row appear whenever eligibility is not
                // REGISTERED, a null eligibility included. For example, when eligibility is
                // REGISTERED the card holds only the header and, if enabled, the two-step row.
                add(DividerItem(padding = DpInsets(start = 24.dp), isCardDivider = true))
                add(buildChangeSecurityQuestionItem(onChangeSecurityQuestionsClick))
            }
        }
    }


    /**
     * A click logs the update-username event before running the caller's action.
     */
    private fun buildUpdateUsernameItem(onManageUsernameClick: () -> Unit) = TextListItem(
        title = TextItem(R.string.more_privacy_security_update_username_title, TextType.SUBTITLE2),
        cardDetails = ListItemPosition(isFirst = true),
        subTitle = TextItem(R.string.more_privacy_security_update_username_description, TextType.CAPTION),
        endIcon = R.drawable.icon_chevron_right_blue,
        onClick = {
            analytics.trackUpdateUsername()
            onManageUsernameClick.invoke()
        }
    )

    /**
     * A click logs the update-password event before running the caller's action.
     */
    private fun buildUpdatePasswordItem(onUpdatePasswordClick: () -> Unit) = TextListItem(
        title = TextItem(R.string.more_privacy_security_update_password_title, TextType.SUBTITLE2),
        cardDetails = ListItemPosition(isFirst = true),
        subTitle = TextItem(R.string.more_privacy_security_update_password_description, TextType.CAPTION),
        endIcon = R.drawable.icon_chevron_right_blue,
        onClick = {
            analytics.trackUpdatePassword()
            onUpdatePasswordClick.invoke()
        }
    )

    /**
     * The title comes from the error dictionary under a fixed key, with a string resource as
     * fallback. The subtitle uses the activated text only when eligibility is REGISTERED. The
     * state passed on click is resolved at click time, not at build time.
     */
    private fun buildTwoStepVerificationItem(
        priviTorUtils: PriviTorUtils,
        onTwoStepVerificationClick: (PriviTorStatusUiModel) -> Unit,
    ) = TextListItem(
        title = TextItem(
            errorDictionaryMapper.buildAnnotatedString(
                key = "2SV.securitymenu.2SVmenu.title",
                fallback = R.string.two_step_verification
            ),
            TextType.SUBTITLE2
        ),
        cardDetails = ListItemPosition(isFirst = true),
        subTitle = TextItem(
            if (TfaState.REGISTERED == priviTorUtils.eligibility)
                R.string.more_privacy_security_2sv_description_activated
            else
                R.string.more_privacy_security_2sv_description,
            TextType.CAPTION
        ),
        endIcon = R.drawable.icon_chevron_right_blue,
        onClick = {
            analytics.trackTwoStepVerification()
            onTwoStepVerificationClick.invoke(resolvePriviTorState())
        }
    )

    /**
     * A null eligibility maps to ENROLL_REQUIRED. Otherwise the model wraps the current
     * eligibility, and the repository's channel is first set to ORGANIC. That write changes shared
     * repository state before the caller's callback runs.
     */
    private fun resolvePriviTorState(): PriviTorStatusUiModel {
        val tfaState = priviTorUtils.eligibility
        return if (tfaState != null) {
            priviTorUtils.channel = ChannelType.ORGANIC
            PriviTorStatusUiModel(tfaState)
        } else {
            PriviTorStatusUiModel(TfaState.ENROLL_REQUIRED)
        }
    }

    /**
     * A click logs the security questions event before running the caller's action.
     */
    private fun buildChangeSecurityQuestionItem(onChangeSecurityQuestionsClick: () -> Unit) = TextListItem(
        title = TextItem(R.string.more_privacy_security_change_security_question_title, TextType.SUBTITLE2),
        cardDetails = ListItemPosition(isFirst = true),
        subTitle = TextItem(R.string.more_privacy_security_change_security_question_description, TextType.CAPTION),
        endIcon = R.drawable.icon_chevron_right_blue,
        onClick = {
            analytics.trackChangeSecurityQuestions()
            onChangeSecurityQuestionsClick.invoke()
        }
    )

    /**
     * This returns null when session feature settings deny security settings, and
     * buildAccountSecuritySection filters that null out.
     */
    private fun buildBiometricsItem(
        onManageFingerprintsClick: () -> Unit
    ): TextListItem? {

        val canViewSecuritySettings =
            SessionState.featureSettings.canViewSecuritySettings()

        if (!canViewSecuritySettings) return null

        // isFaceUnlockSupported is checked three times. Title and subtitle reflect its value at
        // build time, while the analytics choice reflects its value at click time.
        return TextListItem(
            title = TextItem(
                if (biometricsUtil.isFaceUnlockSupported()) {
                    R.string.more_privacy_security_manage_face_title
                } else {
                    R.string.more_privacy_security_manage_fingerprints_title
                },
                TextType.SUBTITLE2
            ),
            cardDetails = ListItemPosition(isFirst = true),
            subTitle = TextItem(
                if (biometricsUtil.isFaceUnlockSupported()) {
                    R.string.more_privacy_security_manage_face_description
                } else {
                    R.string.more_privacy_security_manage_fingerprints_description
                },
                TextType.CAPTION
            ),
            endIcon = R.drawable.icon_chevron_right_blue,
            onClick = {

                if (biometricsUtil.isFaceUnlockSupported()) {
                    analytics.trackFaceUnlock()
                } else {
                    analytics.trackFingerprint()
                }

                onManageFingerprintsClick.invoke()
            }
        )
    }
}
