/*
 * Captures the generic Map<String, OttActivationData> type for Gson deserialization.
 */
package app.cds

import com.google.gson.reflect.TypeToken
import uy.com.tordevel.veratv.repository.models.OttActivationData

class OttActivationDataMapToken : TypeToken<Map<String, OttActivationData>>()
