package fe.model

import kotlinx.serialization.Serializable

/**
 * Descripción del bloque de 'control de acceso'.
 */
@Serializable(with = AccessControlSerializer::class)
data class AccessControl(val button: FEButton? = null, val enable: Boolean?=null, val title: String? = null, val subtitle: String? = null) {
    // Fuera del constructor primario: no entra en equals, hashCode ni toString.
    var enabled: Boolean = enable ?: true
        private set

    /**
     * Sets an `enabled` that differs from `enable ?: true`. The serializer calls this when
     * decoding; the primary constructor always derives the value instead.
     */
    constructor(button: FEButton?, enable: Boolean?, title: String?, subtitle: String?, enabled: Boolean) : this(button, enable, title, subtitle) {
        this.enabled = enabled
    }

    override fun toString() = "FEAccessControl(button=$button, enable=$enable, title=$title, subtitle=$subtitle)"

    companion object
}
