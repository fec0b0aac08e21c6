/*
 * Extends media3's DashManifestParser so parsed manifests carry availability time offsets,
 * ProducerReferenceTime data and a custom DRM scheme. The availabilityTimeOffset attribute is
 * followed through nested Period, AdaptationSet, Representation and segment elements by a scoped
 * tracker: each override pushes a scope, lets the base parser run, then pops it, so an offset set
 * inside one element does not reach its siblings. ProducerReferenceTime children are parsed into
 * fields that the build callbacks later consume and clear. Segment bases and representations are
 * then wrapped in Timed types that expose those values. The instance keeps this mutable state
 * between callbacks, and parse resets only the tracker.
 */
package com.bitmovin.player.core.dash2;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.util.Util;
import androidx.media3.common.util.XmlPullParserUtil;
import androidx.media3.exoplayer.dash.manifest.AdaptationSet;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.dash.manifest.DashManifestParser;
import androidx.media3.exoplayer.dash.manifest.RangedUri;
import androidx.media3.exoplayer.dash.manifest.Representation;
import androidx.media3.exoplayer.dash.manifest.SegmentBase;
import androidx.media3.exoplayer.dash.manifest.UrlTemplate;
import androidx.media3.exoplayer.dash.manifest.UtcTimingElement;

import com.bitmovin.player.api.deficiency.SourceWarningCode;
import com.bitmovin.player.core.deficiency.WarningCallback2;
import com.bitmovin.player.core.drm2.DrmSchemes;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class CustomDashManifestParser extends DashManifestParser {
    /**
     * Receives General source warnings, both those the base parser passes through
     * bitmovinLogGeneralSourceWarning and the one buildRepresentation raises for an unknown
     * Representation subtype.
     */
    private final WarningCallback2 warningReporter;

    /**
     * Holds the availabilityTimeOffset, in microseconds, that applies to the element being parsed.
     * It is replaced on every parse, so scopes left behind by an earlier manifest do not carry
     * over.
     */
    private ScopedOffsetTracker offsetTracker = new ScopedOffsetTracker();
    /**
     * Hex digits per group of a dashed UUID (8-4-4-4-12); insertUuidDashes walks these sizes to
     * place the four dashes.
     */
    private static int[] uuidGroupSizes = new int[]{8, 4, 4, 4, 12};

    public CustomDashManifestParser(
        WarningCallback2 warningReporter
    ) {
        this.warningReporter = warningReporter;
    }

    @Override
    public DashManifest parse(Uri uri, InputStream inputStream) {
        // A fresh tracker per manifest starts with no offset. C.TIME_UNSET stands for no
        // availabilityTimeOffset at any level so far.
        offsetTracker = new ScopedOffsetTracker();
        offsetTracker.setOffset(C.TIME_UNSET);
        return super.parse(uri, inputStream);
    }

    /**
     * Returns the text content of a prm:PRMSignalization element as scheme data, but only for the
     * custom DRM UUID when no data was found yet. Any other element or UUID, or a next event that
     * is not text, yields null. parser.next() consumes the event after the start tag.
     * String.getBytes uses the platform default charset.
     */
    @Override
    public byte[] bitmoivnParseCustomContentProtectionUuid(byte[] data, UUID uuid, XmlPullParser parser) throws IOException, XmlPullParserException {
        // the PRM signalization of the custom DRM scheme is passed on as raw text bytes
        if (data == null && DrmSchemes.getUuid().equals(uuid)) {
            if (XmlPullParserUtil.isStartTag(parser, "prm:PRMSignalization")) {
                int type = parser.next();
                if (type == XmlPullParser.TEXT) {
                    return parser.getText().getBytes();
                }
            }
        }
        return null;
    }

    /**
     * Uses the same condition as bitmoivnParseCustomContentProtectionUuid. The two must change
     * together so the cases reported as handled are exactly those that method can answer.
     */
    @Override
    public boolean bitmovinHandlesParseCustomContentProtectionUuid(byte[] data, UUID uuid) {
        return data == null && DrmSchemes.getUuid().equals(uuid);
    }

    @Override
    public void bitmovinLogGeneralSourceWarning(String message) {
        warningReporter.report(SourceWarningCode.General, message);
    }

    /**
     * Null or empty KIDs are returned as given. A value that splits into several
     * whitespace-separated KIDs is returned unchanged, while a single KID goes through
     * insertUuidDashes. Leading whitespace makes split yield an empty first token, so such a value
     * counts as several KIDs and is left as is.
     */
    @Override
    public String bitmovinTransformMp4ProtectionDefaultKid(String defaultKid) {

        if (TextUtils.isEmpty(defaultKid)) {
            return defaultKid;
        }

        String[] kids = defaultKid.split("\\s+");
        if (kids.length == 1) {
            // single KID: make sure it carries the uuid dashes
            return insertUuidDashes(defaultKid);
        }

        return defaultKid;
    }

    /**
     * Maps one fixed scheme URI to the custom DRM UUID from DrmSchemes, using an exact,
     * case-sensitive comparison. Any other URI, including null, gives null.
     */
    @Override
    public UUID bitmovinConvertManifestUuid(String schemeIdUri) {
        if ("urn:uuid:adb41c24-2dbf-4a6d-958b-4457c0d27b95".equals(schemeIdUri)) {
            return DrmSchemes.getUuid();
        }

        return null;
    }

    /**
     * Opens a scope so that an availabilityTimeOffset on SegmentBase applies only while this
     * element is parsed. buildSingleSegmentBase reads the tracker, so a build during this call
     * sees this value, or the inherited one when the attribute is absent. If the base parser
     * throws, the scope stays pushed until the next parse replaces the tracker.
     */
    @Override
    public SegmentBase.SingleSegmentBase parseSegmentBase(XmlPullParser parser, SegmentBase.SingleSegmentBase parent) throws IOException, XmlPullParserException {
        offsetTracker.pushScope();
        offsetTracker.setOffset(parseAvailabilityTimeOffset(parser, offsetTracker.getOffset()));
        SegmentBase.SingleSegmentBase result = super.parseSegmentBase(parser, parent);
        offsetTracker.popScope();
        return result;
    }

    /**
     * Sets the offset in the enclosing element's scope without pushing a new one. A BaseURL
     * availabilityTimeOffset therefore stays in effect for the rest of that Period, AdaptationSet
     * or Representation, and parseRepresentation captures it. With several BaseURLs, the last one
     * that carries the attribute wins.
     */
    @Override
    public List parseBaseUrl(XmlPullParser parser, List parentBaseUrls, boolean isDvbProfile) throws IOException, XmlPullParserException {
        offsetTracker.setOffset(parseAvailabilityTimeOffset(parser, offsetTracker.getOffset()));
        return super.parseBaseUrl(parser, parentBaseUrls, isDvbProfile);
    }

    /**
     * Scoped like parseSegmentBase: an offset on SegmentList is visible only while it is parsed
     * and is dropped on return.
     */
    @Override
    public SegmentBase.SegmentList parseSegmentList(XmlPullParser parser, SegmentBase.SegmentList parent, long timescale, long duration, long timeShiftBufferDepthMs, long availabilityStartTimeMs, long periodStartUnixTimeMs) throws IOException, XmlPullParserException {
        offsetTracker.pushScope();
        offsetTracker.setOffset(parseAvailabilityTimeOffset(parser, offsetTracker.getOffset()));
        SegmentBase.SegmentList result = super.parseSegmentList(parser, parent, timescale, duration, timeShiftBufferDepthMs, availabilityStartTimeMs, periodStartUnixTimeMs);
        offsetTracker.popScope();
        return result;
    }

    /**
     * Scoped like parseSegmentList, so a SegmentTemplate offset does not reach sibling elements.
     */
    @Override
    public SegmentBase.SegmentTemplate parseSegmentTemplate(XmlPullParser parser, SegmentBase.SegmentTemplate parent, List adaptationSetSupplementalProperties, long timescale, long duration, long timeShiftBufferDepthMs, long availabilityStartTimeMs, long periodStartUnixTimeMs) throws IOException, XmlPullParserException {
        offsetTracker.pushScope();
        offsetTracker.setOffset(parseAvailabilityTimeOffset(parser, offsetTracker.getOffset()));
        SegmentBase.SegmentTemplate result = super.parseSegmentTemplate(parser, parent, adaptationSetSupplementalProperties, timescale, duration, timeShiftBufferDepthMs, availabilityStartTimeMs, periodStartUnixTimeMs);
        offsetTracker.popScope();
        return result;
    }

    /**
     * Combines the adaptation set's ProducerReferenceTime with the presentation offset of the
     * first representation built since parseAdaptationSet began. If either is missing, the set
     * carries null. Both fields are then cleared so the next adaptation set starts empty.
     */
    @Override
    public AdaptationSet buildAdaptationSet(long id, int type, List representations, List accessibilityDescriptors, List essentialProperties, List supplementalProperties) {
        final ProducerReferenceTime producerReferenceTime = createProducerReferenceTime(
            adaptationSetProducerTime,
            pendingPresentationOffset
        );
        adaptationSetProducerTime = null;
        pendingPresentationOffset = null;

        return new ProducerAdaptationSet(
            id,
            type,
            representations,
            accessibilityDescriptors,
            essentialProperties,
            supplementalProperties,
            producerReferenceTime
        );
    }

    /**
     * Wraps the list in TimedSegmentList after C.msToUs multiplies the two trailing offsets by
     * 1000.
     */
    @Override
    public SegmentBase.SegmentList buildSegmentList(RangedUri initialization, long timescale, long presentationTimeOffset, long startNumber, long duration, List segmentTimeline, long availabilityOffset, List mediaSegments, long presentationTimeOffsetUs, long availabilityOffsetUs) {
        return new TimedSegmentList(initialization, timescale, presentationTimeOffset, startNumber, duration, segmentTimeline, availabilityOffset, mediaSegments, C.msToUs(presentationTimeOffsetUs), C.msToUs(availabilityOffsetUs));
    }

    /**
     * Like buildSegmentList, wraps the template in TimedSegmentTemplate with the two trailing
     * offsets multiplied by 1000.
     */
    @Override
    public SegmentBase.SegmentTemplate buildSegmentTemplate(RangedUri initialization, long timescale, long presentationTimeOffset, long startNumber, long endNumber, long duration, List segmentTimeline, long availabilityOffset, UrlTemplate mediaTemplate, UrlTemplate initializationTemplate, long presentationTimeOffsetUs, long availabilityOffsetUs) {
        return new TimedSegmentTemplate(initialization, timescale, presentationTimeOffset, startNumber, endNumber, duration, segmentTimeline, availabilityOffset, mediaTemplate, initializationTemplate, C.msToUs(presentationTimeOffsetUs), C.msToUs(availabilityOffsetUs));
    }

    /**
     * Stores the innermost scope's current offset. For example, inside SegmentBase with
     * availabilityTimeOffset="1.5" this is 1500000.
     */
    @Override
    public SegmentBase.SingleSegmentBase buildSingleSegmentBase(RangedUri initialization, long timescale, long presentationTimeOffset, long indexStart, long indexLength) {
        return new TimedSingleSegmentBase(initialization, timescale, presentationTimeOffset, indexStart, indexLength, offsetTracker.getOffset());
    }

    /**
     * A Period scope keeps BaseURL offsets set inside one Period from carrying into the next.
     */
    @Override
    public Pair parsePeriod(XmlPullParser parser, List baseUrls, long defaultStartMs, long mediaPresentationDurationMs, long timeShiftBufferDepthMs, long segmentBaseTimescale, boolean isDvbProfile) throws IOException, XmlPullParserException {
        offsetTracker.pushScope();
        Pair result = super.parsePeriod(parser, baseUrls, defaultStartMs, mediaPresentationDurationMs, timeShiftBufferDepthMs, segmentBaseTimescale, isDvbProfile);
        offsetTracker.popScope();
        return result;
    }

    /**
     * ProducerReferenceTime of the Representation being parsed; parseRepresentation resets it and
     * buildRepresentation consumes it.
     */
    private ProducerReferenceTimeInfo representationProducerTime;
    /**
     * ProducerReferenceTime of the AdaptationSet being parsed, consumed and cleared by
     * buildAdaptationSet.
     */
    private ProducerReferenceTimeInfo adaptationSetProducerTime;
    /**
     * Presentation offset of the first representation built in the current adaptation set; it is
     * only written while null.
     */
    private Long pendingPresentationOffset;

    @Override
    public AdaptationSet parseAdaptationSet(XmlPullParser parser, List periodBaseUrls, SegmentBase segmentBase, long periodDurationMs, long periodStartMs, long mediaPresentationDurationMs, long dvbProfileDeclarations, long availabilityTimeOffsetMs, boolean isDvbProfile) throws IOException, XmlPullParserException {
        // Starting from null means that an adaptation set without a ProducerReferenceTime child,
        // or without a built representation, ends up with no producer time.
        adaptationSetProducerTime = null;
        pendingPresentationOffset = null;
        offsetTracker.pushScope();
        AdaptationSet result = super.parseAdaptationSet(
            parser,
            periodBaseUrls,
            segmentBase,
            periodDurationMs,
            periodStartMs,
            mediaPresentationDurationMs,
            dvbProfileDeclarations,
            availabilityTimeOffsetMs,
            isDvbProfile
        );
        offsetTracker.popScope();
        return result;
    }

    @Override
    public void parseAdaptationSetChild(XmlPullParser parser) throws IOException, XmlPullParserException {
        // ProducerReferenceTime children are parsed here. A later one overrides an earlier one,
        // and so does a null result caused by missing attributes.
        if (XmlPullParserUtil.isStartTag(parser, "ProducerReferenceTime")) {
            adaptationSetProducerTime = parseProducerReferenceTime(parser);
        } else {
            super.parseAdaptationSetChild(parser);
        }
    }

    /**
     * Both the underscore and the hyphen spelling map to the flag value 1048576. Null and all
     * other values use the base mapping.
     */
    @Override
    public int parseRoleFlagsFromDashRoleScheme(String value) {
        if (value == null) {
            return super.parseRoleFlagsFromDashRoleScheme(value);
        }
        if (value.equals("forced_subtitle") || value.equals("forced-subtitle")) {
            // forced subtitle role flag
            return 1048576;
        }
        return super.parseRoleFlagsFromDashRoleScheme(value);
    }

    /**
     * Wraps the base result with the offset current when the base parser returns. Nested segment
     * scopes are already popped by then, so this is the Representation's own BaseURL offset or the
     * inherited one, never a SegmentBase, SegmentList or SegmentTemplate offset.
     */
    @Override
    public RepresentationInfo parseRepresentation(XmlPullParser parser, List adaptationSetBaseUrls, String mimeType, String codecs, String sampleMimeType, String profiles, int width, int height, float frameRate, int audioChannels, int audioSamplingRate, String language, List roleDescriptors, List accessibilityDescriptors, List audioChannelConfigurations, List allEssentialProperties, SegmentBase segmentBase, long firstPeriodId, long segmentDurationMs, long periodDurationMs, long periodDurationList, long periodStartList, boolean isDvbProfile) throws IOException, XmlPullParserException {
        representationProducerTime = null;
        offsetTracker.pushScope();
        RepresentationInfo result = new OffsetRepresentationInfo(super.parseRepresentation(
            parser,
            adaptationSetBaseUrls,
            mimeType,
            codecs,
            sampleMimeType,
            profiles,
            width,
            height,
            frameRate,
            audioChannels,
            audioSamplingRate,
            language,
            roleDescriptors,
            accessibilityDescriptors,
            audioChannelConfigurations,
            allEssentialProperties,
            segmentBase,
            firstPeriodId,
            segmentDurationMs,
            periodDurationMs,
            periodDurationList,
            periodStartList,
            isDvbProfile
        ), offsetTracker.getOffset());
        offsetTracker.popScope();
        return result;
    }

    @Override
    public void bitmovinParseRepresentationChild(XmlPullParser parser) throws IOException, XmlPullParserException {
        // Same interception as parseAdaptationSetChild, but stored for the representation.
        if (XmlPullParserUtil.isStartTag(parser, "ProducerReferenceTime")) {
            representationProducerTime = parseProducerReferenceTime(parser);
        } else {
            super.bitmovinParseRepresentationChild(parser);
        }
    }

    @Override
    public Representation buildRepresentation(DashManifestParser.RepresentationInfo representationInfo, String contentId, List drmSchemeInfos, String drmSchemeUri, ArrayList inbandEvents, ArrayList supplementalProperties) {
        // Producer time uses this representation's own segment-base presentation offset. The
        // pending element is cleared right after so it cannot attach to the next representation.
        final ProducerReferenceTime producerReferenceTime = createProducerReferenceTime(
            representationProducerTime,
            getRepresentationOffset(representationInfo)
        );
        representationProducerTime = null;

        Representation result = super.buildRepresentation(representationInfo, contentId, drmSchemeInfos, drmSchemeUri, inbandEvents, supplementalProperties);

        long availabilityOffsetUs = C.TIME_UNSET;
        // The segment base's own availability offset is preferred. The offset saved with the
        // representation info is used when that is unset or the segment base is not a Timed type.
        if (representationInfo.segmentBase instanceof TimedSegmentOffsets) {
            availabilityOffsetUs = ((TimedSegmentOffsets) representationInfo.segmentBase).getAvailabilityOffset();
        }
        // Example: a TimedSingleSegmentBase whose stored offset is C.TIME_UNSET, inside an
        // OffsetRepresentationInfo holding 2000000, yields 2000000. The tracker is read only when
        // the info is not an OffsetRepresentationInfo.
        if (availabilityOffsetUs == C.TIME_UNSET) {
            availabilityOffsetUs = representationInfo instanceof OffsetRepresentationInfo
                ? ((OffsetRepresentationInfo) representationInfo).timeOffsetUs
                : offsetTracker.getOffset();
        }

        // Only the first representation of an adaptation set fills this; buildAdaptationSet reads
        // it and clears it.
        if (pendingPresentationOffset == null) {
            pendingPresentationOffset = getRepresentationOffset(representationInfo);
        }

        // The segment base is cast to the subtype that matches the built representation. Any other
        // representation type is returned unwrapped with a warning, without producer time or
        // offset.
        if (result instanceof Representation.SingleSegmentRepresentation) {
            return new TimedSingleSegmentRepresentation(result.revisionId, result.format, result.baseUrls, (SegmentBase.SingleSegmentBase) representationInfo.segmentBase, result.inbandEventStreams, result.essentialProperties, result.supplementalProperties, result.getCacheKey(), ((Representation.SingleSegmentRepresentation) result).contentLength, availabilityOffsetUs, producerReferenceTime);
        } else if (result instanceof Representation.MultiSegmentRepresentation) {
            return new TimedMultiSegmentRepresentation(result.revisionId, result.format, result.baseUrls, (SegmentBase.MultiSegmentBase) representationInfo.segmentBase, result.inbandEventStreams, result.essentialProperties, result.supplementalProperties, availabilityOffsetUs, producerReferenceTime);
        }

        warningReporter.report(SourceWarningCode.General, "Unknown Representation type. Some features may not work properly.");
        return result;
    }

    /**
     * Returns null when either the parsed element or the offset is missing, so no partly filled
     * ProducerReferenceTime is built.
     */
    private ProducerReferenceTime createProducerReferenceTime(ProducerReferenceTimeInfo producerReferenceTimeInfo, Long timeOffset) {
        if (producerReferenceTimeInfo == null || timeOffset == null) {
            return null;
        }
        return new ProducerReferenceTime(
            producerReferenceTimeInfo,
            timeOffset
        );
    }

    /**
     * Returns getPresentationOffset of the Timed segment bases, or null for any other SegmentBase,
     * including null, which leaves producer time unset.
     */
    private Long getRepresentationOffset(RepresentationInfo representationInfo) {
        SegmentBase segmentBase = representationInfo.segmentBase;
        if (segmentBase instanceof TimedSegmentOffsets) {
            return ((TimedSegmentOffsets) segmentBase).getPresentationOffset();
        }
        return null;
    }

    /**
     * Returns null, without reading the element's children, when id, wallClockTime or
     * presentationTime is absent. wallClockTime goes through Util.parseXsDateTime, and
     * presentationTime through Long.parseLong, which throws NumberFormatException on non-integer
     * text. inband is true only for "true" ignoring case, and an unknown type keeps the default.
     */
    private ProducerReferenceTimeInfo parseProducerReferenceTime(XmlPullParser parser) throws IOException, XmlPullParserException {
        String id = parser.getAttributeValue(null, "id");
        if (id == null) {
            return null;
        }
        String wallClockTimeAttr = parser.getAttributeValue(null, "wallClockTime");
        if (wallClockTimeAttr == null) {
            return null;
        }
        long wallClockTime = Util.parseXsDateTime(wallClockTimeAttr);

        String presentationTimeAttr = parser.getAttributeValue(null, "presentationTime");
        if (presentationTimeAttr == null) {
            return null;
        }
        long presentationTime = Long.parseLong(presentationTimeAttr);

        String inbandAttr = parser.getAttributeValue(null, "inband");
        boolean inband = false;
        if (inbandAttr == null) {
            inband = false;
        } else {
            inband = Boolean.parseBoolean(inbandAttr);
        }

        String typeAttr = parser.getAttributeValue(null, "type");
        ProducerReferenceTime.ReferenceTimeType type = ProducerReferenceTime.ReferenceTimeType.getDefault();
        if (typeAttr != null) {
            ProducerReferenceTime.ReferenceTimeType parsedType = ProducerReferenceTime.ReferenceTimeType.fromRaw(typeAttr);
            if (parsedType != null) {
                type = parsedType;
            }
        }

        String applicationScheme = parser.getAttributeValue(null, "applicationScheme");
        UtcTimingElement timing = null;

        // Walks the children up to the closing ProducerReferenceTime tag. Each UTCTiming replaces
        // the previous one, and every other child element is skipped.
        do {
            parser.next();
            if (XmlPullParserUtil.isStartTag(parser, "UTCTiming")) {
                timing = parseUtcTiming(parser);
            } else if (XmlPullParserUtil.isStartTag(parser)) {
                maybeSkipTag(parser);
            }
        } while (!XmlPullParserUtil.isEndTag(parser, "ProducerReferenceTime"));

        return new ProducerReferenceTimeInfo(
            id,
            wallClockTime,
            presentationTime,
            inband,
            type,
            applicationScheme,
            timing
        );
    }

    /**
     * Returns the element's own availabilityTimeOffset in microseconds, or the inherited
     * parentValue when the attribute is missing.
     */
    private static long parseAvailabilityTimeOffset(XmlPullParser parser, long parentValue) {
        long result = parseSecondsAttribute(parser, "availabilityTimeOffset", C.TIME_UNSET);
        return result == C.TIME_UNSET ? parentValue : result;
    }

    /**
     * Converts a seconds attribute to microseconds, truncating, so "1.5" becomes 1500000. "INF"
     * becomes positive infinity, which the long cast turns into Long.MAX_VALUE. Non-numeric text
     * throws NumberFormatException, and an absent attribute returns defaultValue.
     */
    public static long parseSecondsAttribute(XmlPullParser xpp, String name, long defaultValue) {
        String value = xpp.getAttributeValue(null, name);
        if (value == null) {
            return defaultValue;
        } else {
            double seconds = "INF".equals(value) ? Double.POSITIVE_INFINITY : Double.parseDouble(value);
            return (long)(seconds * 1000000.0D);
        }
    }

    /**
     * Any string that already contains a dash is returned as is. Otherwise dashes go in at
     * positions 8, 13, 18 and 23, each counted after the earlier insertions, so a 32-digit value
     * becomes 8-4-4-4-12. Input shorter than 20 characters makes StringBuilder.insert throw
     * StringIndexOutOfBoundsException. Characters beyond 32 stay in the last group.
     */
    private String insertUuidDashes(String kidWithoutDashes) {
        if (kidWithoutDashes == null) {
            return null;
        } else if (kidWithoutDashes.contains("-")) {
            // seems to be in correct format already
            return kidWithoutDashes;
        } else {
            final StringBuilder builder = new StringBuilder(kidWithoutDashes);
            int index = 0;
            index += uuidGroupSizes[0];
            for (int i = 1; i < uuidGroupSizes.length; i++) {
                builder.insert(index, '-');
                index += uuidGroupSizes[i] + 1;
            }

            return builder.toString();
        }
    }

    /**
     * RepresentationInfo that also carries the microsecond availability offset in effect when the
     * Representation element finished parsing. buildRepresentation falls back to it when the
     * segment base gives none.
     */
    public static class OffsetRepresentationInfo extends RepresentationInfo {
        public final long timeOffsetUs;

        public OffsetRepresentationInfo(Format format, List baseUrls, SegmentBase segmentBase, String drmSchemeType, ArrayList drmSchemeDatas, ArrayList inbandEventStreams, List essentialProperties, List supplementalProperties, long revisionId, long timeOffsetUs) {
            super(format, baseUrls, segmentBase, drmSchemeType, drmSchemeDatas, inbandEventStreams, essentialProperties, supplementalProperties, revisionId);

            this.timeOffsetUs = timeOffsetUs;
        }

         /**
          * Copies every field of an existing info and adds the offset.
          */
         public OffsetRepresentationInfo(RepresentationInfo representationInfo, long timeOffsetUs) {
            this(
                representationInfo.format,
                representationInfo.baseUrls,
                representationInfo.segmentBase,
                representationInfo.drmSchemeType,
                representationInfo.drmSchemeDatas,
                representationInfo.inbandEventStreams,
                representationInfo.essentialProperties,
                representationInfo.supplementalProperties,
                representationInfo.revisionId,
                timeOffsetUs
            );
        }
    }

    /**
     * Scope stack kept as a chain of delegates, where reads and writes go to the innermost
     * tracker. pushScope appends a tracker that starts with the current offset, and popScope drops
     * it, restoring the outer value. Example: offset 0, push, set 5, get gives 5, pop, get gives
     * 0. popScope returns false only when nothing is pushed, which tells the parent to drop its
     * delegate.
     */
    public static class ScopedOffsetTracker extends OffsetTracker {
        private OffsetTracker delegate = null;

        private ScopedOffsetTracker() {
        }

        @Override
        public long getOffset() {
            if (delegate == null) {
                return offset;
            }
            return delegate.getOffset();
        }

        @Override
        public void setOffset(long offset) {
            if (delegate == null) {
                this.offset = offset;
            } else {
                delegate.setOffset(offset);
            }
        }

        @Override
        public void pushScope() {
            if (delegate == null) {
                delegate = new ScopedOffsetTracker();
                ((ScopedOffsetTracker)delegate).offset = this.offset;
            } else {
                delegate.pushScope();
            }
        }

        @Override
        public boolean popScope() {
            if (delegate == null) {
                return false;
            }
            if (!delegate.popScope()) {
                delegate = null;
            }
            return true;
        }
    }

    /**
     * The private constructor limits subclasses to classes nested in CustomDashManifestParser, and
     * offset starts as C.TIME_UNSET.
     */
    public static abstract class OffsetTracker {
        protected long offset = C.TIME_UNSET;

        private OffsetTracker() {
        }

        public abstract long getOffset();
        public abstract void setOffset(long offset);

        public abstract void pushScope();
        public abstract boolean popScope();
    }
}
