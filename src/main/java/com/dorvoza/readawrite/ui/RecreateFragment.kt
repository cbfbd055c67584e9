/*
 * Shows one button that recreates the host activity, and pads the fragment's root view by the
 * system bar insets so the content keeps clear of the bars.
 */
package com.dorvoza.readawrite.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.ButtonBinding5
import androidx.core.graphics.Insets
import app.utils.InitialPadding
import app.utils.setInsetsListener

class RecreateFragment : Fragment() {
    private fun onRecreateClick(view: View) {
        // activity is null when the fragment is not attached, and then the click does nothing.
        activity?.recreate()
    }

    private fun applyWindowInsets(
        v: View,
        bars: Insets,
        initialPadding: InitialPadding
    ) {
        // Applies only the top and bottom bar insets; horizontal padding is set to zero and the
        // initial padding passed in is not used.
        v.setPadding(0, bars.top, 0, bars.bottom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        val binding = DataBindingUtil.inflate<ButtonBinding5>(
            inflater,
            2131558824,
            group,
            false
        )
        binding.actionButton.setOnClickListener(::onRecreateClick)
        binding.root.setInsetsListener(false) { v, bars, initialPadding ->
            applyWindowInsets(v, bars, initialPadding)
        }
        return binding.root
    }
}
