package uy.com.tordevel.cds.filter

import uy.com.tordevel.cds.enums.FilterType

/**
 * Filters are only created empty through the public constructor or filled through
 * VideoFilterBuilder.build().
 */
class VideoFilter : ContentFilter {
    constructor() : super()
    private constructor(builder: VideoFilterBuilder) : super(builder)

    /**
     * Each setter stores its value under the FilterType key, so calling the same setter twice
     * keeps only the last value.
     */
    class VideoFilterBuilder: ContentFilterBuilder() {
        /**
         * Indica la lista de actores de un giro para obtener los elementos posteriores
         * - Tipo: String
         * - Ej.: "Actor 1, Actor 2,..."
         */
        fun videoActors(actors: String): VideoFilterBuilder {
            // The string is stored unchanged, so any list separator has to be in the text the
            // caller passes.
            filters[FilterType.VIDEO_ACTORS.value] = actors
            return this
        }

        /**
         * * Indica la lista de paises de un giro para obtener los elementos posteriores
         * - Tipo: String
         * - Ej.: "pais 1, pais 2,..."
         */
        fun videoCountry(country: String): VideoFilterBuilder {
            filters[FilterType.VIDEO_COUNTRY.value] = country
            return this
        }

        /**
         * Indica la lista de directores de un giro para obtener los elementos posteriores
         * - Tipo: String
         * - Ej.: "Director 1, Director 2,..."
         */
        fun videoDirectors(directors: String): VideoFilterBuilder {
            filters[FilterType.VIDEO_DIRECTORS.value] = directors
            return this
        }

        /**
         * Indica la longitud de un giro para obtener los elementos posteriores
         * - Tipo: String
         */
        fun videoLength(length: String): VideoFilterBuilder {
            filters[FilterType.VIDEO_LENGTH.value] = length
            return this
        }

        /**
         * Indica la cantidad de segundos de un giro para obtener los elementos posteriores
         * - Tipo: Number
         */
        fun videoLengthSeconds(seconds: Int): VideoFilterBuilder {
            // Numbers are stored as decimal text, e.g. 5400 becomes "5400".
            filters[FilterType.VIDEO_LENGTH_SECONDS.value] = seconds.toString()
            return this
        }

        /**
         * Indica la cantidad de segundos máxima de un giro para obtener los elementos posteriores
         * - Tipo: Number
         */
        fun videoLengthSecondsMax(seconds: Int): VideoFilterBuilder {
            // The minimum and maximum are stored under separate keys, and nothing here checks that
            // the minimum stays below the maximum.
            filters[FilterType.VIDEO_LENGTH_SECONDS_MAX.value] = seconds.toString()
            return this
        }

        /**
         * Indica la cantidad de segundos mínima de un giro para obtener los elementos posteriores
         * - Tipo: Number
         */
        fun videoLengthSecondsMin(seconds: Int): VideoFilterBuilder {
            filters[FilterType.VIDEO_LENGTH_SECONDS_MIN.value] = seconds.toString()
            return this
        }

        /**
         * Indica la lista de productores de un giro para obtener los elementos posteriores
         * - Tipo: String
         * - Ej.: "Productor 1, Productor 2,..."
         */
        fun videoProducers(producers: String): VideoFilterBuilder {
            filters[FilterType.VIDEO_PRODUCERS.value] = producers
            return this
        }

        /**
         * Indica la productora de un giro para obtener los elementos posteriores
         * - Tipo: String
         * - Ej.: "Productora 1"
         */
        fun videoStudio(studio: String): VideoFilterBuilder {
            filters[FilterType.VIDEO_STUDIO.value] = studio
            return this
        }

        /**
         * Indica el año de un giro para obtener los elementos posteriores
         * - Tipo: Number
         */
        fun videoYear(year: Int): VideoFilterBuilder {
            // The year is stored as its decimal text, e.g. 2019 becomes "2019".
            filters[FilterType.VIDEO_YEAR.value] = year.toString()
            return this
        }

        // The builder's filters are handed to the private constructor, so setters called after
        // build() are not part of the returned filter.
        override fun build(): VideoFilter {
            return VideoFilter(this)
        }
    }
}
