/*
 * Shows a dialog fragment that renders an OnBoardingConfirmationConfig through data binding. show
 * packs the config into the arguments bundle and stores the dismiss callback on the instance
 * before displaying it. onCreateView reads the config back and binds it together with two click
 * handlers. Both the call-to-action and close handlers dismiss the dialog and then run the
 * callback.
 */
package app.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.bindings.PillCardBinding
import app.di.resources.LayoutIds
import app.di.resources.StyleIds
import app.log.Logger2
import extensions.setDialogWidthPercent

class OnBoardingConfirmationDialog : DialogFragment() {

    /**
     * Held only in this field and not in the arguments, so it carries a caller's value only when
     * the instance was created through show.
     */
    private var onDismiss: () -> Unit = {}
    override fun getTheme(): Int {
        return StyleIds.onBoardingDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: PillCardBinding = DataBindingUtil.inflate(
            inflater,
            LayoutIds.ON_BOARDING_CONFIRMATION_DIALOG,
            container,
            false
        )
        val cfg = arguments?.getParcelable<OnBoardingConfirmationConfig>("OnBoardingConfirmationDialogConfig")
        if (cfg != null) {
            binding.setItem(OnBoardingConfirmationParams(
                cfg,
                {
                    dismiss()
                    onDismiss()
                },
                {
                    dismiss()
                    onDismiss()
                }
            ))
        } else {
            // Without a config, the layout is returned with no item bound.
            Logger2.d("No Config found")
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here, once the view exists, with 92 as the percent value.
        setDialogWidthPercent(this, 92)
    }

    companion object {
        fun show(
            config: OnBoardingConfirmationConfig,
            fragmentManager: FragmentManager,
            onDismiss: () -> Unit = {}
        ) {
            val dialog = OnBoardingConfirmationDialog()
            val args = Bundle()
            args.putParcelable("OnBoardingConfirmationDialogConfig", config)
            dialog.arguments = args
            dialog.onDismiss = onDismiss
            dialog.show(fragmentManager, "OnBoardingConfirmationTag")
        }
    }
}
