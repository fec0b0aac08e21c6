package com.bitmovin.player.config

import android.os.Parcel
import android.os.Parcelable

import com.bitmovin.player.config.advertising.AdvertisingConfiguration
import com.bitmovin.player.config.buffer.BufferConfiguration
import com.bitmovin.player.config.live.LiveConfiguration
import com.bitmovin.player.config.media.SourceConfiguration
import com.bitmovin.player.config.media.SourceItem
import com.bitmovin.player.config.network.NetworkConfiguration
import com.bitmovin.player.json.JsonConverter
import com.google.gson.annotations.SerializedName

/**
 * This class is the root config object for configuring the player.
 */
open class PlayerConfiguration : Configuration {
    /**
     * Defines how the whole player looks like.
     */
    @SerializedName("style")
    var styleConfiguration: StyleConfiguration? = StyleConfiguration()

    @SerializedName("playback")
    var playbackConfiguration: PlaybackConfiguration? = PlaybackConfiguration()

    /**
     * Defines the licensing behavior.
     */
    @SerializedName("licensing")
    var licensingConfiguration: LicensingConfiguration? = LicensingConfiguration()

    /**
     * A list of items to play.
     */
    @SerializedName("source")
    var sourceConfiguration: SourceConfiguration? = SourceConfiguration()

    /**
     * Configuration for advertisements during playback.
     */
    @SerializedName("advertising")
    var advertisingConfiguration: AdvertisingConfiguration? = AdvertisingConfiguration()

    /**
     * Configuration for casting content.
     */
    @SerializedName("cast")
    var castConfiguration: CastConfiguration? = CastConfiguration()

    /**
     * Configuration for remote control.
     */
    @SerializedName("remotecontrol")
    open var remoteControlConfiguration: RemoteControlConfiguration? = RemoteControlConfiguration()

    /**
     * Configuration for adjusting the adaptive bitrate functionality.
     */
    @SerializedName("adaptation")
    var adaptationConfiguration: AdaptationConfiguration? = AdaptationConfiguration()

    /**
     * Configuration for configuring the used networking components.
     * It is neither serialised to JSON nor written to a parcel.
     */
    @Transient
    @SerializedName("network")
    open var networkConfiguration: NetworkConfiguration? = NetworkConfiguration()

    /**
     * Configuration for configuring the live stream-specific settings.
     */
    @SerializedName("live")
    var liveConfiguration: LiveConfiguration? = LiveConfiguration()

    /**
     * Configuration for configuring the tweaks of a player.
     */
    @SerializedName("tweaks")
    var tweaksConfiguration: TweaksConfiguration? = TweaksConfiguration()

    /**
     * Configuration for configuring buffering behaviour during playback.
     */
    @SerializedName("buffer")
    var bufferConfiguration: BufferConfiguration? = BufferConfiguration()

    /**
     * Set once by whichever constructor runs and never reassigned. The no-argument constructor
     * leaves it null.
     */
    val key: String?

    /**
     * Shorthand function to get the first source item of the playlist.
     *
     * @return The first [SourceItem] or null if there is no source configuration.
     */
    val sourceItem: SourceItem?
        get() = if (sourceConfiguration == null) {
            null
        } else {
            sourceConfiguration?.getFirstSourceItem()
        }

