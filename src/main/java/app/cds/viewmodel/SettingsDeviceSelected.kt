package app.cds.viewmodel

import app.navigation.FeedEntry
import uy.com.tordevel.cds.models.CdsContent

/** A cast device was chosen for [content]; [deviceId] names the device. */
class SettingsDeviceSelected(val content: CdsContent, val deviceId: String) : FeedEntry
