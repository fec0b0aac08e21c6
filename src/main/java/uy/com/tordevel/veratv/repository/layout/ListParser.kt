package uy.com.tordevel.veratv.repository.layout

import X0.H_2
import X0.l
import X0.p_2
import X0.r_2
import X0.x_2

import Y0.f

/**
 * Keys missing from an element leave its fields as empty strings, never null.
 */
class ListParser : l<List<LayoutList>>() {
    override fun fromJson(reader: r_2): List<LayoutList> {
        val temp = ArrayList<LayoutList>()
        reader.b()

        while (reader.u()) {
            reader.i()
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
            while (reader.u()) {
                when (reader.M(listOptions)) {
                    // Branch numbers follow listOptions positions; reordering those names changes
                    // which variable each key fills.
                    0 -> tittleValue = reader.I()
                    1 -> typeValue = reader.I()
                    2 -> categoryIdValue = reader.I()
                    3 -> listId = reader.I()
                    4 -> listBannersId = reader.I()
                    5 -> listUserName = reader.I()
                    6 -> groupIdValue = reader.I()
                    7 -> subTittleValue = reader.I()
                    8 -> orientacionValue = reader.I()
                    9 -> linkValue = reader.I()
                    10 -> packageValue = reader.I()
                    11 -> etiquetaValue = reader.I()
                    12 -> imagenValue = reader.I()
                    // The nested "android" object supplies only its "link" and overwrites
                    // linkValue. Whichever of the top-level "link" and this one comes later in the
                    // element wins.
                    13 -> {
                        reader.i()
                        while (reader.u()) {
                            when (reader.M(linkOptions)) {
                                0 -> linkValue = reader.I()
                                else -> reader.P()
                            }
                        }
                        reader.s()
                    }

                    else -> reader.P()
                }

            }
            reader.s()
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


            // idResponse stays "" when all five identifiers are empty. For example, with id_lista
            // "" and id_categoria "12", it becomes "12" even if id_grupo is set.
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
        reader.m()

        return temp
    }

    override fun toJson(writer: x_2, value: List<LayoutList>?) {

        val moshi: H_2 = H_2(A.l(3, 0.toByte()))

        // A null list still makes the opening and closing writer calls with no elements in
        // between.
        writer.b()
        value?.forEach {
            // Elements are written through an adapter for LayoutList taken from a new H_2, not
            // through this parser's own reading rules.
            moshi.b<LayoutList>(LayoutList::class.java, f.a, null).toJson(writer, it)

        }
        writer.s()
    }

    companion object {
        private val listOptions = p_2.a(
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

        private val linkOptions = p_2.a("link")
    }

}
