/*
 * Converts between formats and keeps channel favorites in order. XML text is parsed into an
 * XmlNode tree, which parseVmap then checks as a VMAP document. CDS banners or web store catalogue
 * items become UI models, and a GIF drawable's bytes are written to a file. loadFavoriteChannels
 * fills the CHANNELS entry of RadioContentCache, which prioritizeChannels then reads, so
 * loadPrioritizedChannels calls them in that order. onSessionEvent clears that same cache and
 * restarts the main screen.
 */
package app.content

import android.app.Activity
import android.content.Intent
import android.util.Log

import androidx.fragment.app.FragmentManager

import app.cds.CdsRepository
import app.cds.favorites.FavoriteListType
import app.cds.favorites.RadioContentCache
import epg2.EpgLine
import epg2.LineState

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.io.File
import java.io.IOException
import java.io.StringReader
import java.util.concurrent.ConcurrentHashMap

import javax.xml.parsers.DocumentBuilderFactory

import androidx.navigation.Navigator

import org.w3c.dom.Node
import org.xml.sax.InputSource

import weather.repository.WeatherDispatcher
import weather.repository.WeatherRepository

import uy.com.tordevel.cds.models.CdsBanner
import uy.com.tordevel.cds.models.CdsContent
import uy.com.tordevel.cds.models.CdsList
import uy.com.tordevel.cds.models.*
import uy.com.tordevel.veratv.repository.models.AuthorizationCatalogueJSON
import uy.com.tordevel.veratv.repository.models.Banner
import uy.com.tordevel.veratv.repository.models.CatalogueItem
import uy.com.tordevel.veratv.repository.models.WSCatalogueJSON
import uy.com.tordevel.veratv.ui.main.MainActivity
import uy.com.tordevel.webstoreapi.models.WSAuthorizationCatalogue
import uy.com.tordevel.webstoreapi.models.WSCatalogueItem
import uy.com.tordevel.webstoreapi.models.WebStoreCatalogueJSON

import ads.vmap.AdBreakParser
import ads.vmap.VmapParserResult
import vmaperror.VmapError
import vmapresult.ParseFailure
import vmapresult.ParseResult
import vmapresult.ParseSuccess

import xmlerror.XmlParseException
import xmltree.XmlAttribute
import xmltree.XmlNode
import xmlutil.DomNodes
import xmlutil.XmlNodes

/**
 * kind picks the branch of mapItems: 17 maps a banner list, and any other value maps one catalogue
 * item. Both secondary constructors fix kind (19 or 7), so they take the catalogue branch.
 */
