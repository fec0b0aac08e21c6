/*
 * Keeps a list of selectable qualities for one track type in step with the player and applies
 * quality choices as track-selector overrides. Two listeners feed it; attach registers them and
 * dispose removes them. On track changes it picks the selected group of the track type. On
 * playlist transitions it picks the selected group whose selected tracks have a supported mime
 * type. Either path stores the group and rebuilds the qualities through updateQualities.
 * selectQuality reads that list, writes an override (or clears it for "auto") and reports the
 * change through onQualityChanged, while subclasses supply quality creation and mime-type checks.
 */
package com.bitmovin.player.core.tracks

import android.util.Pair
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.Quality
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.dispatch.DispatchListener
import com.bitmovin.player.core.drm2.PlayerApi
import com.bitmovin.player.core.playback.CoreSource
import com.bitmovin.player.core.playback.PlayerConfigService
import com.bitmovin.player.core.playback.SourceList
import com.bitmovin.player.core.license.QualitySelectionHelper
import com.bitmovin.player.core.util.equalsSafe
import java.util.UUID

/**
 * trackType is compared with Tracks.Group.type and with renderer types, so it must be a
 * C.TRACK_TYPE_* value. defaultQuality is the selection restored by reset and by an "auto"
 * request.
 */
internal abstract class AbstractQualitySelector<T : Quality>(
    private val trackType: Int,
    private val defaultQuality: T,
    protected val eventBus: DispatchListener,
    protected val sourceProvider: SourceList,
    protected val qualityProvider: PlayerConfigService,
    protected val playerAdapter: PlayerApi,
    protected val trackSelector: DefaultTrackSelector,
) : Disposable {
    /**
     * The group whose qualities were last built. Each new group is compared against it so that an
     * unchanged group does not rebuild the list.
     */
    protected var selectedTrackGroup: TrackGroup? = null
    /**
     * Within this class it changes only through reset or setSelectedQuality, and only the latter
     * notifies subclasses.
     */
    protected var selectedQuality: T? = null
    /**
     * Set last in dispose; afterwards updateTrackGroup ignores playlist transitions.
     */
    private var disposed = false

    private val playlistTransitionListener = EventListener<PlayerEvent.PlaylistTransition> {
        onPlaylistTransition(it)
    }

    private val analyticsListener = object : AnalyticsListener {
        override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {
            // Takes the first selected group of this track type. When none is selected the result
            // is null, which empties the qualities.
            val newTrackGroup = tracks.groups
                .firstOrNull { it.type == trackType && it.isSelected }
                ?.mediaTrackGroup

            if (!selectedTrackGroup.equalsSafe(newTrackGroup)) {
                selectedTrackGroup = newTrackGroup
                updateQualities(newTrackGroup)
            }
        }
    }

    protected open var qualities: MutableList<T> = mutableListOf()

    /**
     * reset runs before onInitialize, so a subclass hook starts from the default quality and an
     * empty list.
     */
    init {
        reset()
        onInitialize()
    }

    abstract fun getQualityForFormat(format: Format): T

    abstract fun createQualityForLabel(quality: T, label: String?): T

    /**
     * Builds the subclass quality and resolves its label against the active source's config. When
     * that label differs, a copy with the new label is returned; otherwise the same object is
     * returned.
     */
    fun Format.toQuality(): T {
        val quality = getQualityForFormat(this)

        // If the label has changed, clone the quality object with the new label.
        val resolvedLabel = QualitySelectionHelper.resolveLabel(
            config = sourceProvider.activeSource?.config,
            quality = quality,
        )
        return if (!resolvedLabel.equalsSafe(quality.label)) {
            createQualityForLabel(quality, resolvedLabel)
        } else {
            quality
        }
    }

    /**
     * Rebuilds qualities from each track of the group that the renderer handles; unhandled tracks
     * go to onTrackFormatChanged instead. A null group empties the list. With no mapped track info
     * yet, it returns and keeps the old list, even though callers have already stored the new
     * group. Example: a three-track group whose second track is unhandled yields two qualities and
     * one onTrackFormatChanged call.
     */
    fun updateQualities(selectedTrackGroup: TrackGroup?) {
        val newQualities = mutableListOf<T>()

        if (selectedTrackGroup == null) {
            qualities = newQualities
            return
        }

        val currentMappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return
        for (index in 0 until selectedTrackGroup.length) {
            val format = selectedTrackGroup.getFormat(index)
            if (
                !isTrackSupported(
                    currentMappedTrackInfo,
                    selectedTrackGroup,
                    index,
                )
            ) {
                onTrackFormatChanged(
                    source = sourceProvider.activeSource,
                    format = format,
                )
            } else {
                val quality = format.toQuality()
                newQualities.add(quality)
            }
        }
        qualities = newQualities
    }

    /**
     * A track is supported when the renderer of this selector's type that holds its group handles
     * its format; a track of a group no such renderer holds is not.
     */
    private fun isTrackSupported(
        mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
        trackGroup: TrackGroup,
        trackIndex: Int,
    ): Boolean {
        for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
            if (mappedTrackInfo.getRendererType(rendererIndex) != trackType) continue
            val groupIndex = mappedTrackInfo.getTrackGroups(rendererIndex).indexOf(trackGroup)
            if (groupIndex < 0) continue
            return mappedTrackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex) == C.FORMAT_HANDLED
        }
        return false
    }

    /**
     * Registers both listeners and resets state; dispose undoes all three steps.
     */
    open fun attach() {
        playerAdapter.addAnalyticsListener(analyticsListener)
        eventBus.on(PlayerEvent.PlaylistTransition::class.java, playlistTransitionListener)
        reset()
    }

    open fun onInitialize() {}

    /**
     * Restores the default quality without calling onQualityChanged, so subclasses are not told of
     * this change.
     */
    open fun reset() {
        selectedTrackGroup = null
        selectedQuality = defaultQuality
        // Empties the existing list in place rather than replacing it.
        qualities.clear()
    }

    /**
     * Returns early when no selected group has a supported mime type, leaving the group and
     * qualities as they were. onTracksChanged, by contrast, clears them in that case.
     */
    private fun onPlaylistTransition(event: PlayerEvent.PlaylistTransition) {
        val playerTracks = playerAdapter.currentTracks
        findSelectedGroup(playerTracks) ?: return
        updateTrackGroup(playerTracks)
    }

    abstract fun onTrackFormatChanged(source: CoreSource?, format: Format)

    abstract fun onQualityChanged(previous: T?, quality: T?)

    /**
     * The id must belong to the current qualities and differ from the selected one. The track is
     * found by format id and pinned with an override that replaces any earlier override of the
     * same type. With no mapped track info or no matching track, nothing changes.
     */
    fun selectQuality(id: String?) {
        // A null id is ignored. "auto" in any letter case clears this type's overrides and reports
        // defaultQuality.
        if (id == null) return

        // AUTO special case
        if (id.equals("auto", ignoreCase = true)) {
            // remove specific override to go back to AUTO behaviour
            val currentParameters = trackSelector.parameters
            val mutableParameters = currentParameters.buildUpon()
            // The overrides are copied before the loop; only overrides of this selector's track
            // type are removed (an override of no tracks would disable the type), other types stay
            // as they are.
            val overrides = currentParameters.overrides.values.toList()
            for (trackOverride in overrides) {
                if (trackOverride.type != trackType) continue
                mutableParameters.clearOverride(trackOverride.mediaTrackGroup)
            }
            trackSelector.setParameters(mutableParameters.build())

            // Reported at once. Later track changes update the group and the list, never
            // selectedQuality.
            setSelectedQuality(defaultQuality)
            return
        }

        // Check if Quality is available
        val quality = findQualityById(id) ?: return

        // Check if Quality is actually changed
        if (quality.id == selectedQuality?.id) return

        // find track group and track index in group that maps to quality id
        val currentMappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return
        // Searches every renderer, not only this track type, and takes the first track whose
        // format id equals the quality id.
        val data = findTrackGroupById(currentMappedTrackInfo, id) ?: return
        val trackGroup = data.first
        val trackIndex = data.second
        // create the override
        val parameters = trackSelector.parameters
            .buildUpon()
            .setOverrideForType(
                TrackSelectionOverride(trackGroup, listOf(trackIndex)),
            )
            .build()
        trackSelector.setParameters(parameters)
        // Propagate the change
        setSelectedQuality(quality)
    }

    abstract fun isSupportedMimeType(type: String?): Boolean

    /**
     * Linear search of the current list, so only ids present after the latest updateQualities can
     * be selected.
     */
    fun findQualityById(id: String): T? {
        return qualities.firstOrNull { it.id == id }
    }

    /**
     * A group qualifies by the mime types of its selected tracks, not by group type. The first
     * qualifying group in Tracks order wins.
     */
    private fun findSelectedGroup(tracks: Tracks): Tracks.Group? {
        return tracks.groups.firstOrNull { group ->
            if (!group.isSelected) return@firstOrNull false

            // A selected group matches if any of its selected tracks has a supported mime type
            for (i in 0 until group.length) {
                if (!group.isTrackSelected(i)) continue

                val sampleType = group.getTrackFormat(i).sampleMimeType
                if (isSupportedMimeType(sampleType)) return@firstOrNull true
            }
            return@firstOrNull false
        }
    }

    private fun updateTrackGroup(tracks: Tracks) {
        // Do not update track group when disposed.
        if (disposed) return
        val newTrackGroup = findSelectedGroup(tracks)?.mediaTrackGroup
        if (!selectedTrackGroup.equalsSafe(newTrackGroup)) {
            selectedTrackGroup = newTrackGroup
            updateQualities(newTrackGroup)
        }
    }

    @JvmName("updateSelectedQuality")
    private fun setSelectedQuality(quality: T?) {
        // Equal values return early, so onQualityChanged fires only on an actual change.
        if (selectedQuality.equalsSafe(quality)) {
            return
        }

        val oldQuality = selectedQuality
        selectedQuality = quality
        onQualityChanged(oldQuality, quality)
    }

    /**
     * Removes both listeners before reset. disposed is set last and affects only updateTrackGroup.
     */
    override fun dispose() {
        playerAdapter.removeAnalyticsListener(analyticsListener)
        eventBus.off(playlistTransitionListener)
        reset()
        disposed = true
    }

    companion object {
        /**
         * Returns the index of the format having the provided id or -1
         * if no such format exists.
         */
        @JvmStatic
        fun TrackGroup.indexOfTrackId(id: String?): Int {
            for (i in 0 until length) {
                val format = getFormat(i)
                // Because of the non-null check, a null id never matches. Example: format ids
                // ["a", null, "b"] give 2 for "b" and -1 for null.
                if (format.id != null && format.id == id) return i
            }
            return -1
        }

        @JvmStatic
        fun findTrackGroupById(
            mappedTrackInfo: MappingTrackSelector.MappedTrackInfo,
            id: String?,
        ): Pair<TrackGroup, Int>? {
            for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
                for (groupIndex in 0 until trackGroups.length) {
                    val trackGroup = trackGroups[groupIndex]
                    val trackIndex = trackGroup.indexOfTrackId(id)
                    if (trackIndex >= 0) {
                        return Pair(trackGroup, trackIndex)
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun randomId(): String {
            return UUID.randomUUID().toString()
        }
    }
}
