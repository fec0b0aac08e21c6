package app.di

import android.app.Application
import android.content.Context
import org.koin.core.module.Module
import org.koin.dsl.bind

/**
 * Declares the application, as Application and as Context, in the given module. Id 21 is the
 * only one the app uses.
 */
class AndroidContextModule(private val application: Application, private val id: Int) : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<Application> { application } bind Context::class
    }
}
