/*
 * Lets one class stand in for many small callbacks from playback, casting, text input, tabs,
 * navigation, databases and background transport. Each override casts `target` to the type it
 * expects and passes it with the callback's arguments to a helper function or one of its methods,
 * so a target of another type throws ClassCastException when that callback runs. Only four
 * callbacks read `kind`; the no-argument constructor picks kind 3, which matches no listed case,
 * so those four take their else branches.
 */
package app.settings

import android.content.Context
import android.graphics.SurfaceTexture
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.compose.foundation.text2.SecureTextFieldController
import androidx.compose.foundation.text2.input.CodepointTransformation
import androidx.core.os.CancellationSignal
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.SpecialEffectsController
import androidx.lifecycle.viewmodel.compose.b
import androidx.media3.common.Format
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingBufferQueue
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.exoplayer.offline.ProgressiveDownloader
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.work.impl.WorkDatabase
import app.callbacks.DefaultCallbackTarget
import com.bitmovin.player.casting.BitmovinCastManager
import com.bitmovin.player.core.D.w_2
import com.bitmovin.player.core.http.A_2
import com.bitmovin.player.core.internal.vr.GlVrRenderer
import com.bitmovin.player.core.playback.J
import com.bitmovin.player.core.playback.S
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.common.collect.ImmutableList
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.dto.Agenda
import uy.com.tordevel.veratv.ui.settings.fragments.MyListFragment

/**
 * Adapter shared by several callback sites: every callback forwards to `target`,
 * and `kind` selects the handler where one interface serves several sites.
 */
