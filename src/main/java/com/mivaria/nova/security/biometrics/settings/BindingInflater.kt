/*
 * Supplies a single shared function object that inflates the biometrics settings binding, passing
 * the inflater, optional parent and attach flag straight through.
 */
package com.mivaria.nova.security.biometrics.settings

import android.view.LayoutInflater
import android.view.ViewGroup

import app.ui.binding.BiometricsSettingsBinding

internal object BindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> BiometricsSettingsBinding {
    override fun invoke(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): BiometricsSettingsBinding {
        return BiometricsSettingsBinding.inflate(inflater, container, attachToRoot)
    }

}
