/*
 * Wraps a LocalImageMessage as a MetadataSource, keeping it private.
 */
package app.process

import metadata.LocalImageMessage
import sources.MetadataSource

class UserMetadataHolder(private val userMetadata: LocalImageMessage) : MetadataSource
