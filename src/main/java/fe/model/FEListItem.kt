/*
 * Holds one list entry that kotlinx.serialization decodes from Spanish-keyed JSON. Later
 * constructor defaults are derived from earlier parameters, so they apply only when their own keys
 * are absent. Each platform link prefers its ios or android text over link. feListType is the
 * first ChannelListTarget whose type equals type. isVertical compares orientation uppercased with
 * Locale.ROOT. resolveListId uses feListType to pick the id field that names the list.
 */
package fe.model

import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("uy.com.tordevel.anteltv.fe.model.FEListItem")
class FEListItem(
    @SerialName("titulo") val title: String? = null,
    @SerialName("subtitulo") val subtitle: String? = null,
    @SerialName("tipo") val type: String? = null,
    @SerialName("nombre_lista_usuario") val userListName: String? = null,
    @SerialName("id_lista") val listId: String? = null,
    @SerialName("id_lista_banners") val bannersListId: String? = null,
    @SerialName("id_categoria") val categoryId: String? = null,
    @SerialName("orientacion") val orientation: String? = null,
    @SerialName("id_paquete") val packageId: String? = null,
    @SerialName("etiqueta") val label: String? = null,
    @SerialName("imagen") val image: String? = null,
    val link: String? = null,
    @SerialName("id_grupo") val groupId: String? = null,
    @SerialName("lista_previa") val previewList: String? = null,
    val ios: OptionalTextHolder? = null,
    val android: OptionalTextHolder? = null,
    @SerialName("linkiOS") val linkIos: String? = ios?.text ?: link,
    val linkAndroid: String? = android?.text ?: link,
    val feListType: ChannelListTarget? = ChannelListTarget.targets.firstOrNull { it.type == type },
    val isVertical: Boolean = orientation?.uppercase(Locale.ROOT) == "VERTICAL"
) {
    // Picks the id field that matches the list type; falls back to listId.
    fun resolveListId(): String? = when (feListType) {
        // For example, a Category item returns categoryId even when listId is also set, and a null
        // feListType falls to else.
        ChannelListTarget.Personal -> userListName
        ChannelListTarget.Category -> categoryId
        ChannelListTarget.Banners -> bannersListId
        ChannelListTarget.ChannelsByGroup -> groupId
        ChannelListTarget.ChannelsByLabel -> label
        else -> listId
    }

    // The JvmName keeps this method's JVM signature from clashing with the getter generated for
    // the orientation property.
    @JvmName("orientationOrDefault")
    fun getOrientation(): String {
        return orientation ?: "VERTICAL"
    }

    // Renamed for the same JVM getter clash, here with the title property.
    @JvmName("titleOrEmpty")
    fun getTitle(): String {
        return title ?: ""
    }
}
