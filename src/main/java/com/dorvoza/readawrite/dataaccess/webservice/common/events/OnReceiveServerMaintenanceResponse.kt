/*
 * Holds the message text of a server maintenance response as an event object.
 */
package com.dorvoza.readawrite.dataaccess.webservice.common.events

class OnReceiveServerMaintenanceResponse(val message: String)
