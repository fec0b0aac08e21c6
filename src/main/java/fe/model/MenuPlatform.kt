package fe.model

/** The platforms a menu entry carries a configuration for. */
enum class MenuPlatform { IOS, ANDROID, ANDROID_TV }
