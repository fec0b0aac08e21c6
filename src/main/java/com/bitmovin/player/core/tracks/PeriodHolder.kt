/*
 * Pairs a period's uid with its optional period id from the manifest.
 */
package com.bitmovin.player.core.tracks

import com.bitmovin.player.core.source2.PeriodUid

internal data class PeriodHolder(val uid: PeriodUid, val manifestPeriodId: String?)
