package com.dorvoza.readawrite.ui

import android.os.Bundle
import androidx.databinding.ViewDataBinding

/**
 * A [BaseDataBindingFragment] whose subclasses get the inflated binding non-null in
 * [onBindingCreated], and read it back later through [binding].
 */
abstract class BaseBindingFragment<T : ViewDataBinding> : BaseDataBindingFragment<T>() {

    abstract fun onBindingCreated(binding: T, savedInstanceState: Bundle?)

    final override fun bindViews(binding: T?, savedInstanceState: Bundle?) {
        binding?.let { onBindingCreated(it, savedInstanceState) }
    }
}