class ContentLoader(@JvmField val kind: Int) :
    com.bumptech.glide.load.ResourceEncoder<com.bumptech.glide.load.resource.gif.GifDrawable>, com.bumptech.glide.manager.Lifecycle, com.bumptech.glide.util.pool.FactoryPools.Resetter<Any>, org.slf4j.ILoggerFactory, kotlin.coroutines.CoroutineContext.Key<kotlin.coroutines.CoroutineContext.Element> {

    constructor(storageManager: kotlin.reflect.jvm.internal.impl.storage.StorageManager) : this(19) {
        kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager.NO_LOCKS
        ConcurrentHashMap<Any, Any>(3, 1.0f, 2)
    }

    constructor(navigator: Navigator<*>, fragmentManager: FragmentManager) : this(7)

    /**
     * No listener is stored, so removing one has nothing to undo.
     */
    override fun removeListener(listener: com.bumptech.glide.manager.LifecycleListener) {}

    /**
     * Every name gets the same no-op logger, so messages logged through it are dropped.
     */
    override fun getLogger(name: String): org.slf4j.Logger {
        return org.slf4j.helpers.NOPLogger.NOP_LOGGER
    }

    override fun reset(value: Any) {}

    /**
     * The listener is started at once and not kept, so it gets no later lifecycle calls.
     */
    override fun addListener(listener: com.bumptech.glide.manager.LifecycleListener) {
        listener.onStart()
    }

    /** The splash screen's name for [onSessionEvent]. */
    fun resetSessionAndRestart(activity: Activity, code: Int) = onSessionEvent(activity, code)

    /**
     * Blank input, including whitespace only, is rejected before a parser is built. Parser
     * failures are rethrown as XmlParseException with only the original message kept.
     */
    fun parseXml(xml: String): XmlNode {
        if (xml.isBlank()) {
            throw XmlParseException("Xml document is empty")
        }
        val factory = DocumentBuilderFactory.newInstance()
        // Comment nodes are left out of the DOM, so they never show up as children in the
        // converted tree.
        factory.isIgnoringComments = true
        val builder = factory.newDocumentBuilder()
        // runCatching also captures SAX and I/O errors from parse, so they are rewrapped at the
        // next step instead of escaping as is.
        val document = runCatching { builder.parse(InputSource(StringReader(xml))) }
        val error = document.exceptionOrNull()
        if (error != null) {
            throw XmlParseException(error.message)
        }
        // The document's first child is converted; with comments ignored, this is normally the
        // root element.
        val firstChild = document.getOrThrow().firstChild
        return toXmlNode(firstChild)
    }

    // Channels found in the stored channel list come first, in that list's order; the rest follow unchanged.
    suspend fun prioritizeChannels(items: List<EpgLine>): List<EpgLine>? {
        // Returns null when the cache has no channel list; loadPrioritizedChannels turns that into
        // an empty list.
        val channels: List<CdsContent> = RadioContentCache.getContentsOf(FavoriteListType.CHANNELS) ?: return null
        // associate keeps the last index for a repeated publicId. For channels [A, B, C] this
        // gives {A:0, B:1, C:2}.
        val positions = channels.withIndex().associate { it.value.publicId to it.index }
        // partition keeps the input order within each half.
        val (prioritized, others) = items.partition { positions.keys.contains(it.channelId) }
        // The state is set on the caller's EpgLine objects, so it changes the input list's items
        // too.
        for (item in prioritized) {
            item.state = LineState.HIGH
        }
        for (item in others) {
            item.state = LineState.NORMAL
        }
        // Example: for items [X, C, A] and the map above, the prioritized half [C, A] sorts to [A,
        // C], and [X] is appended, giving [A, C, X].
        val result = prioritized.sortedWith(compareBy { positions[it.channelId] }).toMutableList()
        result.addAll(others)
        return result
    }

    /**
     * SOURCE makes Glide write the original GIF data to the disk cache, which encode below
     * provides.
     */
    override fun getEncodeStrategy(options: com.bumptech.glide.load.Options): com.bumptech.glide.load.EncodeStrategy {
        return com.bumptech.glide.load.EncodeStrategy.SOURCE
    }

    /**
     * The instance is checked again inside the lock, so callers racing on the same ContentLoader
     * create one repository. config is used only on that first creation; later calls ignore
     * theirs.
     */
    fun getInstance(config: WeatherDispatcher): WeatherRepository =
        WeatherRepository.instance ?: synchronized(this) {
            WeatherRepository.instance ?: WeatherRepository(config).also { WeatherRepository.instance = it }
        }

    suspend fun loadPrioritizedChannels(items: List<EpgLine>, favoritesEnabled: Boolean): Result<List<EpgLine>> =
        try {
            loadFavoriteChannels(favoritesEnabled)
            Result.success(prioritizeChannels(items) ?: emptyList())
        } catch (e: Exception) {
            Result.failure(e)
        }

    fun mapItems(input: Any?): Any {
        when (kind) {
            17 -> {
                @Suppress("UNCHECKED_CAST")
                val banners = input as List<CdsBanner>?
                if (banners != null && !banners.isEmpty()) {
                    return banners.map { banner ->
                        Banner(
                            banner.title ?: "",
                            banner.subtitle ?: "",
                            banner.image ?: "",
                            banner.content,
                            banner.link ?: ""
                        )
                    }
                }
                return emptyList<Banner>()
            }
            else -> {
                // A null input still yields a CatalogueItem, with every field null. An input of
                // another type throws ClassCastException.
                val item = input as WSCatalogueItem?
                val authorizationCatalogue: WSAuthorizationCatalogue? = item?.authorizationCatalogue
                // Both nested JSON objects are always built, with null fields when their source
                // object is missing.
                val authorizationCatalogueJSON = AuthorizationCatalogueJSON(
                    authorizationCatalogue?.limitDevice,
                    authorizationCatalogue?.reproductionLimit,
                    authorizationCatalogue?.period,
                    authorizationCatalogue?.validityEnd,
                    authorizationCatalogue?.validityStart
                )
                val description = item?.description
                val name = item?.name
                val price = item?.price
                val sku = item?.sku
                val urlImageSmall = item?.urlImageSmall
                val webStoreCatalogueJSON: WebStoreCatalogueJSON? = item?.webStoreCatalogueJSON
                val catalogueJSON = WSCatalogueJSON(
                    webStoreCatalogueJSON?.codeActivate,
                    webStoreCatalogueJSON?.related,
                    webStoreCatalogueJSON?.showInStore,
                    webStoreCatalogueJSON?.showPriceUsd,
                    webStoreCatalogueJSON?.order
                )
                return CatalogueItem(
                    authorizationCatalogueJSON,
                    description,
                    name,
                    price,
                    sku,
                    urlImageSmall,
                    catalogueJSON,
                    item?.periodDescription
                )
            }
        }
    }

    suspend fun loadFavoriteChannels(favoritesEnabled: Boolean) {
        // Each early exit stores a new empty list, so prioritizeChannels finds no favorites
        // instead of a list left from before.
        if (!favoritesEnabled) {
            RadioContentCache.contentsByType[FavoriteListType.CHANNELS] = emptyList<CdsContent>().toMutableList()
            return
        }
        if (!RadioContentCache.isFavouriteList("mis_favoritos_canales")) {
            RadioContentCache.contentsByType[FavoriteListType.CHANNELS] = emptyList<CdsContent>().toMutableList()
            return
        }
        // This check comes after the favorites checks, so the disabled paths work without a CDS
        // client.
        val client = CdsRepository.instance ?: throw Exception("CdsClient not initialized")
        val favorites: CdsList = client.fetchChannelList("mis_favoritos_canales")
        // A list with null contents is stored as empty.
        val contents: List<CdsContent> = favorites.contents?.toList() ?: emptyList()
        RadioContentCache.contentsByType[FavoriteListType.CHANNELS] = contents.toMutableList()
    }

    override fun encode(data: com.bumptech.glide.load.engine.Resource<com.bumptech.glide.load.resource.gif.GifDrawable>, file: File, options: com.bumptech.glide.load.Options): Boolean {
        val drawable = data.get()
        // Only IOException is turned into false, and it is logged only when WARN is loggable for
        // the tag; other exceptions propagate.
        return try {
            // getBuffer() is the read-only view of the decoder data held by the frame loader.
            com.bumptech.glide.util.ByteBufferUtil.toFile(drawable.buffer, file)
            true
        } catch (e: IOException) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
    }

    companion object {
        @JvmStatic
        fun parseVmap(xmlTree: XmlNode): ParseResult {
            val result = runCatching<ParseResult> {
                // The root name must match exactly, prefix included; any other root is a schema
                // error, not a parsing error.
                if (xmlTree.name != "vmap:VMAP") {
                    ParseFailure(VmapError.VmapSchemaError)
                } else {
                    val version = XmlNodes.attribute(xmlTree, "version").toDouble()
                    val adBreaks = XmlNodes.childrenNamed(xmlTree, "vmap:AdBreak").map { AdBreakParser.parse(it) }
                    // Only the text of each extension is kept; its attributes and child nodes are
                    // dropped.
                    val extensions = XmlNodes.childrenNamed(xmlTree, "vmap:Extensions").map { it.text }
                    ParseSuccess(VmapParserResult(version, adBreaks, extensions))
                }
            }
            // Any exception thrown while building the result, including one from AdBreakParser,
            // becomes VmapParsingError.
            return if (result.exceptionOrNull() != null) ParseFailure(VmapError.VmapParsingError) else result.getOrThrow()
        }

        @JvmStatic
        fun toXmlNode(node: Node): XmlNode {
            val attributes: Set<XmlAttribute>
            if (!node.hasAttributes()) {
                attributes = emptySet()
            } else {
                // LinkedHashSet keeps the attributes in DOM order.
                val set = LinkedHashSet<XmlAttribute>()
                val length = node.attributes.length
                for (i in 0 until length) {
                    val nodeName = node.attributes.item(i).nodeName
                    val nodeValue = node.attributes.item(i).nodeValue
                    set.add(XmlAttribute(nodeName, nodeValue))
                }
                attributes = set
            }
            val firstChild = DomNodes.children(node).firstOrNull()
            // Only a leading text or CDATA child makes this node a text node; the layout whitespace before a child
            // element does not.
            val text = if (firstChild == null ||
                firstChild.nodeType != Node.TEXT_NODE && firstChild.nodeType != Node.CDATA_SECTION_NODE ||
                DomNodes.children(node).any { it.nodeType == Node.ELEMENT_NODE }
            ) {
                ""
            } else {
                // textContent joins all descendant text, and with no element children that is this
                // node's own text. For <a> hi </a> it gives "hi".
                node.textContent.trim()
            }
            val children = ArrayList<XmlNode>()
            // Children are converted only for non-text nodes, so a text node's text is not stored
            // a second time as a child. Whitespace-only text trims to "", and its DOM text child
            // is then kept as a "#text" node.
            if (text == "") {
                for (child in DomNodes.children(node)) {
                    children.add(toXmlNode(child))
                }
            }
            return XmlNode(node.nodeName, attributes, text, children)
        }

        // Event 11 clears the session data, marks crash reports as anonymous and restarts the main screen.
        @JvmStatic
        fun onSessionEvent(activity: Activity, event: Int) {
            // Every other event value is ignored.
            if (event == 11) {
                RadioContentCache.favouriteContentIds = null
                RadioContentCache.authorizationIds = null
                // The whole map is reset to its defaults, not just the channel entry.
                RadioContentCache.contentsByType = RadioContentCache.createDefaultContents()
                RadioContentCache.radioStore.items.clear()
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.setUserId("Sesi\u00f3n an\u00f3nima")
                crashlytics.setCustomKey("username", "Sesi\u00f3n an\u00f3nima")
                val intent = Intent(activity, MainActivity::class.java)
                // CLEAR_TASK with NEW_TASK finishes the activities in the current task, so
                // MainActivity starts as the new root and the back stack is gone.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
            }
        }
    }
}
