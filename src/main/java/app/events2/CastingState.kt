package app.events2

import com.bitmovin.player.casting.BitmovinCastManager

/**
 * The app's record of what is being cast: the receiver device and the content, agenda event, variant and
 * episode sent to it. One shared instance is kept; the connection state comes from the cast manager.
 */
class CastingState {
    var deviceName: String? = null
    var label: String? = null
    var title: String? = null
    var tag: String? = null
    var contentId: Int? = null
    var agendaEventId: Int? = null
    var variantId: Int? = null
    var currentContentId: Int? = null
    var currentEpisodeId: Int? = null

    /** True while a cast device is connected. */
    fun isConnected(): Boolean = Companion.isConnected()

    companion object {
        @get:JvmName("currentInstance")
        @set:JvmName("updateInstance")
        @JvmStatic
        var instance: CastingState? = null

        @JvmStatic
        fun getInstance(): CastingState? = instance

        @JvmStatic
        fun setInstance(session: CastingState?) {
            instance = session
        }

        /** True while a cast device is connected; false when casting was never initialised. */
        fun isConnected(): Boolean = BitmovinCastManager.isInitialized() && BitmovinCastManager.getInstance().isConnected

        /** True while a cast device is connected or connecting. */
        @JvmStatic
        fun isActive(): Boolean = BitmovinCastManager.isInitialized() &&
            BitmovinCastManager.getInstance().let { it.isConnected || it.isConnecting }
    }
}
