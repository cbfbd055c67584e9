package com.dorvoza.readawrite.business.plus

/**
 * Posted on the event bus when the app's version information changes, so that screens check
 * again for an update.
 */
class AppVerEvent
