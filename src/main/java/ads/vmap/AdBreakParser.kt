/*
 * Turns one VMAP AdBreak XML element into an AdBreak model in a single pass. parse reads the
 * required timeOffset and breakType attributes, the optional breakId and repeatOffset, the
 * tracking and extension children and the first AdSource, then passes them positionally to
 * AdBreak. parseTemplateType turns the templateType attribute into a typed value for both AdTagURI
 * and CustomAdData.
 */
package ads.vmap

import durations.toDuration
import model.AdBreak
import model.AdSource
import model.AdTagUri
import model.AllowedState
import model.ContentSection
import model.CustomAdData
import model.IntTemplateType
import model.OffsetPercentage
import model.OffsetPlacement
import model.OffsetPosition
import model.OffsetTime
import model.TemplateType
import model.TimeOffset
import model.UnknownTemplateType
import xmltree.XmlNode
import xmlutil.attributeOrNull
import xmlutil.childNamed
import xmlutil.childrenNamed
import xmlutil.requireAttribute

object AdBreakParser {

    fun parse(adBreak: XmlNode):AdBreak{

        val time:TimeOffset
        val timeOffset = adBreak.requireAttribute("timeOffset")
        // Branches are tried in order: "start" and "end" ignore case, then a trailing "%", then a
        // leading "#", and anything else goes to toDuration.
        when{
            timeOffset.equals("start",true)->{
                time = OffsetPlacement.Start
            }
            timeOffset.equals("end",true)->{
                time = OffsetPlacement.End
            }
            timeOffset.endsWith("%")->{
                // The percent must be a whole number: "50%" gives 0.5, while "12.5%" makes toInt
                // throw NumberFormatException.
                val percent = timeOffset.substringBefore("%").toInt()
                time = OffsetPercentage(percent/100.0)
            }
            timeOffset.startsWith("#")->{
                val skipOffset = timeOffset.substringAfter("#").toInt()
                time = OffsetPosition(skipOffset)
            }
            else->{
                time = OffsetTime(timeOffset.toDuration())
            }
        }

        // Each comma-separated entry maps on its own and is not trimmed. "linear,display" gives
        // [Linear, Display], and an unrecognized entry becomes Unknown instead of failing.
        val allowedState = adBreak.requireAttribute("breakType").split(",").map{
            when(it.lowercase()){
                "linear"->AllowedState.Linear
                "nonlinear"->AllowedState.NonLinear
                "display"->AllowedState.Display
                else->AllowedState.Unknown
            }
        }

        val breakId = adBreak.attributeOrNull("breakId")

        val repeatOffset = adBreak.attributeOrNull("repeatOffset")?.toDuration()

        // Without a TrackingEvents child the list is empty, not null.
        val trackingEvents = adBreak.childNamed("vmap:TrackingEvents")?.childrenNamed("vmap:Tracking")?.map{ contentSection->
            ContentSection(event = contentSection.requireAttribute("event"), url = contentSection.text)
        } ?: emptyList()

        // Collects the text of every child of every Extensions element into one flat list.
        val extensions = adBreak.childrenNamed("vmap:Extensions").flatMap { contentSection->
            contentSection.children.map {
                it.text
            }
        }

        // Only the first AdSource is read, and a break without one gets a null adSource.
        val adSource = adBreak.childrenNamed("vmap:AdSource").firstOrNull()?.let { adSource ->
            val id = adSource.attributeOrNull("id")
            // A missing value, or one that is not exactly "true" or "false", leaves multiple ads
            // allowed, while followRedirects stays null in that case.
            val allowMultipleAds = adSource.attributeOrNull("allowMultipleAds")?.toBooleanStrictOrNull() ?: true
            val followRedirects = adSource.attributeOrNull("followRedirects")?.toBooleanStrictOrNull()

            // VASTAdData is preferred over VASTData, and only the first child of the element found
            // is kept.
            val vastAdData = adSource.childNamed("vmap:VASTAdData")?:adSource.childNamed("vmap:VASTData")
            val document = vastAdData?.children?.first()

            val adTagUri = adSource.childNamed("vmap:AdTagURI")?.let {
                AdTagUri(
                    templateType = parseTemplateType(it.requireAttribute("templateType")),
                    contentUri = it.text
                )
            }

            val customAdData = adSource.childNamed("vmap:CustomAdData")?.let {
                CustomAdData(
                    templateType = parseTemplateType(it.requireAttribute("templateType")),
                    content = it.text
                )
            }

            AdSource(
                id = id,
                allowMultipleAds = allowMultipleAds,
                followRedirects = followRedirects,
                document = document,
                adTagUri = adTagUri,
                customAdData = customAdData
            )
        }

        return AdBreak(
            time,
            allowedState,
            breakId,
            repeatOffset,
            adSource,
            trackingEvents,
            extensions
        )
    }

    val vastTypeRegex = Regex("vast(\\d)?")

    fun parseTemplateType(valueStr: String):TemplateType {
        // Only the start of the value has to match, e.g. "vast3"
        val match = vastTypeRegex.matchAt( valueStr, 0 )
        if(match != null){
            // The regex has one group, so this yields its text. "vast3" gives 3, while a bare
            // "vast" leaves the group empty and the version null.
            val version = match.groupValues.drop(1).singleOrNull()
            return IntTemplateType(version?.toIntOrNull())
        }
        // Values that do not begin with "vast" are kept verbatim.
        return UnknownTemplateType(valueStr)
    }

}
