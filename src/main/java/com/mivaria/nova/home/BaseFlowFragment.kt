package com.mivaria.nova.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.navigation3.FlowFragment

/**
 * A flow's screen: its view comes from [fragmentBindingInflater], and its view models are built
 * with the fragment's arguments as their saved state, either for the whole flow (the activity
 * keeps them while the flow's screens come and go) or for this screen alone.
 */
abstract class BaseFlowFragment<VB : ViewBinding> : FlowFragment() {

    abstract val fragmentBindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> VB

    private var viewBinding: VB? = null

    /**
     * Throws when read before onCreateView or after onDestroyView.
     */
    val binding: VB
        get() = checkNotNull(viewBinding) { "${javaClass.simpleName} has no view" }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        fragmentBindingInflater(inflater, container, false).also { viewBinding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    protected inline fun <reified VM : ViewModel> flowFragmentViewModels(noinline arguments: () -> Bundle): Lazy<VM> =
        lazy {
            val activity = requireActivity()
            ViewModelProvider(activity, SavedStateViewModelFactory(activity.application, activity, arguments()))[VM::class.java]
        }

    protected inline fun <reified VM : ViewModel> viewModels(noinline arguments: () -> Bundle): Lazy<VM> =
        lazy {
            ViewModelProvider(this, SavedStateViewModelFactory(requireActivity().application, this, arguments()))[VM::class.java]
        }
}
