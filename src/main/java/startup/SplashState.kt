package startup

/**
 * The states the splash screen's observer (StateDispatcher id 26) acts on.
 */
sealed class SplashState {
    /** Offline while resolving the start: the no-internet dialog. */
    object SplashOnboarding : SplashState()

    /** Opens MainActivity. */
    object SplashMain : SplashState()

    /** Deep link, onboarding or main, decided by the splash screen. */
    object SplashDeepLink : SplashState()

    object SplashLite : SplashState()

    object SplashForceUpdate : SplashState()

    /** Signed in with an empty session token. */
    object SplashSignOut : SplashState()

    /** A TV or a device without a touchscreen. */
    object SplashUnsupported : SplashState()
}

val SplashOnboardingState: SplashState = SplashState.SplashOnboarding
val SplashMainState: SplashState = SplashState.SplashMain
val SplashDeepLinkState: SplashState = SplashState.SplashDeepLink
val SplashLiteState: SplashState = SplashState.SplashLite
val SplashForceUpdateState: SplashState = SplashState.SplashForceUpdate
val SplashSignOutState: SplashState = SplashState.SplashSignOut
val SplashUnsupportedState: SplashState = SplashState.SplashUnsupported