    /**
     * Constructor to deserialise the config.
     * The network configuration is not part of the parcel and is reset to its default.
     *
     * @param in the parcel to deserialise.
     */
    private constructor(`in`: Parcel) : super(`in`) {
        // Reads must mirror writeToParcel field for field: key first, then each nested
        // configuration in the same order. Adding, removing or reordering a field on only one side
        // shifts every later read onto the wrong data.
        key = `in`.readString()
        styleConfiguration = `in`.readParcelable(StyleConfiguration::class.java.classLoader)
        playbackConfiguration = `in`.readParcelable(PlaybackConfiguration::class.java.classLoader)
        licensingConfiguration = `in`.readParcelable(LicensingConfiguration::class.java.classLoader)
        sourceConfiguration = `in`.readParcelable(SourceConfiguration::class.java.classLoader)
        advertisingConfiguration = `in`.readParcelable(AdvertisingConfiguration::class.java.classLoader)
        castConfiguration = `in`.readParcelable(CastConfiguration::class.java.classLoader)
        remoteControlConfiguration = `in`.readParcelable(RemoteControlConfiguration::class.java.classLoader)
        adaptationConfiguration = `in`.readParcelable(AdaptationConfiguration::class.java.classLoader)
        // Reads nothing from the parcel, so it sits between adaptation and live without disturbing
        // the read order. Any network setup made before parcelling is replaced by a fresh default.
        networkConfiguration = NetworkConfiguration()
        liveConfiguration = `in`.readParcelable(LiveConfiguration::class.java.classLoader)
        tweaksConfiguration = `in`.readParcelable(TweaksConfiguration::class.java.classLoader)
        bufferConfiguration = `in`.readParcelable(BufferConfiguration::class.java.classLoader)
    }

    /**
     * Default constructor.
     */
    constructor() : this(null)

    /**
     * Constructor to initialise a config with a [key].
     *
     * @param key A license key.
     */
    constructor(key: String?) {
        // A null key is accepted here and stored as given.
        this.key = key
    }

    /**
     * Shorthand function to configure the [SourceConfiguration] using a single [SourceItem].
     * This function will wrap the item with a [SourceConfiguration].
     *
     * @param sourceItem The item to play inside the source configuration.
     */
    fun setSourceItem(sourceItem: SourceItem) {
        // Replaces the whole source configuration, so any items added earlier are dropped rather
        // than appended to.
        val source = SourceConfiguration()
        source.addSourceItem(sourceItem)
        sourceConfiguration = source
    }

    /**
     * Shorthand function to configure the [SourceConfiguration] using a single source URL.
     * This function will wrap the URL with a [SourceConfiguration].
     *
     * @param url The url of the source to play.
     */
    fun setSourceItem(url: String) {
        // Like the SourceItem overload, this replaces the source configuration and drops earlier
        // items.
        val source = SourceConfiguration()
        source.addSourceItem(url)
        sourceConfiguration = source
    }

    /**
     * This order is the wire format that the private Parcel constructor reads back. A null nested
     * configuration is written as a null marker and read back as null. networkConfiguration is not
     * written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeParcelable(styleConfiguration, flags)
        dest.writeParcelable(playbackConfiguration, flags)
        dest.writeParcelable(licensingConfiguration, flags)
        dest.writeParcelable(sourceConfiguration, flags)
        dest.writeParcelable(advertisingConfiguration, flags)
        dest.writeParcelable(castConfiguration, flags)
        dest.writeParcelable(remoteControlConfiguration, flags)
        dest.writeParcelable(adaptationConfiguration, flags)
        dest.writeParcelable(liveConfiguration, flags)
        dest.writeParcelable(tweaksConfiguration, flags)
        dest.writeParcelable(bufferConfiguration, flags)
    }

    companion object {
        /**
         * Parcelable CREATOR for reconstructing a [PlayerConfiguration] from a [Parcel].
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerConfiguration> = object : Parcelable.Creator<PlayerConfiguration> {
            override fun createFromParcel(parcel: Parcel): PlayerConfiguration {
                // Delegates to the private constructor, which resets networkConfiguration to its
                // default instead of reading it.
                return PlayerConfiguration(parcel)
            }

            override fun newArray(size: Int): Array<PlayerConfiguration?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Creates an instance that is created through the JSON string.
         *
         * @param json A JSON String representing a PlayerConfiguration.
         * @return a PlayerConfiguration.
         */
        @JvmStatic
        @JvmName("fromJSON")
        fun fromJSON(json: String): PlayerConfiguration {
            // JSON keys are matched to fields by their @SerializedName names, such as "style" or
            // "adaptation".
            return JsonConverter.getInstance().fromJson(json, PlayerConfiguration::class.java)
        }
    }
}
