/*
 * Shared key and type strings for package accreditation data.
 */
@file:JvmName("AccreditationKt")

package uy.com.tordevel.cds.models

const val PACKAGE_ID = "id_paquete"

const val PACKAGE_TYPE = "paquete"
