/*
 * Inflates the what-is-pass layout through data binding and closes the dialog from its action
 * button.
 */
package com.dorvoza.readawrite.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.binding.ButtonRowBinding4
import com.dorvoza.readawrite.R

/** Explains what a pass is (fragment_what_is_pass); its button closes it. */
class WhatIsPassDialogFragment : DialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to container here: the fragment framework attaches the returned root
        // itself.
        val binding = DataBindingUtil.inflate<ButtonRowBinding4>(inflater, R.layout.fragment_what_is_pass, container, false)
        binding.actionButton.setOnClickListener { dismiss() }
        return binding.root
    }
}
