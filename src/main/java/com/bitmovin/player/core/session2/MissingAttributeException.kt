/*
 * An IllegalStateException naming the absent attribute, so parseStreamInfo's catch reports it.
 */
package com.bitmovin.player.core.session2

public data class MissingAttributeException(
    private val attribute: String,
) : IllegalStateException("Missing required attribute $attribute")
