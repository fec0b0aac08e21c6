/*
 * Drives the subscription activation screen's view model against a commerce store that each test
 * seeds with products, included offers, order rejections or SMS codes. It then checks both the
 * model's state flows and the subscriptions and accreditation the store recorded. The store is
 * reset before every test so that no earlier product or subscription carries over. open builds the
 * activity with the OTT data extra and reads its view model. until waits for asynchronous results
 * by advancing the main looper until the wanted state appears.
 */
package uy.com.tordevel.veratv.ui.subscriptionactivation

import activation.ActivationError
import activation.ActivationEvent
import activation.ActivationEventFailure
import activation.MobileCodeSent
import activation.NewSubscription
import activation.OttActivationViewModel
import activation.OttSuccess
import activation.ServicesData
import activation.ServicesError
import activation.SubscriptionViewModelFactory
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.preference.PreferenceManager
import eywa.model.OrderErrorBody
import java.time.Duration
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.store.CommerceStandIn
import uy.com.adinet.adinettv.R
import uy.com.tordevel.veratv.DeviceRunner
import uy.com.tordevel.veratv.ui.TestSession
import uy.com.tordevel.veratv.repository.models.OttActivationData

/**
 * The subscription activation screen, opened as the event-access flow opens it, against the commerce
 * stand-in: the signed-in user's mobile line includes the event's OTT offer.
 */
@RunWith(DeviceRunner::class)
class SubscriptionActivationTest {
    /**
     * The store's id for the mobile line; the tests expect the screen to title it 099123456, its
     * digits after the last colon with a leading zero.
     */
    private val line = "acm:srv:99123456"
    /**
     * Offer name, MDM offer id and product ids, sent as the intent extra and to activateService;
     * the ids match those given to the store's include calls.
     */
    private val data = OttActivationData("Max", "urn:mdm:offer:max", listOf("urn:offer:max"))
    private lateinit var store: CommerceStandIn

    @Before
    fun signIn() {
        // The store is reset before use, so products and subscriptions from earlier tests do not
        // leak into this one.
        store = CommerceStandIn.start().reset()
        TestSession.signIn("user-1")
    }

    @Test
    fun theIncludedOfferIsListedAndActivatedOnTheLine() {
        // The party document 12345678 is expected back as country UY, type doc and number
        // 1234567-8, with the last digit split off.
        store.addProduct("user-1", line, "mobile", "mdm:party:doc:12345678").include(line, "urn:offer:max", "urn:mdm:offer:max")
        val model = open()

        // until returns the first ServicesData, so any loading states the model passes through
        // first are skipped.
        val services = until(model) { it.activationState.value as? ServicesData }.services
        assertEquals(1, services.size)
        val service = services[0]
        assertEquals("099123456", service.title)
        assertEquals("Incluye Max", service.badge)
        // A line that includes the offer comes preselected as a new subscription.
        assertTrue(service.selected && service.type == NewSubscription)
        assertEquals(listOf("UY", "doc", "1234567-8"), listOf(service.country, service.documentType, service.documentNumber))

        model.activateService(service, data)
        assertEquals(OttSuccess("Max"), until(model) { it.serviceState.value as? OttSuccess })
        // single() also fails if activation created more than one subscription.
        val subscription = store.subscriptionsOf(line).single()
        assertEquals("urn:offer:max", subscription.get("productId").asString)
        assertEquals("ACTIVE_OPERATIVE", subscription.get("state").asString)
    }

    @Test
    fun anOrderTheProviderRejectsWhilePolledEndsInAnErrorAndNoSubscription() {
        store.addProduct("user-1", line, "mobile", "mdm:party:doc:12345678").include(line, "urn:offer:max", "urn:mdm:offer:max")
        // Orders are rejected only while they are polled, so the failure arrives late and must end
        // as ActivationError, not success.
        store.rejectOrders()
        val model = open()

        model.activateService(until(model) { it.activationState.value as? ServicesData }.services[0], data)
        val error = until(model) { it.serviceState.value as? ActivationError }
        assertEquals("Max", error.serviceName)
        assertTrue(store.subscriptionsOf(line).isEmpty())
    }

    @Test
    fun anOrderErrorBodyIsReadByItsWireKeys() {
        // The wire keys codigoError and mensajeError must map to errorCode and errorMessage.
        val body = Json.decodeFromString(OrderErrorBody.serializer(), """{"codigoError":"ORD-0003","mensajeError":"el servicio no incluye la oferta"}""")
        assertEquals(listOf("ORD-0003", "el servicio no incluye la oferta"), listOf(body.errorCode, body.errorMessage))
    }

