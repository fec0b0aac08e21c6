package app.callbacks

import kotlin.Pair
import app.events.ContentWrapper

import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.android.LayoutIntrinsicsKt
import androidx.media3.datasource.cache.CacheSpan
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.exoplayer.dash.BaseUrlExclusionList
import androidx.media3.exoplayer.dash.manifest.BaseUrl
import androidx.media3.exoplayer.hls.playlist.HlsMediaPlaylist
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.extractor.metadata.mp4.SlowMotionData

import com.bitmovin.analytics.retryBackend.RetryQueue
import com.bitmovin.analytics.retryBackend.RetrySample
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence

import java.io.File
import java.util.Comparator
import java.util.Date

// Compares items of a type selected by kind.
class DispatchComparator(val kind: Int) : Comparator<Any> {
    /**
     * Kind fixes the item type. Mixing types in one sort throws ClassCastException on the first
     * mismatched pair.
     */
    override fun compare(firstItem: Any, secondItem: Any): Int {
        return when (kind) {
            0 -> RetryQueue.a(firstItem as RetrySample, secondItem as RetrySample)

            1 -> {
                // Both items need a non-null beginsAt(). Otherwise, reading the unset lateinit in
                // the comparison throws UninitializedPropertyAccessException.
                lateinit var dateEventA: Date
                lateinit var dateEventB: Date
                (firstItem as ContentWrapper).content.beginsAt()?.let { dateEventA = it }
                (secondItem as ContentWrapper).content.beginsAt()?.let { dateEventB = it }
                when {
                    // Earlier start dates sort first, and equal dates compare as 0.
                    dateEventA < dateEventB -> -1
                    dateEventA > dateEventB -> 1
                    else -> 0
                }
            }

            2 -> LayoutNode.a(firstItem as LayoutNode, secondItem as LayoutNode)

            3 -> LayoutIntrinsicsKt.a(
                firstItem as Pair<*, *>,
                secondItem as Pair<*, *>
            )

            4 -> LeastRecentlyUsedCacheEvictor.a(
                firstItem as CacheSpan,
                secondItem as CacheSpan
            )

            5 -> BaseUrlExclusionList.a(
                firstItem as BaseUrl,
                secondItem as BaseUrl
            )

            6 -> HlsMediaPlaylist.Interstitial.a(
                firstItem as HlsMediaPlaylist.ClientDefinedAttribute,
                secondItem as HlsMediaPlaylist.ClientDefinedAttribute
            )

            7 -> DownloadManager.InternalHandler.a(
                firstItem as Download,
                secondItem as Download
            )

            8 -> SlowMotionData.Segment.a(
                firstItem as SlowMotionData.Segment,
                secondItem as SlowMotionData.Segment
            )

            // This uses Double's total order: NaN sorts after every other value, and -0.0 sorts
            // before 0.0.
            9 -> (firstItem as Double).compareTo(secondItem as Double)
            // Kind 10 and every kind above it compare files, through different functions.
            10 -> CrashlyticsReportPersistence.d(
                firstItem as File,
                secondItem as File
            )
            else -> CrashlyticsReportPersistence.c(
                firstItem as File,
                secondItem as File
            )
        }
    }
}
