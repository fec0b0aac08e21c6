package app.catalog

import uy.com.tordevel.cds.filter.ContentListFilter

/** The list filter of a channel list item: its preview list ("lista_previa"), when it has one. */
fun filterForPreviousList(previousList: String?): ContentListFilter {
    val builder = ContentListFilter.ContentListFilterBuilder()
    if (!previousList.isNullOrEmpty()) builder.previousList(previousList)
    return builder.build()
}
