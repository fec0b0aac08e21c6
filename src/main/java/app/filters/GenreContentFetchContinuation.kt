/*
 * Builds the query for one page of content from the genre view model's fields, then runs it
 * through the shared repository. Each non-empty field adds a restriction, and every query gets the
 * same chapter, window, ordering, paging and visibility options.
 */
package app.filters

import app.cds.CdsRepository
import uy.com.tordevel.cds.filter.ContentFilter
import uy.com.tordevel.cds.filter.ContentOrders
import uy.com.tordevel.cds.filter.ContentType
import uy.com.tordevel.cds.filter.Order
import uy.com.tordevel.cds.filter.Type
import uy.com.tordevel.cds.filter.Window

@Throws(Exception::class)
suspend fun fetchGenreContent(viewModel: GenreFilterViewModel, page: Int): Any? {
    // Throws before any filter is built when the repository singleton is unset.
    val repo = CdsRepository.instance
        ?: throw Exception("CdsClient not initialized")

    val gen = viewModel.genre
    val sub = viewModel.subtype
    val pkg = viewModel.packageId
    val cls = viewModel.classification

    val builder = ContentFilter.ContentFilterBuilder()
    if (gen.isNotEmpty()) builder.genre(gen)
    // A subtype other than "peliculas" or "series" adds no type or subtype restriction.
    if (sub == "peliculas") {
        builder.subtype("pelicula").contentType(ContentType.VIDEO)
    }
    if (sub == "series") {
        builder.contentType(ContentType.SERIE)
    }
    // With a classification or a package, the content type is given as both VIDEO and SERIE. These
    // calls come after any type set by the subtype checks.
    if (cls.isNotEmpty()) {
        builder.contentType(arrayOf(ContentType.VIDEO, ContentType.SERIE))
            .classification(cls)
    }
    if (pkg.isNotEmpty()) {
        builder.contentType(arrayOf(ContentType.VIDEO, ContentType.SERIE))
            .packageId(pkg)
    }
    // The page size of 20 matches the genre pager's pageSize.
    val flt = builder
        .chapters(Type.FALSE)
        .window(Window.PUBLICATION)
        .orderBy(ContentOrders.DEFAULT_VIDEOS_ORDER)
        .order(Order.DESC)
        .paging(page, 20)
        .visible(Type.TRUE)
        .build()

    return repo.fetchFiltered(flt as ContentFilter)
}
