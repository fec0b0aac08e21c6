/*
 * Fetches the EPG for one date through the repository client, with a filter anchored at the start
 * of that day.
 */
package app.cds

import app.catalog.DateUtil
import app.collections.CallDispatcher
import java.util.Date
import uy.com.tordevel.cds.filter.EpgFilter

internal suspend fun CdsRepository.getEpgCoroutine(date: Date) = client.getEpg(
    appId, sessionType, EpgFilter.EpgFilterBuilder()
        .baseDate(DateUtil.dateTimeFormat.format(CallDispatcher.startOfDay(date)))
        .nextDays(1)
        .limit(150)
        .build() as EpgFilter,
    true,
    true
)
