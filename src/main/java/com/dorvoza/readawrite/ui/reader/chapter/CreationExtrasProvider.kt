/*
 * Returns the given producer's extras when a producer exists. Otherwise it returns the activity's
 * default view model creation extras, and requireActivity() throws if the fragment is detached.
 */
package com.dorvoza.readawrite.ui.reader.chapter

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
