package app.sms

import sms.SmsFlowEvent

/** The SMS association flow before any step: nothing asked for yet (the number screen shows). */
object SmsInitialState : SmsFlowEvent()
