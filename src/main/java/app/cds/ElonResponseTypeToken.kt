/*
 * Gson type token that gives the ElonResponse type used to parse error bodies.
 */
package app.cds

import com.google.gson.reflect.TypeToken

import uy.com.tordevel.elonapi.model.ElonResponse

class ElonResponseTypeToken : TypeToken<ElonResponse>()
