/*
 * Holds the info and error message groups and, at construction, flattens selected error entries
 * into FEAuthorizationError values, one per property, through the companion's fromMessages.
 */
package fe.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FEMessages(
  @SerialName("info") val infoMessages: FEInformationMessages? = null,
  @SerialName("errores") val errorMessages: FEErrorMessages? = null
) {
  /**
   * Each value here is computed once when the object is built. The FEAuthorizationError properties
   * below are never null in practice, because a null errorMessages still reaches fromMessages with
   * a null receiver.
   */
  val title: String? = errorMessages?.registered
  val errorTitle: FEAuthorizationError? = errorMessages?.authActivation.fromMessages()
  val errorText: FEAuthorizationError? = errorMessages?.ottextauthiOS.fromMessages()
  val infoTitle: FEAuthorizationError? = errorMessages?.preauthiOS.fromMessages()
  val infoText: FEAuthorizationError? = errorMessages?.authreqiOS.fromMessages()
  val infoAction: FEAuthorizationError? = errorMessages?.authordiOS.fromMessages()
  val errorAction: FEAuthorizationError? = errorMessages?.preauthAndroid.fromMessages()
  val infoButton: FEAuthorizationError? = errorMessages?.authreqAndroid.fromMessages()
  val errorButton: FEAuthorizationError? = errorMessages?.authordAndroid.fromMessages()
  val extraButton: FEAuthorizationError? = errorMessages?.ottextauthAndroid.fromMessages()

  companion object {
    // Copies the six access fields and the button's text and action. A null receiver or a null
    // button yields null in the matching fields.
    fun FEAuthorizationErrors?.fromMessages(): FEAuthorizationError {
      return FEAuthorizationError(
        svod = this?.svod,
        tvod = this?.tvod,
        fvod = this?.fvod,
        sLive = this?.sLive,
        tLive = this?.tLive,
        fLive = this?.fLive,
        buttonText = this?.button?.text,
        buttonAction = this?.button?.action
      )
    }
  }

}
