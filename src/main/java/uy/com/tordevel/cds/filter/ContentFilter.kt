/*
 * Collects content search criteria through ContentFilterBuilder, whose setters each write one or
 * two text entries into the inherited filters map keyed by FilterType values, and mostly return
 * the builder for chaining. build then passes that map to Filter through the ContentFilter
 * constructor. Enum arguments become text either through their value or through their constant
 * name, depending on the setter. Setters that share a key overwrite each other, so the last call
 * wins.
 */
package uy.com.tordevel.cds.filter

import java.util.Date

import uy.com.tordevel.cds.enums.FilterType
import uy.com.tordevel.cds.extensions.toCompleteString
import uy.com.tordevel.cds.extensions.toSimpleString

open class ContentFilter: Filter {

    constructor()

    /**
     * Public, unlike CategoryFilter's builder constructor, so callers and subclasses can create a
     * ContentFilter directly from a builder.
     */
    constructor(builder: ContentFilterBuilder) : super(builder.filters)

    /**
     * Open so subclasses can add setters, but the setters here return ContentFilterBuilder, so a
     * subclass chain loses its own type after calling one of them.
     */
    open class ContentFilterBuilder: FilterBuilder() {

        /**
         *  Filter by type of content
         */
        fun contentType(contentType: ContentType): ContentFilterBuilder {
            // Shares the CONTENT_TYPE key with the array overload, so whichever of the two is
            // called last decides the entry.
            filters[FilterType.CONTENT_TYPE.value] = contentType.value
            return this
        }

        /**
         *  Filter by subtype of content
         */
        fun subtype(subtype: String): ContentFilterBuilder {
            filters[FilterType.SUBTYPE.value] = subtype
            return this
        }

        /**
         * Filter by category id
         */
        fun categories(category: Int): ContentFilterBuilder {
            // Shares the CATEGORIES key with andCategories and orCategories; a single id 12 is
            // stored as "12".
            filters[FilterType.CATEGORIES.value] = category.toString()
            return this
        }

        /**
         * Filter by classification of content, given as text
         */
        fun classification(classifications: String): ContentFilterBuilder {
            // Stored verbatim with no check against Classification; the enum overload writes the
            // same key.
            filters[FilterType.CLASSIFICATION.value] = classifications
            return this
        }

        /**
         * Filter by classification of content:
         *      ATP, PG18, R and NONE
         */
        fun classification(classification: Classification): ContentFilterBuilder {
            // Stores the constant name, not its value: PG18 is stored as "PG18", while
            // Classification.PG18.value is "PG-18".
            filters[FilterType.CLASSIFICATION.value] = classification.name
            return this
        }

        /**
         *  Filter by list of types of content, comma separated
         */
        fun contentType(contentType: Array<ContentType>): ContentFilterBuilder {
            // Joins each type's value with commas and no spaces, so [VIDEO, SERIE] becomes
            // "VIDEO,SERIE".
            filters[FilterType.CONTENT_TYPE.value] = contentType.joinToString(separator = ",", transform = { it.value })
            return this
        }

        /**
         *  Filter by subtype of content:
         *      MOVIE, OTHER and NONE
         */
        fun subtype(subtype: ContentSubType): ContentFilterBuilder {
            // Uses the subtype's value, so MOVIE is stored as "PELICULA"; the String overload
            // writes the same key.
            filters[FilterType.SUBTYPE.value] = subtype.value
            return this
        }

        fun window(window: Window): ContentFilterBuilder{
            filters[FilterType.WINDOW.value] = window.value
            return this
        }

        fun originDeleted(deleted: Type): ContentFilterBuilder{
            // Type arguments are stored by constant name here, in childrenPublic and in deleted,
            // but as value text in chapters, finishedPlaybacks, inSerie and isRadio.
            filters[FilterType.ORIGIN_DELETED.value] = deleted.name
            return this
        }

        fun chapters(type: Type): ContentFilterBuilder {
            filters[FilterType.CHAPTERS.value] = type.value.toString()
            return this
        }

        fun childrenPublic(enable: Type): ContentFilterBuilder {
            filters[FilterType.CHILDRENS_PUBLIC.value] = enable.name
            return this
        }

        fun contentId(contentId: String): ContentFilterBuilder {
            filters[FilterType.CONTENT_ID.value] = contentId
            return this
        }

        fun deleted(deleted: Type): ContentFilterBuilder {
            filters[FilterType.DELETED.value] =  deleted.name
            return this
        }

        fun fantacyName(fantacyName: String): ContentFilterBuilder {
            filters[FilterType.FANTASY_NAME.value] = fantacyName
            return this
        }

