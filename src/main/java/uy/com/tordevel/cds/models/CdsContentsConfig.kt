package uy.com.tordevel.cds.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Limites de sesiones simultaneas y dispositivos activos
 */
data class CdsContentsConfig(
        @SerializedName("cantidad_maxima_sesiones_simultaneas")
        val cantidadMaximaSesionesSimultaneas: Int = 0,
        @SerializedName("cantidad_maxima_dispositivos_activos")
        val cantidadMaximaDispositivosActivos: Int = 0
) : Serializable
