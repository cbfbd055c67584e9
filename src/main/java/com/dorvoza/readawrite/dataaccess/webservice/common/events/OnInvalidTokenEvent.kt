package com.dorvoza.readawrite.dataaccess.webservice.common.events

/**
 * Event posted when the server rejects the session token; it carries the message to show.
 */
class OnInvalidTokenEvent(val message: String?)
