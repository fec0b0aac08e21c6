package app.di

import app.agenda.AgendaFlattener
import app.nordero.EpgViewModel
import app.player2.ChannelRepository
import app.player2.ComposableLambdaSwitch
import app.player2.ContentFetcher
import app.player2.ContentViewModel
import app.player2.GuideViewModel
import org.koin.dsl.module

/**
 * The app's DI definitions, loaded by AppStartupAction: the channel repository, the events
 * guide's fetcher and agenda flattener, and the view models built on them.
 */
object AppModules {
    val primaryModule = module {
        single { ComposableLambdaSwitch(24).invoke(this, it) as ChannelRepository }
        single { ContentFetcher() }
        single { AgendaFlattener }
    }

    val secondaryModule = module {
        factory { ComposableLambdaSwitch(21).invoke(this, it) as ContentViewModel }
        factory { ComposableLambdaSwitch(22).invoke(this, it) as GuideViewModel }
        factory { ComposableLambdaSwitch(23).invoke(this, it) as EpgViewModel }
    }
}
