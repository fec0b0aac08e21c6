/*
 * Renders a BitmovinPlayer's subtitles by listening to its cue events and copying the active cues
 * into a delegate subtitle view made by SubtitleViewFactory. On cue enter, the player's cue is
 * converted to an ExoPlayer cue and stored under the original cue. On cue exit, that entry is
 * removed. After each such change, all stored cues are pushed to the delegate. Source load and
 * source unload clear every cue, and a player error detaches the player entirely. Style and
 * text-size setters only forward to the delegate, so this class keeps no copy of them.
 */
package com.bitmovin.player

import android.content.Context
import android.util.AttributeSet

import com.bitmovin.player.api.event.data.CueEnterEvent
import com.bitmovin.player.api.event.data.CueExitEvent
import com.bitmovin.player.api.event.data.ErrorEvent
import com.bitmovin.player.api.event.data.SourceLoadEvent
import com.bitmovin.player.api.event.data.SourceUnloadedEvent
import com.bitmovin.player.api.event.listener.OnCueEnterListener
import com.bitmovin.player.api.event.listener.OnCueExitListener
import com.bitmovin.player.api.event.listener.OnErrorListener
import com.bitmovin.player.api.event.listener.OnSourceLoadListener
import com.bitmovin.player.api.event.listener.OnSourceUnloadedListener
import com.bitmovin.player.config.track.Cue
import com.bitmovin.player.util.subtitle.CueConverter
import com.google.android.exoplayer2.ui.CaptionStyleCompat

class BitmovinSubtitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SubtitleRendererView(context, attrs) {

    /**
     * Created during construction and bound to this view by the init block below, which runs after
     * this initializer.
     */
    private val subtitleView = SubtitleViewFactory.createSubtitleView(context, attrs)
    private var player: BitmovinPlayer? = null
    /**
     * Keyed by the player's cue so an exit event can find its converted cue; insertion order sets
     * display order, e.g. enter A, enter B gives [A', B'], then exit A gives [B'].
     */
    private val cues: MutableMap<Cue, com.google.android.exoplayer2.text.Cue> = LinkedHashMap()

    override fun setPlayer(bitmovinPlayer: BitmovinPlayer?) {
        // Listeners come off the previous player first so it stops driving this view; passing the
        // same player again removes and re-adds them, so none are registered twice.
        player?.let { old ->
            old.removeEventListener(cueExitListener)
            old.removeEventListener(cueEnterListener)
            old.removeEventListener(sourceLoadListener)
            old.removeEventListener(sourceUnloadedListener)
            old.removeEventListener(errorListener)
        }

        // Cleared even when the new player is null, so no cue from the old player stays on screen.
        clearCues()

        bitmovinPlayer?.apply {
            addEventListener(cueExitListener)
            addEventListener(cueEnterListener)
            addEventListener(sourceLoadListener)
            addEventListener(sourceUnloadedListener)
            addEventListener(errorListener)
        }

        // Stored last so the next call knows which player to detach from.
        this.player = bitmovinPlayer
    }

    /**
     * The style and size overrides below only forward to the delegate view.
     */
    override fun setUserDefaultStyle() {
        subtitleView.setUserDefaultStyle()
    }

    override fun setUserDefaultTextSize() {
        subtitleView.setUserDefaultTextSize()
    }

    override fun setStyle(style: CaptionStyleCompat) {
        subtitleView.setStyle(style)
    }

    override fun setFixedTextSize(unit: Int, size: Float) {
        subtitleView.setFixedTextSize(unit, size)
    }

    override fun setFractionalTextSize(fractionOfHeight: Float) {
        subtitleView.setFractionalTextSize(fractionOfHeight)
    }

    override fun setFractionalTextSize(fractionOfHeight: Float, ignorePadding: Boolean) {
        subtitleView.setFractionalTextSize(fractionOfHeight, ignorePadding)
    }

    override fun setBottomPaddingFraction(bottomPaddingFraction: Float) {
        subtitleView.setBottomPaddingFraction(bottomPaddingFraction)
    }

    override fun setApplyEmbeddedStyles(applyEmbeddedStyles: Boolean) {
        subtitleView.setApplyEmbeddedStyles(applyEmbeddedStyles)
    }

    override fun setApplyEmbeddedFontSizes(applyEmbeddedFontSizes: Boolean) {
        subtitleView.setApplyEmbeddedFontSizes(applyEmbeddedFontSizes)
    }

    private fun refreshSubtitles() {
        // Sends a fresh list of the map's values in insertion order each time.
        subtitleView.setCues(cues.values.toList())
    }

    /**
     * Holding each listener in a field gives setPlayer one instance to both add and remove.
     */
    private val cueEnterListener = OnCueEnterListener { event ->
        handleCueEnter(this, event)
    }

    private val cueExitListener = OnCueExitListener { event ->
        handleCueExit(this, event)
    }

    private val errorListener = OnErrorListener { event ->
        handleError(this, event)
    }

    private val sourceUnloadedListener = OnSourceUnloadedListener { event ->
        handleSourceUnloaded(this, event)
    }

    private val sourceLoadListener = OnSourceLoadListener { event ->
        handleSourceLoad(this, event)
    }

    init {
        SubtitleViewFactory.bind(this, subtitleView)
    }

    private fun handleCueEnter(view: BitmovinSubtitleView, event: CueEnterEvent) {
        event.cue.apply {
            view.addCue(this)
        }
    }

    private fun handleCueExit(view: BitmovinSubtitleView, event: CueExitEvent) {
        event.cue.apply {
            view.removeCue(this)
        }
    }

    private fun handleError(view: BitmovinSubtitleView, event: ErrorEvent) {
        // Removes all listeners and clears cues, so the view stays blank until setPlayer is called
        // again with a player.
        view.setPlayer(null)
    }

    private fun handleSourceLoad(view: BitmovinSubtitleView, event: SourceLoadEvent) {
        // A new source starts with no leftover cues from the previous one.
        view.clearCues()
    }

    private fun handleSourceUnloaded(view: BitmovinSubtitleView, event: SourceUnloadedEvent) {
        view.clearCues()
    }

    /**
     * Re-entering an equal cue overwrites its entry and keeps its original position instead of
     * showing a second line.
     */
    private fun addCue(cue: Cue) {
        CueConverter.createExoPlayerCueFromBitmovinCue(cue).also { exoPlayerCue ->
            cues[cue] = exoPlayerCue
        }
        refreshSubtitles()
    }

    private fun clearCues() {
        // Clears the delegate directly instead of calling refreshSubtitles.
        cues.clear()
        subtitleView.setCues(null)
    }

    private fun removeCue(cue: Cue) {
        // Removing a cue that is not stored leaves the map unchanged, but the delegate is still
        // refreshed.
        cues.remove(cue)
        refreshSubtitles()
    }
}
