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
 */
class DeviceRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
        val environment = (sandbox as AndroidSandbox).testEnvironment
        environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType)
            .invoke(environment, true)
        Thread.setDefaultUncaughtExceptionHandler { thread, error ->
            println("[uncaught] in ${thread.name}: $error")
            error.printStackTrace(System.out)
        }
        super.beforeTest(sandbox, method, bootstrappedMethod)
    }
}
