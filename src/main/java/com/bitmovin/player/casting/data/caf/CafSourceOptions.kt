package com.bitmovin.player.casting.data.caf

/**
 * The receiver's source options in a media info's custom data: whether segment requests ([withCredentials]) and
 * manifest requests ([manifestWithCredentials]) are sent with credentials. Written by `CafSourceOptionsSerializer`.
 */
data class CafSourceOptions(
    val withCredentials: Boolean,
    val manifestWithCredentials: Boolean,
)
