/*
 * Wraps the transfer binding's static inflate in a Function3 object. Code that expects an inflate
 * lambda can then take this single shared instance.
 */
package app.di.factory

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding.TransferBinding as FragmentTransferBinding

// Function reference to FragmentTransferBinding.inflate, used to create the transfer screen binding.
private object FragmentInflater : Function3<LayoutInflater, ViewGroup?, Boolean, FragmentTransferBinding> {
    /**
     * Passes all three arguments through unchanged. With a null parent, attachToParent cannot
     * attach anything.
     */
    override operator fun invoke(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): FragmentTransferBinding {
        return FragmentTransferBinding.inflate(inflater, parent, attachToParent)
    }
}
