package com.mivaria.nova.login.remember

import android.view.LayoutInflater
import android.view.ViewGroup
import databinding.FragmentRememberMeBinding

/**
 * Creates the view binding for RememberMeFragment. It is stateless, so one shared object is
 * enough.
 */
internal object RememberMeInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentRememberMeBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attach: Boolean): FragmentRememberMeBinding =
            FragmentRememberMeBinding.inflate(inflater, container, attach)
}
