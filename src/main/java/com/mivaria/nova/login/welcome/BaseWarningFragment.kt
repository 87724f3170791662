/*
 * Base for warning screens built on the root-warning layout: it inflates that binding and, once
 * the view exists, calls populateContent.
 */
package com.mivaria.nova.login.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.auth4.BaseAuthenticatorFragment
import app.ui.binding.RootWarningBinding
import app.ui2.ViewPresenter

abstract class BaseWarningFragment :
        BaseAuthenticatorFragment<ViewPresenter<*>, RootWarningBinding>() {

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> RootWarningBinding =
            RootWarningBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        populateContent()
    }

    /**
     * It runs after super.onViewCreated, so binding is available to the subclass when it is
     * called.
     */
    abstract fun populateContent()

}
