package com.mivaria.nova.login.twostepverification

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.GenericErrorBinding2 as Fragment2svGenericErrorBinding

/**
 * Creates the view binding for PriviTorFullPageErrorFragment. It is stateless, so one object is
 * shared.
 */
object PriviTorErrorInflater : (LayoutInflater, ViewGroup?, Boolean) -> Fragment2svGenericErrorBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): Fragment2svGenericErrorBinding {
        return Fragment2svGenericErrorBinding.inflate(inflater, container, attach)
    }
}
