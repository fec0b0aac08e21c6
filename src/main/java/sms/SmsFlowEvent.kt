package sms

/** Outcomes of the SMS event-association flow (phone number, then code). */
sealed class SmsFlowEvent

/** The code was sent to the number: the flow moves on to code entry. */
object CodeRequested : SmsFlowEvent()

/** The number entered is not a valid mobile number. */
object InvalidNumberFormat : SmsFlowEvent()

/** The service refused a step; [code] tells which refusal, [message] is shown to the user. */
class SmsFlowError(val code: Int, val message: String?) : SmsFlowEvent()

/** The code was right: the event is now associated with the number. */
object CodeVerified : SmsFlowEvent()
