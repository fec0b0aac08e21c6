package app.settings

/** The screen behind the settings header; its buttons navigate from it. */
interface SettingsListener
