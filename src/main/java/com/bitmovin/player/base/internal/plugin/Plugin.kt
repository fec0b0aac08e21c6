package com.bitmovin.player.base.internal.plugin

/** A part that is kept on a player's or a source's [ExtensionPoint] and found there again by its class. */
interface Plugin
