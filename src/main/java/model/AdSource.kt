package model

import xmltree.XmlNode

/**
 * The ads of a VMAP ad break: inline as a VAST [document], or by [adTagUri], or as [customAdData].
 */
data class AdSource(
    val id: String?,
    val allowMultipleAds: Boolean,
    val followRedirects: Boolean?,
    val document: XmlNode?,
    val adTagUri: AdTagUri?,
    val customAdData: CustomAdData?,
)
