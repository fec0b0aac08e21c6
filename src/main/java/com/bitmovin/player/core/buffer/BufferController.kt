package com.bitmovin.player.core.buffer

/** A source's buffer settings and levels (CoreSource.getBufferController). */
internal interface BufferController
