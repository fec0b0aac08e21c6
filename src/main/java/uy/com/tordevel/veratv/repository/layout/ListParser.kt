/*
 * Reads a JSON array of list descriptors into LayoutList objects and writes such lists back. For
 * each element, fromJson starts every field as an empty string, fills fields from the keys in
 * listOptions and skips unknown keys. It then picks one identifier as idResponse by a fixed
 * priority. The nested android object is read only for its link. toJson does not reverse these key
 * mappings.
 */
package uy.com.tordevel.veratv.repository.layout

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.internal.Util

class ListParser : JsonAdapter<List<LayoutList>>() {
    override fun fromJson(reader: JsonReader): List<LayoutList> {
        val temp = ArrayList<LayoutList>()
        reader.beginArray()

        while (reader.hasNext()) {
            reader.beginObject()
            // Fields are reset for each element, so a key missing from one object gives an empty
            // string rather than a value left over from the previous element.
            var typeValue = ""
            var tittleValue = ""
            var categoryIdValue = ""
            var listId = ""
            var listBannersId = ""
            var listUserName = ""
            var groupIdValue = ""
            var subTittleValue = ""
            var orientacionValue = ""
            var linkValue = ""
            var packageValue = ""
            var etiquetaValue = ""
            var imagenValue = ""
            var androidValue = ""
            while (reader.hasNext()) {
                when (reader.selectName(listOptions)) {
                    // nextString also accepts a JSON number and returns its text, but it throws on
                    // a JSON null, so one null field ends the whole parse.
                    0 -> tittleValue = reader.nextString()
                    1 -> typeValue = reader.nextString()
                    2 -> categoryIdValue = reader.nextString()
                    3 -> listId = reader.nextString()
                    4 -> listBannersId = reader.nextString()
                    5 -> listUserName = reader.nextString()
                    6 -> groupIdValue = reader.nextString()
                    7 -> subTittleValue = reader.nextString()
                    8 -> orientacionValue = reader.nextString()
                    9 -> linkValue = reader.nextString()
                    10 -> packageValue = reader.nextString()
                    11 -> etiquetaValue = reader.nextString()
                    12 -> imagenValue = reader.nextString()
                    // The android object can also supply a link. Both it and the top-level link
                    // key write linkValue, so whichever comes later in the object wins. Its other
                    // keys are skipped.
                    13 -> {
                        reader.beginObject()
                        while (reader.hasNext()) {
                            when (reader.selectName(linkOptions)) {
                                0 -> linkValue = reader.nextString()
                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                    }

                    else -> reader.skipValue()
                }

            }
            reader.endObject()
            // The first non-empty identifier becomes the response id.
            if (listId != "") {
                androidValue= listId
            }
            else if (categoryIdValue != ""){
                androidValue =categoryIdValue
            }
            else if (groupIdValue != ""){
                androidValue = groupIdValue
            }
            else if (listBannersId != ""){
                androidValue = listBannersId
            }
            else if (listUserName != ""){
               androidValue =listUserName
            }


            temp.add(

                LayoutList(
                    type = typeValue,
                    titulo = tittleValue,
                    idResponse = androidValue,
                    linkLista = linkValue,
                    paqueteValue = packageValue,
                    subtitulo = subTittleValue,
                    categoryIdValue=categoryIdValue,
                    idGroup = groupIdValue,
                    orientacion = orientacionValue,
                    etiqueta = etiquetaValue,
                    imagen = imagenValue
                )
            )
        }
        reader.endArray()

        return temp
    }

    override fun toJson(writer: JsonWriter, value: List<LayoutList>?) {

        val moshi: Moshi = Moshi.Builder().build()

        // A null list still produces an empty array, because beginArray and endArray run either
        // way.
        writer.beginArray()
        value?.forEach {
            // Elements are written through an adapter for LayoutList taken from a new Moshi, not
            // through this parser's own reading rules.
            moshi.adapter<LayoutList>(LayoutList::class.java, Util.NO_ANNOTATIONS, null).toJson(writer, it)

        }
        writer.endArray()
    }

    companion object {
        /**
         * Indices must line up with the when branches in fromJson: titulo is 0, tipo is 1 and
         * android is 13.
         */
        private val listOptions = JsonReader.Options.of(
            "titulo",
            "tipo",
            "id_categoria",
            "id_lista",
            "id_lista_banners",
            "nombre_lista_usuario",
            "id_grupo",
            "subtitulo",
            "orientacion",
            "link",
            "id_paquete",
            "etiqueta",
            "imagen",
            "android"
        )

        private val linkOptions = JsonReader.Options.of("link")
    }

}
