/*
 * Ties each SSO hard-stop error code to the string resources for its message and title.
 */
package sso.errors

import androidx.annotation.StringRes
import com.mivaria.banking.R

/**
 * The message resource comes first and the title second, so each constant must list its resources
 * in that order.
 */
enum class SsoHardStopError(@StringRes val msg: Int, @StringRes val title: Int) {

    ORBT1(R.string.akyce_sso_hard_stop_orbt1_error_message, R.string.akyce_sso_hard_stop_orbt1_error_title),
    ORBT2(R.string.akyce_sso_hard_stop_orbt2_error_message, R.string.akyce_sso_hard_stop_orbt2_error_title),
    ORBT3(R.string.akyce_sso_hard_stop_orbt3_error_message, R.string.akyce_sso_hard_stop_orbt3_error_title)

}
