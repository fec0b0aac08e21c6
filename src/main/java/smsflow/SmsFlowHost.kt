package smsflow

/** The activity that hosts the SMS association screens; it shows their messages. */
interface SmsFlowHost {
    fun showMessage(msg: String)
}
