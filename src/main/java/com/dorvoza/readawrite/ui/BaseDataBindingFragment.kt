/*
 * Fragment base that inflates the data-binding layout named by getLayoutId in onCreateView and
 * stores it in binding. In onViewCreated it sets the binding's lifecycle owner and calls
 * bindViews. Subclasses overriding onViewCreated must call super, or bindViews never runs.
 */
package com.dorvoza.readawrite.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.ui.util.inflateFragmentBinding

/**
 * A generic [Fragment] that inflates a layout for that [binding] is created from.
 */
abstract class BaseDataBindingFragment<T : ViewDataBinding> : Fragment() {
    protected var binding: T? = null
        private set

    @LayoutRes
    protected abstract fun getLayoutId(): Int

    abstract fun bindViews(binding: T?, savedInstanceState: Bundle?)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflateFragmentBinding<T>(
            layoutId = getLayoutId(),
            parent = container,
        )?.apply {
            binding = this
        }?.root
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.apply {
            // With the fragment as lifecycleOwner, LiveData used in binding expressions updates
            // the views while the fragment is active.
            lifecycleOwner = this@BaseDataBindingFragment
            bindViews(this, savedInstanceState)
        }
    }

}
