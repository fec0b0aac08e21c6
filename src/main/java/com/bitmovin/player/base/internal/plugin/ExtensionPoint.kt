package com.bitmovin.player.base.internal.plugin

import kotlin.reflect.KClass

/** Holds the plugins of one player or source. */
interface ExtensionPoint {
    fun addPlugin(plugin: Plugin)

    /** The first plugin added that is of [pluginClass], or null. */
    fun <T : Plugin> getPlugin(pluginClass: KClass<T>): T?
}

class DefaultExtensionPoint : ExtensionPoint {
    private val plugins = mutableListOf<Plugin>()

    override fun addPlugin(plugin: Plugin) {
        synchronized(plugins) { plugins.add(plugin) }
    }

    override fun <T : Plugin> getPlugin(pluginClass: KClass<T>): T? =
        synchronized(plugins) { plugins.firstOrNull { pluginClass.isInstance(it) } }?.let { pluginClass.java.cast(it) }
}
