package fe.model

import kotlinx.serialization.Serializable

/**
 * The kind of a list of a section, by its "tipo" in the front-end configuration. A list whose type
 * is none of these is a plain list, read by its list id.
 */
@Serializable
enum class ChannelListTarget(val type: String) {
    UserList("lista_usuario"),
    ChannelList("canales"),
    StorePackages("paquetes_tienda"),
    RadioList("radios"),
    ContinueWatching("continuar_viendo"),
    SubscribedPackage("paquete_suscrito"),
    Personal("personal"),
    Category("categoria"),
    Banners("banners"),
    ChannelsByGroup("canales_grupo"),
    ChannelsByLabel("canales_etiqueta"),
    MisFavoritos("mis_favoritos"),
    Schedule("agenda"),
    TopList("top_10"),
    RelatedContent("relacionados"),
    ContentsByTag("contenidos_etiqueta"),
    SearchList("busqueda"),
    CameraList("camaras"),
    RecentContent("recientes"),
    UserProfile("perfil"),
    SimpleList("lista_simple");

    companion object {
        val targets: List<ChannelListTarget> = values().toList()
    }
}