@Suppress("UNCHECKED_CAST")
internal class MultiCallbackAdapter
    constructor(val target: Any, val kind: Int) :
    TabLayoutMediator.TabConfigurationStrategy,
    com.bitmovin.player.core.D.m_2,
    GlVrRenderer.RenderListener,
    CodepointTransformation,
    InputConnectionCompat.OnCommitContentListener,
    CancellationSignal.OnCancelListener,
    ReadOnlyProperty<Any?, Any?>,
    CacheWriter.ProgressListener,
    DefaultTrackSelector.TrackInfo.Factory<Nothing>,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    BinarySearchSeeker.SeekTimestampConverter,
    ReorderingBufferQueue.OutputConsumer,
    Consumer<Any?>,
    NavigationBarView.OnItemSelectedListener,
    SupportSQLiteOpenHelper.Factory,
    CastStateListener,
    com.bitmovin.player.core.D.u_2,
    A_2.a_2,
    com.bitmovin.player.core.g0.h.a_2,
    SynchronizationGuard.CriticalSection<Any?>,
    AccessibilityViewCommand {

    constructor() : this(DefaultCallbackTarget.INSTANCE, 3)

    // Kinds 1, 20 and 21 pick their own receivers; every other kind, the default 3 included, goes
    // to the last branch, so the target must fit that branch's cast.
    override fun a(item: com.bitmovin.player.core.D.n_2, text: String) {
            when (kind) {
            1 -> w_2.b(target as com.bitmovin.player.core.D.v_2, item, text)
            20 -> com.bitmovin.player.core.H.f.b(target as J, item, text)
            21 -> com.bitmovin.player.core.I.a_2.b(target as com.bitmovin.player.core.I.a_2, item, text)
            else -> com.bitmovin.player.core.i.c.b(target as com.bitmovin.player.core.i.c, item, text)
            }
        }

    // Kind 13 hands the cues to a SubtitleExtractor; any other kind appends them to an
    // ImmutableList.Builder target, and a null value fails the cast before it reaches the builder.
    override fun accept(value: Any?) {
            when (kind) {
            13 -> SubtitleExtractor.a(target as SubtitleExtractor, value as CuesWithTiming)
            else -> (target as ImmutableList.Builder<CuesWithTiming>).add(value as CuesWithTiming)
            }
        }

    // p0 is the presentation time in microseconds, as the OutputConsumer contract defines it.
    override fun consume(p0: Long, parsableByteArray: ParsableByteArray) {
            FragmentedMp4Extractor.c(target as FragmentedMp4Extractor, p0, parsableByteArray)
        }

    // The target must be a Context here; the configuration is passed on unchanged and the helper's
    // result becomes the open helper.
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
            return WorkDatabase.Companion.a(target as Context, configuration)
        }

    override fun createAdaptiveTrackSelection(trackSelectionDefinition: ExoTrackSelection.Definition): ExoTrackSelection {
            return RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, trackSelectionDefinition)
        }

    // The chosen call's result becomes the critical section's result: 25 cleans up the event
    // store, 26 loads client metrics, 27 runs the uploader helper and any other kind the
    // WorkInitializer helper.
    override fun execute(): Any? = when (kind) {
            25 -> (target as EventStore).cleanUp()
            26 -> (target as ClientHealthMetricsStore).loadClientMetrics()
            27 -> Uploader.c(target as Uploader)
            else -> WorkInitializer.a(target as WorkInitializer)
        }

    // Arguments are reordered for the helper: property first, then target, then thisRef.
    override fun getValue(thisRef: Any?, property: KProperty<*>): Any? {
            return b(property, target, thisRef)
        }

    // Runs when the CancellationSignal is cancelled; the target must be the
    // SpecialEffectsController.Operation being cancelled.
    override fun onCancel() {
            SpecialEffectsController.Operation.a(target as SpecialEffectsController.Operation)
        }

    // newState is a Cast framework CastState value, passed on unchanged.
    override fun onCastStateChanged(newState: Int) {
            BitmovinCastManager.a(target as BitmovinCastManager, newState)
        }

    // The returned flag tells the input connection whether the committed content was handled; the
    // target must be the View receiving it.
    override fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
            return InputConnectionCompat.a(target as View, inputContentInfo, flags, opts)
        }

    // Kind 0 labels a MyListFragment's tabs; any other kind reads titles from an Agenda, so
    // position must be a valid index into it.
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            when (kind) {
            0 -> {
                val fragment = target as MyListFragment
                // Position 0 gets the rental label and every other position, such as 1 or 2, the
                // favourites label.
                val textRes = if (position == 0) R.string.my_list_rental_text else R.string.my_list_fav_text
                tab.setText(fragment.resources.getString(textRes))
            }
            else -> tab.setText((target as Agenda).get(position).title)
            }
        }

    // Returning true makes the bar show the item as selected, so the helper's result decides that.
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
            return NavigationUI.e(target as NavController, item)
        }

    // The three values follow CacheWriter's order: request length, bytes cached so far and bytes
    // newly cached.
    override fun onProgress(p0: Long, p1: Long, p2: Long) {
            ProgressiveDownloader.a(target as ProgressiveDownloader, p0, p1, p2)
        }

    override fun onSurfaceCreated(texture: SurfaceTexture) {
            com.bitmovin.player.ui.web.e.a_2.b(target as com.bitmovin.player.ui.web.e.a_2, texture)
        }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
            return BottomSheetDragHandleView.a(target as BottomSheetDragHandleView, view, arguments)
        }

    // The binary search seeker then works in sample numbers: at 44100 Hz, 1,000,000 µs becomes
    // sample 44100.
    override fun timeUsToTargetTime(timeUs: Long): Long {
            return (target as FlacStreamMetadata).getSampleNumber(timeUs)
        }

    // Returns the codepoint shown at codepointIndex in place of codepoint, as the controller's
    // helper chooses.
    override fun transform(codepointIndex: Int, codepoint: Int): Int {
            return SecureTextFieldController.a(target as SecureTextFieldController, codepointIndex, codepoint)
        }

    override fun a(source: A_2, value: com.bitmovin.player.core.h0.v_2) {
            com.bitmovin.player.core.c0.l_2.b(target as com.bitmovin.player.core.J.s_2, source, value)
        }

    // The list is cast to List<Nothing> to match the Factory<Nothing> signature, an unchecked cast
    // the class-level suppression covers; the target must be DefaultTrackSelector.Parameters.
    override fun create(rendererIndex: Int, group: TrackGroup, support: IntArray): List<Nothing> {
            return DefaultTrackSelector.b(target as DefaultTrackSelector.Parameters, rendererIndex, group, support) as List<Nothing>
        }

    // This overload and the others named a are told apart only by parameter types, and none of
    // them but the first reads kind.
    override fun a(text: String) {
            com.bitmovin.player.core.F0.e.d(target as com.bitmovin.player.core.F0.e, text)
        }

    override fun a(text: String, format: Format) {
            S.b(target as S, text, format)
        }
}
