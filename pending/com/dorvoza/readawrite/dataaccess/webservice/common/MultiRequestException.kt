package com.dorvoza.readawrite.dataaccess.webservice.common

import java.io.IOException

import r7.m_2

/**
 * IOException subclass so network-layer callers can catch it; status may be null.
 */
class MultiRequestException(message: String, val status: m_2?) : IOException(message)
