package com.dorvoza.readawrite.ui.reader.chapter


/** Told when the text-to-speech script of the chapter is ready. */
interface TtsListener {
    fun onTtsScriptReady()
}
