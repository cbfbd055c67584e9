package com.dorvoza.readawrite.business.braberio

/**
 * The kind of a chat call message: a timed [NormalCall], a rejected call or a call with no response.
 */
typealias CallType = BrabeRioMessage

typealias RejectedCall = BrabeRioPlaceholderMessage

typealias NoResponseCall = BrabeRioEmptyMessage
