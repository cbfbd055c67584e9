package com.dorvoza.readawrite.ui.melridor.chatnovel

/**
 * Handed to the chat editor's view for collaboration chapters in dev mode.
 */
class CollaborationDebugListener
