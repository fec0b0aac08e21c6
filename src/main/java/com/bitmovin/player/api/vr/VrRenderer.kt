package com.bitmovin.player.api.vr

/** Renders the VR view; the player hands it to [VrApi.setVrRenderer]. */
interface VrRenderer
