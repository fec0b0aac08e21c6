/*
 * Reads OfflineContent from a Parcel in one format and, if that throws, rewinds and reads again
 * using the alternative format.
 */
package com.bitmovin.player.core.offline4

import android.os.Parcel
import android.os.Parcelable
import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.offline.OfflineContentParcelReader

internal object OfflineContentCreator : Parcelable.Creator<OfflineContent> {
    override fun createFromParcel(input: Parcel): OfflineContent {
        // Saved so the retry can start again from the same offset.
        val currentPosition = input.dataPosition()
        return try {
            OfflineContentParcelReader.read(input, false)
        } catch (e: Exception) {
            // retry reading from the start with the alternative format
            input.setDataPosition(currentPosition)
            OfflineContentParcelReader.read(input, true)
        }
    }

    override fun newArray(size: Int): Array<OfflineContent?> = arrayOfNulls(size)
}
