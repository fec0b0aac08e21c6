/*
 * Subclassing TypeToken keeps DataResponse<CdsRadio>, type argument included, available to Gson at
 * runtime.
 */
package uy.com.tordevel.cds.api

import com.google.gson.reflect.TypeToken

import uy.com.tordevel.cds.models.CdsRadio
import uy.com.tordevel.cds.models.DataResponse

class GetLiveRadiosTypeToken : TypeToken<DataResponse<CdsRadio>>()
