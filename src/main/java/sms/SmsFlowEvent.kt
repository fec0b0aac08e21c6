package sms

/** Outcomes of the SMS event-association flow (phone number, then code). */
abstract class SmsFlowEvent

/** The code was sent to the number: the flow moves on to code entry. */
object CodeRequested : SmsFlowEvent()

/** The number entered is not a valid mobile number. */
object InvalidNumberFormat : SmsFlowEvent()

/** The service refused a step: [message] is shown to the user, [code] tells which refusal. */
class SmsFlowError(val message: String?, val code: Int) : SmsFlowEvent()

/** The code was right: the event is now associated with the number. */
object CodeVerified : SmsFlowEvent()
