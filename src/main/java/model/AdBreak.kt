package model

import kotlin.time.Duration

/**
 * A VMAP ad break: when it plays, the kinds of ads it allows, its id, how often it repeats, its ad
 * source, its tracking events and the texts of its extensions.
 */
data class AdBreak(
    val time: TimeOffset,
    val allowedStates: List<AllowedState>,
    val breakId: String?,
    val repeatOffset: Duration?,
    val adSource: AdSource?,
    val trackingEvents: List<ContentSection>,
    val extensions: List<String>,
)
