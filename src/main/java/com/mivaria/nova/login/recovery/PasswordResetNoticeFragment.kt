/*
 * Notice screen shown before a password reset. It records the view when created, then offers two
 * choices: continue to the web password recovery flow, or return to sign-in. Both are recorded
 * through the presenter. The presenter class and binding inflater are supplied to the base
 * authenticator fragment, which builds them.
 */
package com.mivaria.nova.login.recovery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth4.BaseAuthenticatorFragment
import app.navigator.destination.PriviTorFlowRoute
import app.transactions.PasswordResetNoticePresenter
import app.ui.binding.PasswordRecoveryNoticeBinding

internal class PasswordResetNoticeFragment : BaseAuthenticatorFragment<PasswordResetNoticePresenter, PasswordRecoveryNoticeBinding>() {
    private val screenName = "password reset"
    override val screenTitle: String get() {
        return screenName
    }

    override val presenterClass: Class<PasswordResetNoticePresenter> get() {
        return PasswordResetNoticePresenter::class.java
    }

    override val bindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, PasswordRecoveryNoticeBinding> get() {
        return PasswordRecoveryNoticeBinding::inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Logged on every view creation, so it repeats after configuration changes.
        presenter.trackPasswordResetView()
        binding.positiveButton.setOnClickListener {
            navigate(PriviTorFlowRoute.PASSWORD_RECOVERY_WEB)
        }
        binding.negativeButton.setOnClickListener {
            // Only the return choice is tracked, and only after navigation to sign-in has been
            // requested.
            authenticator.returnToSignIn()
            presenter.trackPasswordResetReturn()
        }
    }
}
