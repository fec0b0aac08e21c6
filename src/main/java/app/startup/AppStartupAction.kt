package app.startup

import org.koin.core.KoinApplication
import org.koin.core.registry.InstanceRegistry
import definitions.AppModules
import extensions.ContextExtensions
import java.util.concurrent.ConcurrentHashMap
import org.koin.core.logger.Level
import org.koin.core.module.Module
import setup.AndroidContextModule
import org.koin.core.logger.Logger
import uy.com.tordevel.veratv.VeraApplication

/**
 * Chooses one of two actions by id: 0 runs container startup and expects a ContainerApplication;
 * any other id expects the argument to be a String token.
 */
class AppStartupAction(@JvmField val application: VeraApplication, @JvmField val id: Int) : (Any?) -> Unit {

    override fun invoke(argument: Any?) {
        when (id) {
            0 -> {
                // Container startup: registers the Android context, then loads the app modules
                val startup = argument as KoinApplication
                val container = startup.koin
                val logger = container.logger as Logger
                val level = Level.INFO
                val infoEnabled = logger.isAt(level)
                if (infoEnabled) {
                    logger.isAt(level)
                }
                val contextModule = Module(false)
                // The Android context module is loaded in its own call, before the app modules.
                AndroidContextModule(application, 21).invoke(contextModule)
                container.loadModules(listOf(contextModule), true, false)
                val modules = listOf(AppModules.primaryModule, AppModules.secondaryModule)
                // The app module load is timed only when the logger is at INFO.
                val timed = logger.isAt(level)
                val allowOverride = startup.allowOverride
                if (timed) {
                    val start = System.nanoTime()
                    container.loadModules(modules, allowOverride, false)
                    // Nanoseconds divided by 1E06 give milliseconds as a Double; 2_500_000 ns
                    // gives 2.5 ms.
                    val elapsedMs = (System.nanoTime() - start) / 1E06
                    val message = "Started " + ((container.instanceRegistry as InstanceRegistry).instances as ConcurrentHashMap<*, *>).size +
                        " definitions in " + elapsedMs + " ms"
                } else {
                    container.loadModules(modules, allowOverride, false)
                }
            }
            else -> {
                val token = argument as String
                // Overwrites any earlier value under "fcm_token"; apply() writes in the
                // background.
                ContextExtensions.prefsManager(application).preferences.edit().putString("fcm_token", token).apply()
            }
        }
    }
}