    @Test
    fun aLineThatDoesNotIncludeTheOfferCannotActivateIt() {
        // No include call, so the line lacks the offer: it must not be selectable and has no
        // activation type.
        store.addProduct("user-1", line, "mobile", "mdm:party:doc:12345678")
        val model = open()

        val service = until(model) { it.activationState.value as? ServicesData }.services.single()
        assertTrue(!service.selected)
        assertEquals("No incluye Max", service.badge)
        assertTrue(service.type == null)
    }

    @Test
    fun aMobileLineIsAssociatedWithTheSmsCodeAndItsOfferActivated() {
        // The offer is included, but the user has no product yet, so the list starts empty and the
        // line can only be reached by SMS association.
        store.include(line, "urn:offer:max", "urn:mdm:offer:max")
        val model = open()
        assertTrue(until(model) { it.activationState.value as? ServicesData }.services.isEmpty())

        model.associateMobileService("099123456")
        assertEquals(MobileCodeSent("099123456"), until(model) { it.ottState.value as? MobileCodeSent })
        // The code is the one the store recorded as sent to the line.
        model.confirmMobileAssociation(store.smsSentTo(line)!!, "099123456")

        assertEquals(OttSuccess("Max"), until(model) { it.serviceState.value as? OttSuccess })
        assertEquals("wbu:acclev:full", store.accreditationOf("user-1", line))
        assertEquals("urn:offer:max", store.subscriptionsOf(line).single().get("productId").asString)
    }

    @Test
    fun aWrongSmsCodeIsRefusedAndTheLineStaysUnaccredited() {
        val model = open()
        until(model) { it.activationState.value as? ServicesData }
        model.associateMobileService("099123456")
        until(model) { it.ottState.value as? MobileCodeSent }
        // Picks whichever of two codes differs from the one sent, so the code is wrong in every
        // case.
        val wrong = if (store.smsSentTo(line) == "000000") "111111" else "000000"
        // The screen shows the failure in a dialog and clears it at once: every event is kept.
        val events = CopyOnWriteArrayList<ActivationEvent>()
        // The collector starts before the confirmation, so the short-lived failure event cannot be
        // missed; the Unconfined dispatcher adds each emission at once.
        val watch = CoroutineScope(Dispatchers.Unconfined).launch { model.ottState.collect { events += it } }
        model.confirmMobileAssociation(wrong, "099123456")

        val failure = until(model) { events.filterIsInstance<ActivationEventFailure>().firstOrNull() }
        // Cancelled so that the collector does not outlive the test.
        watch.cancel()
        assertEquals(R.string.subscription_activation_invalid_verification_code, failure.messageRes)
        assertEquals("wbu:acclev:null", store.accreditationOf("user-1", line))
    }

    @Test
    fun aGuestWithoutTokenGetsTheServicesError() {
        // With the stored preferences cleared, the guest has no token and the service list cannot
        // load.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().clear().commit()
        val model = open()
        assertEquals(ServicesError, until(model) { it.activationState.value as? ServicesError })
    }

    private fun open(): OttActivationViewModel {
        val intent = Intent(RuntimeEnvironment.getApplication(), SubscriptionActivationActivity::class.java)
            .putExtra("extra_ott_activation_data", data)
        val activity = Robolectric.buildActivity(SubscriptionActivationActivity::class.java, intent).setup().get()
        // ViewModelProvider returns the instance already held in the activity's store, so the test
        // drives the same model as the screen.
        return ViewModelProvider(activity, SubscriptionViewModelFactory(activity))[OttActivationViewModel::class.java]
    }

    /** Runs the main looper (and its delayed polls) until [read] gives a value, for at most 60 s of app time. */
    private fun <T> until(model: OttActivationViewModel, read: (OttActivationViewModel) -> T?): T {
        // 600 rounds of 100 ms give at most 60 s of looper time; the 20 ms real sleep lets the
        // threads serving the store's HTTP calls make progress.
        repeat(600) {
            read(model)?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // The message reports the last states and the store's requests, which shows where the flow
        // stopped.
        throw AssertionError("no such state: services ${model.activationState.value}, activation ${model.serviceState.value}, requests ${store.requests()}")
    }
}
