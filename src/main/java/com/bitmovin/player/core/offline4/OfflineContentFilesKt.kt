/*
 * Resolves the on-disk layout of an offline content: everything lives in a folder named by
 * contentID under rootFolder, with fixed file names.
 */
package com.bitmovin.player.core.offline4

import com.bitmovin.player.offline.OfflineContent
import java.io.File

/**
 * Example: rootFolder "/cache" and contentID "abc" give "/cache/abc"; contentDataFile is then
 * "/cache/abc/abc-data".
 */
internal fun OfflineContent.getContentPath(): String = File(rootFolder, contentID).path

internal fun OfflineContent.contentDataFile(): File = File(getContentPath(), "$contentID-data")

internal fun OfflineContent.dataFile(): File = File(getContentPath(), "data")

internal fun OfflineContent.stateFile(): File = File(getContentPath(), "state")

internal fun OfflineContent.drmFile(): File = File(getContentPath(), ".drm")

internal fun OfflineContent.wctnFile(): File = File(getContentPath(), ".wctn")

internal fun OfflineContent.ctnFile(): File = File(getContentPath(), ".ctn")

internal fun OfflineContent.thumbDir(): File = File(getContentPath(), "thumb")

/**
 * Lives inside the thumb subfolder, not directly in the content folder.
 */
internal fun OfflineContent.thumbVttFile(): File = File(thumbDir(), "thumb.vtt")
