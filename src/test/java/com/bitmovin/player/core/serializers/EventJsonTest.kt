/*
 * Checks the JSON that ErrorSerializer, AdSourceSerializer and JsonConverter.webUi produce for
 * values sent to a web page. Errors are written as a numeric code plus a message and cannot be
 * read back. Values nested in an event that are encoded as Event carry a jvmType field naming
 * their class, while the event object itself carries none.
 */
package com.bitmovin.player.core.serializers

import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.event.Event
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.metadata.Metadata
import com.bitmovin.player.api.metadata.id3.TextInformationFrame
import com.bitmovin.player.core.ad.DefaultAdBreak
import com.bitmovin.player.core.internal.JsonConverter
import kotlinx.serialization.SerializationException
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

// The JSON the web UI host hands to the page's fireEvent for player events.
class EventJsonTest {
    @Test
    fun playerErrorIsSentAsItsNumericCodeAndMessage() {
        // Uses the first declared code, so the test does not depend on which codes exist. The JSON
        // expects the code's value property, not its name.
        val error = PlayerEvent.Error(PlayerErrorCode.values().first(), "licence refused")

        val json = Json.encodeToString(ErrorSerializer, error)

        assertEquals("{\"code\":${PlayerErrorCode.values().first().value},\"message\":\"licence refused\"}", json)
    }

    @Test
    fun errorCodesAreEncodeOnly() {
        assertThrows(SerializationException::class.java) {
            // Decoding throws SerializationException even for well-formed input.
            Json.decodeFromString(ErrorSerializer, "{\"code\":1000,\"message\":\"x\"}")
        }
    }

    @Test
    fun adSourceLeavesOutTimeoutsAtTheirDefault() {
        // The type is written by its enum name, "Ima", and only type and tag appear.
        val json = Json.encodeToString(AdSourceSerializer, AdSource(AdSourceType.Ima, "https://ads.example/vast.xml"))

        assertEquals("{\"type\":\"Ima\",\"tag\":\"https://ads.example/vast.xml\"}", json)
    }

    @Test
    fun timedMetadataReachesThePageWithEachEntryTaggedBesideItsOwnType() {
        // A Metadata event with one ID3 TIT2 frame at start time 12.0.
        val event = PlayerEvent.Metadata(Metadata(listOf(TextInformationFrame("TIT2", null, "Goal")), 12.0), "ID3")

        val json = JsonConverter.webUi.encodeToString<Event>(event)

        // The frame is written through a surrogate class whose name is the jvmType. A null
        // description is written rather than omitted, and the entry carries a type of its own,
        // "ID3", beside the event's type.
        assertEquals(
            "{\"metadata\":{\"entries\":[{\"jvmType\":\"com.bitmovin.player.json.serializers.TextInformationFrameSurrogate\"," +
                "\"description\":null,\"value\":\"Goal\",\"id\":\"TIT2\",\"type\":\"ID3\"}],\"startTime\":12.0},\"type\":\"ID3\"}",
            json,
        )
    }

    @Test
    fun adBreakStartReachesThePageWithTheBreakTaggedByItsClass() {
        val event = PlayerEvent.AdBreakStarted(DefaultAdBreak("pre-roll", 0.0, emptyList(), null))

        val json = JsonConverter.webUi.encodeToString<Event>(event)

        // The break is tagged with DefaultAdBreak's own class name, and its empty and null fields
        // are still written.
        assertEquals(
            "{\"adBreak\":{\"jvmType\":\"com.bitmovin.player.core.ad.DefaultAdBreak\",\"id\":\"pre-roll\",\"scheduleTime\":0.0," +
                "\"ads\":[],\"replaceContentDuration\":null}}",
            json,
        )
    }
}
