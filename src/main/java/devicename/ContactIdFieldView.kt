package devicename

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.binding.EditDeviceNameBottomSheetBinding

/**
 * The 2SV set-up's edit-device-name sheet (view_2sv_edit_device_name_bottom_sheet): the current
 * name as the field's hint, a close icon, and Save handing the typed name to its listener.
 */
class ContactIdFieldView(context: Context) : FrameLayout(context) {

    private val binding = EditDeviceNameBottomSheetBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDeviceNameHint(deviceName: String) {
        binding.deviceNameInput.getInputField().hint = deviceName
    }

    fun setCloseButtonOnClick(onClose: () -> Unit) {
        binding.closeIcon.setOnClickListener { onClose() }
    }

    fun setSaveButtonOnClick(onSave: (String?) -> Unit) {
        binding.saveButton.setOnClickListener { onSave(binding.deviceNameInput.getText()?.toString()) }
    }

    fun showError(message: String) {
        binding.errorMessage.setText(message)
    }
}
