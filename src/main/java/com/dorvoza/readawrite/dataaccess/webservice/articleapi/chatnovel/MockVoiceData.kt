/*
 * Data holder pairing a nullable message with a nullable time.
 */
package com.dorvoza.readawrite.dataaccess.webservice.articleapi.chatnovel

data class MockVoiceData(val message: String?, val time: String?)
