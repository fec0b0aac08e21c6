package smsflow

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.cds.ElonApiRepository
import app.sms.SmsInitialState
import kotlinx.coroutines.launch
import sms.CodeRequested
import sms.CodeVerified
import sms.InvalidNumberFormat
import sms.SmsFlowError
import sms.SmsFlowEvent
import uy.com.tordevel.elonapi.model.ElonResponse

/**
 * Associates a mobile service by SMS: the number asks for a code, and the code received pairs the
 * service with the user. Shared by the number and code screens of the form activity.
 */
class SmsViewModel(application: Application) : AndroidViewModel(application) {

    /** The last outcome of the flow; the screens observe it. */
    val state = MutableLiveData<SmsFlowEvent>(SmsInitialState)

    /** The number the code was asked for. */
    var phone: String = ""

    /** Asks for a code for [number]; a number that is not a mobile one is refused before any call. */
    fun requestCode(number: String) {
        val trimmed = number.trim()
        if (!MOBILE_NUMBER.matches(trimmed)) {
            state.value = InvalidNumberFormat
            return
        }
        phone = trimmed
        viewModelScope.launch {
            val response = ElonApiRepository.instance.fetchPlaylistResponse(trimmed)
            state.value = if (response != null && response.isSuccess) CodeRequested else failure(response)
        }
    }

    /** Sends the [code] received at [phone]; a right code associates the service. */
    fun verifyCode(code: String) {
        val number = phone
        viewModelScope.launch {
            val response = ElonApiRepository.instance.fetchWithParams(number, code.trim())
            state.value = if (response != null && response.isSuccess) CodeVerified else failure(response)
        }
    }

    private fun failure(response: ElonResponse?): SmsFlowEvent {
        val error = response ?: ElonResponse.empty()
        return SmsFlowError(error.getErrorMsg(getApplication()), error.code)
    }

    private companion object {
        /** A Uruguayan mobile number: 09 and seven digits. */
        val MOBILE_NUMBER = Regex("09\\d{7}")
    }
}
