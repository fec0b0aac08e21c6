/*
 * Extends media3's composite loader with a per-track-type index, so buffered and buffer-start
 * positions can be read for audio or video alone, and lets buffer reevaluation be switched off.
 * Both constructors pass loaders and their track types to the superclass. The index is then built
 * once from the superclass's loadersWithTrackTypes. Lookups for a type that no loader carries fall
 * back to the position of the whole composite.
 */
package com.bitmovin.player.core.source2

import android.util.SparseArray
import androidx.media3.common.C
import androidx.media3.exoplayer.hls.HlsSampleStreamWrapper
import androidx.media3.exoplayer.source.CompositeSequenceableLoader
import androidx.media3.exoplayer.source.SequenceableLoader
import androidx.media3.exoplayer.source.chunk.ChunkSampleStream

/**
 * A [CompositeSequenceableLoader] that is `track type` aware and keeps track of buffer positions for specific track types.
 */
internal class CompositeLoader : CompositeSequenceableLoader {
    /**
     * Maps a track type to every loader wrapper that lists it. A loader with several types appears
     * in several lists.
     */
    private val trackTypeLoaders =
        SparseArray<MutableList<SequenceableLoaderWithTrackTypes>>()

    /**
     * Public and mutable. The factory sets it right after construction.
     */
    var rebufferingAllowed = true

    /**
     * The vararg form derives one track type per loader from chunk or HLS stream wrappers. Any
     * other loader is indexed only under TRACK_TYPE_UNKNOWN.
     */
    constructor(vararg loaders: SequenceableLoader) : this(
        loaders.toList(),
        loaders.map {
            listOf(
                when (it) {
                    is ChunkSampleStream<*> -> it.primaryTrackType
                    is HlsSampleStreamWrapper -> it.primaryTrackType
                    else -> C.TRACK_TYPE_UNKNOWN
                }
            )
        }.toList()
    )

    internal constructor(
        loaders: List<SequenceableLoader>,
        loaderTrackTypes: List<List<Int>>
    ) : super(loaders, loaderTrackTypes) {
        // Must run after the super call so that loadersWithTrackTypes is filled. The index is
        // never rebuilt afterwards.
        indexLoadersByTrackType()
    }

    fun getBufferedPositionUsForType(trackType: Int): Long {
        // A type with no indexed loaders falls back to the composite's overall buffered position,
        // not to C.TIME_UNSET.
        val loaders = trackTypeLoaders[trackType] ?: return bufferedPositionUs
        return loaders.bufferedPositionUs(Long.MAX_VALUE)
    }

    fun getBufferStartPositionUsForType(trackType: Int): Long {
        // Same fallback as above, using the composite's overall buffer start.
        val loaders = trackTypeLoaders[trackType] ?: return bufferStartPositionUs
        return loaders.bufferStartPositionUs(Long.MIN_VALUE)
    }

    fun getAudioBufferedPositionUs(): Long {
        return getBufferedPositionUsForType(C.TRACK_TYPE_AUDIO)
    }

    fun getVideoBufferedPositionUs(): Long {
        return getBufferedPositionUsForType(C.TRACK_TYPE_VIDEO)
    }

    fun getAudioBufferStartPositionUs(): Long {
        return getBufferStartPositionUsForType(C.TRACK_TYPE_AUDIO)
    }

    fun getVideoBufferStartPositionUs(): Long {
        return getBufferStartPositionUsForType(C.TRACK_TYPE_VIDEO)
    }

    private fun indexLoadersByTrackType() {
        // The read-then-put sequence creates a list on first sight of a type and appends to it
        // after that.
        loadersWithTrackTypes.forEach { loaderWithTracks ->
            loaderWithTracks.trackTypes.forEach { trackType ->
                (trackTypeLoaders[trackType] ?: mutableListOf())
                    .apply {
                        add(loaderWithTracks)
                    }
                    .also {
                        trackTypeLoaders.put(trackType, it)
                    }
            }
        }
    }

    override fun reevaluateBuffer(positionUs: Long) {
        // When false, the call is dropped entirely, so no loader gets the chance to discard
        // already buffered media.
        if (!rebufferingAllowed) return

        super.reevaluateBuffer(positionUs)
    }
}
