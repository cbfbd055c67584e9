package com.dorvoza.readawrite.ui.reader.chapter

import android.content.Intent
import app.ui.util.getFragmentManagerOrNull

/**
 * Returns null when getFragmentManagerOrNull yields null. Otherwise the chain runs immediately,
 * and id!! throws if the host is not NewChapterReaderActivity or has no binding.
 */
class ChatShareFragmentIdResolver(
    private val fragment: NewChapterReaderViewFragment,
    private val intent: Intent
) : Function0<Int?> {
    override fun invoke(): Int? {
        return getFragmentManagerOrNull(fragment)?.beginTransaction()?.let { tx ->
            val activity = fragment.requireActivity() as? NewChapterReaderActivity
            // The container view of the hosting activity is required here.
            val id = activity?.binding?.frameView?.id
            // The same string is the fragment's tag and its back stack entry, so renaming one alone
            // makes them disagree.
            tx.add(id!!, ChapterFragment.newInstance(intent), "BrabeRioShareImageFragment").addToBackStack("BrabeRioShareImageFragment").commit()
        }
    }
}
