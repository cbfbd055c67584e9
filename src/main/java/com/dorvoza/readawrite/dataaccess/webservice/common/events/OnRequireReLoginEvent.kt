/*
 * Event class with no state, so its type alone is the signal.
 */
package com.dorvoza.readawrite.dataaccess.webservice.common.events

class OnRequireReLoginEvent
