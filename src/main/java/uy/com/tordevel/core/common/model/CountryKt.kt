@file:JvmName("CountryKt")

package uy.com.tordevel.core.common.model

/**
 * Must stay a key in countries, because DocumentType.defaultCountry() looks it up and returns null
 * for CI and Rut when it is absent.
 */
const val URUGUAY_CODE = "UY"

/**
 * Keys are ISO 3166-1 alpha-2 codes and values are the labels shown to users, mostly in Spanish;
 * the trailing comments give the English names. Entries roughly follow English-name order, not
 * label order, and mapOf keeps insertion order when iterating, so iterating this map directly does
 * not give an alphabetical list. Use Country.all() for that. Each code must appear once: if a key
 * is repeated, mapOf silently keeps the last value. Lookups are exact and case-sensitive, so "uy"
 * finds nothing and yields null. Labels are sorted as raw strings, so a label that begins with an
 * accented letter, such as "Åland", sorts after "Zimbabwe". Editing a label can move its entry far
 * in the sorted list.
 */
val countries: Map<String, String> = mapOf(
    "AF" to "Afganistán",           // Afghanistan
    "AX" to "Åland",                // Aland Islands
    "AL" to "Albania",              // Albania
    "DZ" to "Argelia",              // Algeria
    "AS" to "Samoa Americana",      // American Samoa
    "AD" to "Andorra",              // Andorra
    "AO" to "Angola",               // Angola
    "AI" to "Anguila",              // Anguilla
    "AQ" to "Antártida",            // Antarctica
    "AG" to "Antigua y Barbuda",    // Antigua and Barbuda
    "AR" to "Argentina",            // Argentina
    "AM" to "Armenia",              // Armenia
    "AW" to "Aruba",                // Aruba
    "AU" to "Australia",            // Australia
    "AT" to "Austria",              // Austria
    "AZ" to "Azerbaiyán",           // Azerbaijan
    "BS" to "Bahamas",              // Bahamas
    "BH" to "Baréin",               // Bahrain
    "BD" to "Bangladés",            // Bangladesh
    "BB" to "Barbados",             // Barbados
    "BY" to "Bielorrusia",          // Belarus
    "BE" to "Bélgica",              // Belgium
    "BZ" to "Belice",               // Belize
    "BJ" to "Benin",                // Benin
    "BM" to "Bermudas",             // Bermuda
    "BT" to "Bután",                // Bhutan
    "BO" to "Bolivia",              // Bolivia
    "BQ" to "Bonaire",              // Bonaire, Sint Eustatius and Saba
    "BA" to "Bosnia y Herzegovina", // Bosnia and Herzegovina
    "BW" to "Botsuana",             // Botswana
    "BV" to "Isla Bouvet",          // Bouvet Island
    "BR" to "Brasil",               // Brazil
    "IO" to "Territorio Británico del Océano Índico", // British Indian Ocean Territory
    "BN" to "Brunéi",               // Brunei Darussalam
    "BG" to "Bulgaria",             // Bulgaria
    "BF" to "Burkina Faso",         // Burkina Faso
    "BI" to "Burundi",              // Burundi
    "CV" to "Cabo Verde",           // Cabo Verde
    "KH" to "Camboya",              // Cambodia
    "CM" to "Camerún",              // Cameroon
    "CA" to "Canadá",               // Canada
    "KY" to "Islas Caimán",         // Cayman Islands
    "CF" to "República Centroafricana", // Central African Republic
    "TD" to "Chad",                 // Chad
    "CL" to "Chile",                // Chile
    "CN" to "China",                // China
    "CX" to "Isla de Navidad",      // Christmas Island
    "CC" to "Islas Cocos",          // Cocos (Keeling) Islands
    "CO" to "Colombia",             // Colombia
    "KM" to "Comoras",              // Comoros
    "CG" to "Congo",                // Congo
    "CD" to "República Democrática del Congo", // Congo, the Democratic Republic of the
    "CK" to "Islas Cook",           // Cook Islands
    "CR" to "Costa Rica",           // Costa Rica
    "CI" to "Costa de Marfil",      // Côte d'Ivoire
    "HR" to "Croacia",              // Croatia
    "CU" to "Cuba",                 // Cuba
    "CW" to "Curazao",              // Curaçao
    "CY" to "Chipre",               // Cyprus
    "CZ" to "República Checa",      // Czech Republic
    "DK" to "Dinamarca",            // Denmark
    "DJ" to "Yibuti",               // Djibouti
    "DM" to "Dominica",             // Dominica
    "DO" to "República Dominicana", // Dominican Republic
    "EC" to "Ecuador",              // Ecuador
    "EG" to "Egipto",               // Egypt
    "SV" to "El Salvador",          // El Salvador
    "GQ" to "Guinea Ecuatorial",    // Equatorial Guinea
    "ER" to "Eritrea",              // Eritrea
    "EE" to "Estonia",              // Estonia
    "SZ" to "Suazilandia",          // Swaziland
    "ET" to "Etiopía",              // Ethiopia
    "FK" to "Islas Malvinas",       // Falkland Islands (Malvinas)
    "FO" to "Islas Feroe",          // Faroe Islands
    "FJ" to "Fiyi",                 // Fiji
    "FI" to "Finlandia",            // Finland
    "FR" to "Francia",              // France
    "GF" to "Guayana Francesa",     // French Guiana
    "PF" to "Polinesia Francesa",   // French Polynesia
    "TF" to "Tierras Australes Francesas", // French Southern Territories
    "GA" to "Gabón",                // Gabon
    "GM" to "Gambia",               // Gambia
    "GE" to "Georgia",              // Georgia
    "DE" to "Alemania",             // Germany
    "GH" to "Ghana",                // Ghana
    "GI" to "Gibraltar",            // Gibraltar
    "GR" to "Grecia",               // Greece
    "GL" to "Groenlandia",          // Greenland
    "GD" to "Granada",              // Grenada
    "GP" to "Guadalupe",            // Guadeloupe
    "GU" to "Guam",                 // Guam
    "GT" to "Guatemala",            // Guatemala
    "GG" to "Guernsey",             // Guernsey
    "GN" to "Guinea",               // Guinea
    "GW" to "Guinea-Bisáu",         // Guinea-Bissau
    "GY" to "Guyana",               // Guyana
    "HT" to "Haití",                // Haiti
    "HM" to "Islas Heard y McDonald", // Heard Island and McDonald Islands
    "HN" to "Honduras",             // Honduras
    "HK" to "Hong Kong",            // Hong Kong
    "HU" to "Hungría",              // Hungary
    "IS" to "Islandia",             // Iceland
    "IN" to "India",                // India
    "ID" to "Indonesia",            // Indonesia
    "IR" to "Irán",                 // Iran, Islamic Republic of
    "IQ" to "Iraq",                 // Iraq
    "IE" to "Irlanda",              // Ireland
    "IM" to "Isla de Man",          // Isle of Man
    "IL" to "Israel",               // Israel
    "IT" to "Italia",               // Italy
    "JM" to "Jamaica",              // Jamaica
    "JP" to "Japón",                // Japan
    "JE" to "Jersey",               // Jersey
    "JO" to "Jordania",             // Jordan
    "KZ" to "Kazajistán",           // Kazakhstan
    "KE" to "Kenia",                // Kenya
    "KI" to "Kiribati",             // Kiribati
    "KP" to "Corea del Norte",      // Korea, Democratic People's Republic of
    "KR" to "Corea del Sur",        // Korea, Republic of
    "KW" to "Kuwait",               // Kuwait
    "KG" to "Kirguistán",           // Kyrgyzstan
    "LA" to "Laos",                 // Lao People's Democratic Republic
    "LV" to "Letonia",              // Latvia
    "LB" to "Líbano",               // Lebanon
    "LS" to "Lesoto",               // Lesotho
    "LR" to "Liberia",              // Liberia
    "LY" to "Libia",                // Libya
    "LI" to "Liechtenstein",        // Liechtenstein
    "LT" to "Lituania",             // Lithuania
    "LU" to "Luxemburgo",           // Luxembourg
    "MO" to "Macao",                // Macao
    "MG" to "Madagascar",           // Madagascar
    "MW" to "Malaui",               // Malawi
    "MY" to "Malasia",              // Malaysia
    "MV" to "Maldivas",             // Maldives
    "ML" to "Malí",                 // Mali
    "MT" to "Malta",                // Malta
    "MH" to "Islas Marshall",       // Marshall Islands
    "MQ" to "Martinica",            // Martinique
    "MR" to "Mauritania",           // Mauritania
    "MU" to "Mauricio",             // Mauritius
    "YT" to "Mayotte",              // Mayotte
    "MX" to "México",               // Mexico
    "FM" to "Micronesia",           // Micronesia, Federated States of
    "MD" to "Moldavia",             // Moldova, Republic of
    "MC" to "Mónaco",               // Monaco
    "MN" to "Mongolia",             // Mongolia
    "ME" to "Montenegro",           // Montenegro
    "MS" to "Montserrat",           // Montserrat
    "MA" to "Marruecos",            // Morocco
    "MZ" to "Mozambique",           // Mozambique
    "MM" to "Myanmar",              // Myanmar
    "NA" to "Namibia",              // Namibia
    "NR" to "Nauru",                // Nauru
    "NP" to "Nepal",                // Nepal
    "NL" to "Países Bajos",         // Netherlands
    "NC" to "Nueva Caledonia",      // New Caledonia
    "NZ" to "Nueva Zelanda",        // New Zealand
    "NI" to "Nicaragua",            // Nicaragua
    "NE" to "Níger",                // Niger
    "NG" to "Nigeria",              // Nigeria
    "NU" to "Niue",                 // Niue
    "NF" to "Norfolk",              // Norfolk Island
    "MK" to "Macedonia",            // North Macedonia
    "MP" to "Islas Marianas del Norte", // Northern Mariana Islands
    "NO" to "Noruega",              // Norway
    "OM" to "Omán",                 // Oman
    "PK" to "Pakistán",             // Pakistan
    "PW" to "Palaos",               // Palau
    "PS" to "Palestina",            // Palestine, State of
    "PA" to "Panamá",               // Panama
    "PG" to "Papúa Nueva Guinea",   // Papua New Guinea
    "PY" to "Paraguay",             // Paraguay
    "PE" to "Perú",                 // Peru
    "PH" to "Filipinas",            // Philippines
    "PN" to "Pitcairn",             // Pitcairn
    "PL" to "Polonia",              // Poland
    "PT" to "Portugal",             // Portugal
    "PR" to "Puerto Rico",          // Puerto Rico
    "QA" to "Catar",                // Qatar
    "RE" to "Reunión",              // Réunion
    "RO" to "Rumania",              // Romania
    "RU" to "Rusia",                // Russian Federation
    "RW" to "Ruanda",               // Rwanda
    "BL" to "San Bartolomé",        // Saint Barthélemy
    "SH" to "Santa Elena",          // Saint Helena, Ascension and Tristan da Cunha
    "KN" to "San Cristóbal y Nieves", // Saint Kitts and Nevis
    "LC" to "Santa Lucía",          // Saint Lucia
    "MF" to "San Martín(parte Francesa)", // Saint Martin (French part)
    "PM" to "San Pedro y Miquelón", // Saint Pierre and Miquelon
    "WS" to "Samoa",                // Samoa
    "SM" to "San Marino",           // San Marino
    "ST" to "Santo Tomé y Príncipe", // Sao Tome and Principe
    "SA" to "Arabia Saudita",       // Saudi Arabia
    "SN" to "Senegal",              // Senegal
    "RS" to "Serbia",               // Serbia
    "SC" to "Seychelles",           // Seychelles
    "SL" to "Sierra Leona",         // Sierra Leone
    "SG" to "Singapur",             // Singapore
    "SX" to "San Martín(parte Holandesa)", // Sint Maarten (Dutch part)
    "SK" to "Eslovaquia",           // Slovakia
    "SI" to "Eslovenia",            // Slovenia
    "SB" to "Islas Salomón",        // Solomon Islands
    "SO" to "Somalia",              // Somalia
    "ZA" to "South Africa",         // South Africa
    "GS" to "Georgia del Sur e Islas Sandwich del Sur", // South Georgia and the South Sandwich Islands
    "SS" to "Sudán del Sur",        // South Sudan
    "ES" to "España",               // Spain
    "LK" to "Sri Lanka",            // Sri Lanka
    "SD" to "Sudán",                // Sudan
    "SR" to "Surinam",              // Suriname
    "SJ" to "Svalbard y Jan Mayen", // Svalbard and Jan Mayen
    "SE" to "Suecia",               // Sweden
    "CH" to "Suiza",                // Switzerland
    "SY" to "Siria",                // Syrian Arab Republic
    "TW" to "Taiwan",               // Taiwan, Province of China
    "TJ" to "Tajikistan",           // Tajikistan
    "TZ" to "Tanzania",             // Tanzania, United Republic of
    "TH" to "Tailandia",            // Thailand
    "TL" to "Timor-Leste",          // Timor-Leste
    "TG" to "Togo",                 // Togo
    "TK" to "Tokelau",              // Tokelau
    "TO" to "Tonga",                // Tonga
    "TT" to "Trinidad y Tobago",    // Trinidad and Tobago
    "TN" to "Túnez",                // Tunisia
    "TR" to "Turquía",              // Turkey
    "TM" to "Turkmenistan",         // Turkmenistan
    "TC" to "Islas Turcas y Caicos", // Turks and Caicos Islands
    "TV" to "Tuvalu",               // Tuvalu
    "UG" to "Uganda",               // Uganda
    "UA" to "Ucrania",              // Ukraine
    "AE" to "Emiratos Árabes Unidos", // United Arab Emirates
    "GB" to "Reino Unido",          // United Kingdom
    "US" to "Estados Unidos de América", // United States
    "UY" to "Uruguay",              // Uruguay
    "UZ" to "Uzbekistán",           // Uzbekistan
    "VU" to "Vanuatu",              // Vanuatu
    "VE" to "Venezuela",            // Venezuela, Bolivarian Republic of
    "VN" to "Vietnam",              // Viet Nam
    "EH" to "Sahara Occidental",    // Western Sahara
    "YE" to "Yemen",                // Yemen
    "ZM" to "Zambia",               // Zambia
    "ZW" to "Zimbabwe"              // Zimbabwe
)
