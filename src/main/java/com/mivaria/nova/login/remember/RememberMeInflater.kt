/*
 * Stateless function object used as RememberMeFragment's bindingInflater. It forwards directly to
 * RememberMeBinding.inflate with the given parent and attach flag.
 */
package com.mivaria.nova.login.remember

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.RememberMeBinding

object RememberMeInflater : (LayoutInflater, ViewGroup?, Boolean) -> RememberMeBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): RememberMeBinding =
            RememberMeBinding.inflate(inflater, container, attach)
}
