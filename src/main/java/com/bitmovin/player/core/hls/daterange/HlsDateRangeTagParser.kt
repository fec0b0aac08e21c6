package com.bitmovin.player.core.hls.daterange

import androidx.media3.common.util.Util

import com.bitmovin.player.api.metadata.daterange.DateRangeMetadata
import com.bitmovin.player.core.source.AttributeParser
import com.bitmovin.player.core.source.TimeConverter

/**
 * This class is responsible of parsing a single EXT-X-DATERANGE tag from a `String` into a [DateRangeMetadata]
 */
internal class HlsDateRangeTagParser(
    private val hlsManifestParser: AttributeParser,
) : DateRangeTagParser {
    /**
     * Returns at the first broken rule, so a Failure names one reason. Date parsing exceptions
     * become Failure instead of being thrown.
     */
    override fun parse(data: String): DateRangeParseResult {
        // removePrefix leaves the input unchanged when the prefix is absent.
        val attributes = hlsManifestParser.parseAttributes(data.removePrefix("#EXT-X-DATERANGE:"))

        // ID attribute is REQUIRED. ("If it is omitted, parsing MUST fail.")
        val id = attributes["ID"] ?: return DateRangeParseResult.Failure("Missing required attribute \"ID\".")

        // START-DATE attribute is REQUIRED. ("If it is omitted, parsing MUST fail.")
        val startDate = attributes["START-DATE"]?.let { startDateString ->
            runCatching { TimeConverter.millisToSeconds(Util.parseXsDateTime(startDateString)) }
                .getOrElse { return DateRangeParseResult.Failure("Invalid \"START-DATE\": $startDateString.") }
        } ?: return DateRangeParseResult.Failure("Missing required attribute \"START-DATE\".")

        // END-DATE attribute is OPTIONAL.
        val endDate = attributes["END-DATE"]?.let { endDateString ->
            runCatching { TimeConverter.millisToSeconds(Util.parseXsDateTime(endDateString)) }
                .getOrElse { return DateRangeParseResult.Failure("Invalid \"END-DATE\": $endDateString.") }
        }

        // "If [START-DATE and END-DATE are present], the value of the END-DATE attribute MUST be equal to or later than the value of the START-DATE attribute."
        if (endDate != null && endDate < startDate) {
            return DateRangeParseResult.Failure("\"END-DATE\" must be greater or equal to \"START-DATE\".")
        }

        // END-ON-NEXT attribute is OPTIONAL.
        val endOnNext = attributes.containsKey("END-ON-NEXT")

        // CLASS attribute must be present if END-ON-NEXT is true ("a CLASS attribute MUST also be present if END-ON-NEXT is specified")
        val classLabel = attributes["CLASS"]
        // END-ON-NEXT counts as set whenever the key exists, whatever its value.
        if (endOnNext && classLabel == null) {
            return DateRangeParseResult.Failure("\"END-ON-NEXT\" attribute without \"CLASS\" attribute.")
        }

        // DURATION attribute is OPTIONAL.
        val duration = attributes["DURATION"]?.toDoubleOrNull()

        // "A tag with an END-ON-NEXT attribute ... MUST NOT contain DURATION or END-DATE attributes."
        if (endOnNext && (duration != null || endDate != null)) {
            return DateRangeParseResult.Failure(
                "A tag with an \"END-ON-NEXT\" attribute MUST NOT contain \"DURATION\" or\n \"END-DATE\" attributes.",
            )
        }

        // "It MUST NOT be negative."
        duration?.let {
            if (duration < 0) return DateRangeParseResult.Failure("\"DURATION\" must not be negative.")
        }

        // For both durations, an unparseable number becomes null, as if the attribute were absent,
        // instead of failing.
        val plannedDuration = attributes["PLANNED-DURATION"]?.toDoubleOrNull()

        // "It MUST NOT be negative."
        plannedDuration?.let {
            if (plannedDuration < 0) return DateRangeParseResult.Failure("\"PLANNED-DURATION\" must not be negative.")
        }

        // attributes keeps only keys starting with X-. Other attributes survive only through the
        // named fields.
        return DateRangeParseResult.Success(
            DateRangeMetadata(
                id = id,
                classLabel = classLabel,
                startDate = startDate,
                duration = resolveDuration(duration, startDate, endDate),
                plannedDuration = plannedDuration,
                endOnNext = endOnNext,
                attributes = attributes.filterKeys { it.startsWith("X-") },
            ),
        )
    }
}
