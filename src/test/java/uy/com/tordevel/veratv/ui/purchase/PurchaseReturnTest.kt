package uy.com.tordevel.veratv.ui.purchase

import android.content.Intent
import android.net.Uri
import android.util.Base64
import app.action.SubscriptionAvailability
import app.home.ShadowCastContext
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uy.com.tordevel.veratv.DeviceRunner
import uy.com.tordevel.veratv.ui.TestSession
import uy.com.tordevel.veratv.ui.details.ScreenRun
import uy.com.tordevel.veratv.ui.details.SerieDetailsActivity

/** A subscription series is bought in the store's Custom Tab, and the store's return link reopens the series. */
@RunWith(DeviceRunner::class)
@Config(shadows = [ShadowCastContext::class])
class PurchaseReturnTest {

    @Test
    fun theStoreOpensWithThePackagesSkuAndItsReturnLinkReopensTheSeries() {
        // Beto has no package authorised, so the series asks for a subscription.
        TestSession.signInAtProvider("beto@example.com", "beto-clave")
        val serie = ScreenRun.open(SerieDetailsActivity::class.java) { putExtra("publicId", "serie-la-costa") }
        // What the subscribe button does for a series that needs a subscription (its binding calls bindContent).
        serie.bindContent(SubscriptionAvailability(null))
        var store: Intent? = null
        repeat(100) { if (store == null) { ScreenRun.settle(50); store = shadowOf(serie).nextStartedActivityForResult?.intent } }

        val page = store!!.data!!
        assertEquals("https://store.example/detalleItem", page.toString().substringBefore('?'))
        // The launcher refreshes the session first: the page gets the new token of the same user.
        val jwt = page.getQueryParameter("jwt")!!.split(".")[1]
        assertEquals("beto-ref", JSONObject(String(Base64.decode(jwt, Base64.URL_SAFE))).getString("sub"))
        val item = JSONObject(String(Base64.decode(page.getQueryParameter("json"), 0)))
        assertEquals("SKU-CINE", item.getJSONArray("idReferencia").getString(0))
        val back = item.getString("urlCallBack")
        assertEquals("veratv://serie_details/content?type=content&id=serie-la-costa", back)

        // The browser hands the return link to the app, which resolves it through the manifest.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(back)).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(SerieDetailsActivity::class.java.name, target.name)
        val reopened = Robolectric.buildActivity(SerieDetailsActivity::class.java, link).setup().get()
        ScreenRun.settle(4000)
        assertTrue(!reopened.isFinishing)
        assertTrue(ScreenRun.texts(reopened).toString(), "La costa" in ScreenRun.texts(reopened))
    }
}
