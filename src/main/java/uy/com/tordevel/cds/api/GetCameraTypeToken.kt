/*
 * Subclassing TypeToken keeps the CdsCamera type available to Gson at runtime.
 */
package uy.com.tordevel.cds.api

import com.google.gson.reflect.TypeToken

import uy.com.tordevel.cds.models.CdsCamera

class GetCameraTypeToken : TypeToken<CdsCamera>()
