// Stand-in for the analytics collector library's server-side ad insertion API (the library is served by no
// registry). The player SDK only hands it on (AnalyticsApi.ssai); nothing calls its members, so it has none.
package com.bitmovin.analytics.api.ssai

interface SsaiApi
