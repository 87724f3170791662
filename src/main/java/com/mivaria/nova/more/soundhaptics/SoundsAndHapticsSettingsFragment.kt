/*
 * Binds two on/off switches, one for haptics and one for sounds, to a CanvasPresenter through the
 * CanvasView callbacks. The paired show and hide callbacks set each switch's label and checked
 * state: showRulers and hideRulers drive hapticsSwitch, while showGrid and hideGrid drive
 * soundsSwitch. refreshCanvas and resetZoom style and reveal those switches and attach click
 * listeners that report the checked state through setRulersEnabled and setGridEnabled. clearCanvas
 * sets the screen title.
 */
package com.mivaria.nova.more.soundhaptics

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import app.canvas.CanvasPresenter
import app.canvas.CanvasView
import com.mivaria.banking.R
import app.ui.binding.SoundAndHapticSettingsBinding as FragmentSoundAndHapticsSettingsBinding
import app.fonts.AppFonts
import app.ui2.BaseFragment

/**
 * Fragment to show sound and haptics toggle button options
 */
@StabilityInferred(parameters = 0)
class SoundsAndHapticsSettingsFragment : BaseFragment<CanvasPresenter, FragmentSoundAndHapticsSettingsBinding>(), CanvasView {

    override val presenterClass: Class<CanvasPresenter> = CanvasPresenter::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentSoundAndHapticsSettingsBinding
        get() = FragmentSoundAndHapticsSettingsBinding::inflate

    override fun showRulers() {
        binding.hapticsSwitch.run {
            setText(R.string.sound_and_haptics_settings_vibrations_enabled)
            isChecked = true
        }
    }

    override fun showGrid() {
        binding.soundsSwitch.run {
            setText(R.string.sound_and_haptics_settings_sound_enabled)
            isChecked = true
        }
    }

    override fun hideGrid() {
        binding.soundsSwitch.run {
            setText(R.string.sound_and_haptics_settings_sound_disabled)
            isChecked = false
        }
    }

    override fun hideRulers() {
        binding.hapticsSwitch.run {
            setText(R.string.sound_and_haptics_settings_vibrations_disabled)
            isChecked = false
        }
    }

    override fun refreshCanvas() {
        binding.hapticsSwitch.apply {
            typeface = AppFonts.getRegularFont(context)
            visibility = View.VISIBLE
            // isChecked is read inside the listener, so the presenter gets the switch's state at
            // click time rather than at setup time.
            setOnClickListener {
                presenter.setRulersEnabled(isChecked)
            }
        }
    }

    override fun resetZoom() {
        binding.soundsSwitch.apply {
            typeface = AppFonts.getRegularFont(context)
            visibility = View.VISIBLE
            // Sounds map to the presenter's grid setting, just as haptics map to its rulers
            // setting.
            setOnClickListener {
                presenter.setGridEnabled(isChecked)
            }
        }
    }

    override fun clearCanvas() {
        binding.titleBar.setTitleBarTextRes(R.string.sound_and_haptics_settings_title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is told only after the base class has finished its own view setup.
        presenter.onViewCreated()
    }
}
