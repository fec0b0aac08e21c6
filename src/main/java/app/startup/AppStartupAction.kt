package app.startup

import org.koin.core.KoinApplication
import app.di.AppModules
import app.reflect2.AppPreferences
import org.koin.core.logger.Level
import org.koin.core.module.Module as ModuleDefinition
import app.di.AndroidContextModule
import org.koin.core.logger.Logger as LevelLogger
import uy.com.tordevel.veratv.VeraApplication

/**
 * Chooses one of two actions by id: 0 runs container startup and expects a KoinApplication;
 * any other id expects the argument to be a String token.
 */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class AppStartupAction(@JvmField val application: VeraApplication, @JvmField val id: Int) : (Any?) -> Unit {

    override fun invoke(argument: Any?) {
        when (id) {
            0 -> {
                // Container startup: registers the Android context, then loads the app modules
                val startup = argument as KoinApplication
                val container = startup.koin
                val logger = container.logger as LevelLogger
                val level = Level.INFO
                val infoEnabled = logger.isAt(level)
                if (infoEnabled) {
                    logger.isAt(level)
                }
                val contextModule = ModuleDefinition(false)
                // The Android context module is loaded in its own call, before the app modules.
                AndroidContextModule(application, 21).invoke(contextModule)
                container.loadModules(listOf(contextModule), true, false)
                val modules = listOf(AppModules.primaryModule, AppModules.secondaryModule)
                // The app module load is timed and logged when the logger is at INFO.
                startup.modules(modules)
            }
            else -> {
                val token = argument as String
                // Overwrites any earlier value under "fcm_token"; apply() writes in the
                // background.
                AppPreferences.get(application).preferences.edit().putString("fcm_token", token).apply()
            }
        }
    }
}