        fun finishedPlaybacks(type: Type): ContentFilterBuilder {
            filters[FilterType.FINISHED_PLAYBACKS.value] = type.value.toString()
            return this
        }

        fun fieldText(text: String): ContentFilterBuilder {
            filters[FilterType.FIELD_TEXT.value] = text
            return this
        }

        fun genre(genre: String): ContentFilterBuilder {
            filters[FilterType.GENRE.value] = genre
            return this
        }

        // Parameters run to then from, so a positional call modifyDate(a, b) stores a under
        // DATE_MODIFY_TO and b under DATE_MODIFY_FROM.
        fun modifyDate(to: Date? = null, from: Date? = null) : ContentFilterBuilder {
            // Both keys are written on every call, even for a null date, with whatever
            // toSimpleString yields for it, so a bare modifyDate() still sets both entries.
            filters[FilterType.DATE_MODIFY_TO.value] = to.toSimpleString()
            filters[FilterType.DATE_MODIFY_FROM.value] = from.toSimpleString()
            return this
        }

        // Returns the base FilterBuilder type, as do inSerie and isRadio, so a chain continued
        // after these calls reaches only FilterBuilder members.
        fun orderBy(attribute: ContentOrders): FilterBuilder {
            filters[FilterType.ORDER_BY.value] = attribute.value
            return this
        }

        fun packageId(packageId: String): ContentFilterBuilder {
            filters[FilterType.PACKAGE.value] = packageId
            return this
        }

        fun publishEndDate(to: Date? = null, from: Date? = null): ContentFilterBuilder {
            // Only non-null bounds are written, so an omitted bound leaves any earlier value for
            // that key in place; these dates use toCompleteString rather than toSimpleString.
            if (to != null) {
                filters[FilterType.DATE_PUBLISH_END_TO.value] = to.toCompleteString()
            }

            if (from != null) {
                filters[FilterType.DATE_PUBLISH_END_FROM.value] = from.toCompleteString()
            }

            return this
        }

        fun publishInitDate(to: Date? = null, from: Date? = null): ContentFilterBuilder {
            // Same null handling as publishEndDate: publishInitDate(from = d) writes only
            // DATE_PUBLISH_INIT_FROM.
            if (to != null) {
                filters[FilterType.DATE_PUBLISH_INIT_TO.value] = to.toCompleteString()
            }

            if (from != null) {
                filters[FilterType.DATE_PUBLISH_INIT_FROM.value] = from.toCompleteString()
            }

            return this
        }

        fun shortDescription(shortDescription: String): ContentFilterBuilder {
            filters[FilterType.SHORT_DESCRIPTION.value] = shortDescription
            return this
        }

        fun shortName(shortName: String): ContentFilterBuilder {
            filters[FilterType.SHORT_NAME.value] = shortName
            return this
        }

        fun typeOfAccess(type: TypeAccess): ContentFilterBuilder {
            // Stores the TypeAccess constant name.
            filters[FilterType.TYPE_ACCESS.value] = type.name
            return this
        }

        // Returns Unit rather than the builder, so a call chain ends here and build has to be
        // called on the builder separately.
        fun tags(tags: String) {
            filters[FilterType.TAGS.value] = tags
        }

        fun createDate(to: Date? = null, from: Date? = null): ContentFilterBuilder {
            // Same rule as modifyDate: both creation-date keys are written on every call,
            // including when a date is null.
            filters[FilterType.DATE_CREATED_TO.value] = to.toSimpleString()
            filters[FilterType.DATE_CREATED_FROM.value] = from.toSimpleString()

            return this
        }

        fun inSerie(enable: Type): FilterBuilder {
            filters[FilterType.IN_SERIE.value] = enable.value.toString()
            return this
        }

        fun isRadio(type: Type): FilterBuilder {
            filters[FilterType.RADIOS.value] = type.value.toString()
            return this
        }

        /**
         * categories: String comma separated without spaces
         */
        fun andCategories(categories: Array<Int>): ContentFilterBuilder {
            // Writes the same CATEGORIES entry as orCategories: [3, 7] becomes "3,7" and replaces
            // any single id set by categories(Int).
            categories(categories, ",")
            return this
        }

        /**
         * categories: String comma separated without spaces
         */
        fun orCategories(categories: Array<Int>): ContentFilterBuilder {
            categories(categories, ",")
            return this
        }

        private fun categories(categories: Array<Int>, separator: String){
            // joinToString applies toString to each Int; both callers pass a comma as the
            // separator.
            filters[FilterType.CATEGORIES.value] =  categories.joinToString(separator)
        }

        override fun build(): ContentFilter {
            return ContentFilter(this)
        }
    }
}
