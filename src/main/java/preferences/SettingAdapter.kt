package preferences

/** Adapts a setting's new value before it is stored; getName names the setting it serves. */
interface SettingAdapter {
    fun getName(): String

    fun adapt(owner: Any?, newValue: Any?): Any?
}
