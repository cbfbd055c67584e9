/*
 * DialogFragment base that inflates the data-binding layout named by getLayoutId and keeps the
 * binding. It pads the root by the top and bottom insets. In onViewCreated it passes the binding
 * to onBindingCreated.
 */
package com.dorvoza.readawrite.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import app.ui.util.inflateFragmentBinding
import app.utils.setInsetsListener

abstract class BaseBindingDialogFragment<T : ViewDataBinding> : DialogFragment() {
    /**
     * Set in onCreateView. onBindingCreated runs only when it is non-null.
     */
    private var binding: T? = null

    protected fun getBinding() = binding

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    abstract fun onBindingCreated(binding: T, savedInstanceState: Bundle?)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflateFragmentBinding<T>(
            layoutId = getLayoutId(),
            parent = container,
        ).apply {
            // Horizontal padding is forced to 0 and initialPadding is not used, so any padding
            // from the layout is replaced.
            root.setInsetsListener { view, insets, initialPadding ->
                view.setPadding(0, insets.top, 0, insets.bottom)
            }
            binding = this
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let {
            onBindingCreated(it, savedInstanceState)
        }
    }
}
