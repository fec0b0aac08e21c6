/*
 * Hosts one banner ad in a vertical LinearLayout, from either Google Mobile Ads or Huawei Ads,
 * depending on the configuration's isHms(). The configuration is set through setConfig or the
 * configuration constructor. loadLayout then creates and adds the banner child, and loadAds
 * requests an ad for it. onResume, onPause and onDestroy pass lifecycle calls on to whichever
 * banner field is set. Every method except setCallback and setConfig throws IllegalStateException
 * while no configuration has been set.
 */
package uy.com.tordevel.remotetools.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.annotation.Keep

import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.BannerAdSize
import com.huawei.hms.ads.banner.BannerView

import app.ads.AdViewCallback
import app.ads.AdViewConfiguration

@Keep
class AdvertiseView : LinearLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    )

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int, defStyleRes: Int) : super(
        context,
        attrs,
        defStyle,
        defStyleRes
    )

    private var callback: AdViewCallback? = null
    private var configuration: AdViewConfiguration? = null
    private var gmsAdView: AdView? = null
    private var hmsAdView: BannerView? = null

    init {
        orientation = LinearLayout.VERTICAL
    }

    /**
     * With a non-null configuration this builds the banner at once but requests no ad until
     * loadAds. With null it leaves the view empty and unconfigured.
     */
    constructor(
        configuration: AdViewConfiguration? = null,
        context: Context
    ) : this(context) {
        if (configuration != null) {
            setConfig(configuration)
            loadLayout()
        }
    }

    fun setCallback(cb: AdViewCallback) {
        callback = cb
    }

    fun setConfig(config: AdViewConfiguration) {
        configuration = config
    }

    /**
     * Each call creates and adds a new banner and replaces the stored reference, so call it once
     * per configuration.
     */
    fun loadLayout() {
        val config = configuration
        when {
            config == null -> throw IllegalStateException("No AdViewConfiguration provided")
            config.isHms() -> addAgcView(config)
            else -> addGmsView(config)
        }
    }

    /**
     * Before loadLayout the banner field is null, so the safe call makes this a silent no-op
     * rather than an error.
     */
    fun loadAds() {
        val config = configuration
        when {
            config == null -> throw IllegalStateException("No AdViewConfiguration provided")
            config.isHms() -> loadAgsAds()
            else -> loadGmsAds()
        }
    }

    /**
     * The platform branch is chosen from the configuration at call time. If the configuration
     * changes after loadLayout, it targets the other, null field and does nothing.
     */
    fun onResume() {
        val config = configuration
        when {
            config == null -> throw IllegalStateException("No AdViewConfiguration provided")
            config.isHms() -> hmsAdView?.resume()
            else -> gmsAdView?.resume()
        }
    }

    fun onPause() {
        val config = configuration
        when {
            config == null -> throw IllegalStateException("No AdViewConfiguration provided")
            config.isHms() -> hmsAdView?.pause()
            else -> gmsAdView?.pause()
        }
    }

    /**
     * Destroys the banner, detaches it and clears the field. After this, loadAds, onResume and
     * onPause do nothing until loadLayout runs again.
     */
    fun onDestroy() {
        val config = configuration
        when {
            config == null -> throw IllegalStateException("No AdViewConfiguration provided")
            config.isHms() -> {
                hmsAdView?.destroy()
                removeView(hmsAdView)
                hmsAdView = null
            }
            else -> {
                gmsAdView?.destroy()
                removeView(gmsAdView)
                gmsAdView = null
            }
        }
    }

    private fun addGmsView(configuration: AdViewConfiguration) {
        gmsAdView = AdView(context).apply {
            // The Google banner uses FULL_BANNER while the Huawei one uses 320x50, so the view's
            // height differs between platforms.
            adSize = AdSize.FULL_BANNER
            adUnitId = configuration.gmsBannerCode()

        }
        addView(gmsAdView)
    }

    private fun addAgcView(configuration: AdViewConfiguration) {
        hmsAdView = BannerView(context).apply {
            setAdId(configuration.agsBannerCode())
            setBannerAdSize(BannerAdSize.BANNER_SIZE_320_50)
        }
        addView(hmsAdView)
    }

    private fun loadAgsAds() {
        hmsAdView?.loadAd(AdParam.Builder().build())
    }

    private fun loadGmsAds() {
        gmsAdView?.loadAd(AdRequest.Builder().build())
    }


}
