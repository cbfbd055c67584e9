package com.dorvoza.readawrite.ui.createnovel.chatnovel

/**
 * Handed to the chat editor's view for collaboration chapters in dev mode.
 */
class CollaborationDebugListener
