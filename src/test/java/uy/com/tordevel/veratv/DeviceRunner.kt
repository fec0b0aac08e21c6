package uy.com.tordevel.veratv

import java.lang.reflect.Method
import org.junit.runners.model.FrameworkMethod
import org.robolectric.RobolectricTestRunner
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox

/**
 * Robolectric as a device starts the app: the content providers that the manifest declares are
 * installed before the application's onCreate (Robolectric leaves them out unless told). The app
 * needs this for FirebaseInitProvider, which starts Firebase before VeraApplication calls Crashlytics.
 * An exception that a background thread leaves uncaught is printed: on a device it would end the
 * process (Crashlytics then calls System.exit), here it would end the test JVM without a report.
 * Each test is a new start of the app's process: the process-wide state that the app keeps in
 * statics (the DI container, the session holder, the fetched configuration, the CDS request lock, the buttons' debounce) starts empty again.
 */
class DeviceRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    companion object {
        // The JDK's TLS classes are set up once, before any test: when the first HTTPS call of the JVM
        // runs on an app's background thread that a test's end cuts off, their static set-up fails and
        // every later HTTPS call of the JVM fails with it. The stand-ins' key store, which is the trust store,
        // is made first.
        init {
            Class.forName("stubs.Keystore").getDeclaredMethod("ensure", java.io.File::class.java).apply { isAccessible = true }
                .invoke(null, java.io.File(System.getProperty("javax.net.ssl.trustStore", "target/stubs.p12")))
            javax.net.ssl.SSLContext.getDefault().createSSLEngine()
        }
    }

    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            println("[uncaught] in ${thread.name}: $error")
            error.printStackTrace(System.out)
        }
        val loader = sandbox.robolectricClassLoader
        loader.loadClass("org.koin.core.context.GlobalContext").let { it.getMethod("stopKoin").invoke(it.getField("INSTANCE").get(null)) }
        for ((name, field) in listOf("app.compat.ServiceLocator" to "apiCall", "app.network.ResultCache" to "cachedData",
                "app.cds.AppConfigRepository" to "userConfig")) {
            loader.loadClass(name).getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        // One click blocks every debounced button until a posted message frees them; a test's end drops it.
        loader.loadClass("app.catalog.DebouncedClickListener").getField("enabled").setBoolean(null, true)
        // The CDS client's requests take turns through one lock; a request that a test's end cut off keeps it.
        val turn = loader.loadClass("uy.com.tordevel.cds.CdsRequestHandler").getDeclaredField("mutex").apply { isAccessible = true }.get(null)
        if (turn.javaClass.getMethod("isLocked").invoke(turn) == true) turn.javaClass.getMethod("unlock", Any::class.java).invoke(turn, null)
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
