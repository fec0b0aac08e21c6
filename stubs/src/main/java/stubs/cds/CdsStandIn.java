// Stand-in CDS (content delivery service) for https://cds-frontend.example and its tracking host
// https://cds-tracking.example: contents, EPG, lists, sessions, favourites, authorisations, configuration and
// playback setup, served from the data files in stubs/data/cds. Every request must carry x-system-id,
// x-service-id, x-frontend-id and a valid HMAC-SHA256 signature; content requests need a session token.
package stubs.cds;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import stubs.StubServer;

public final class CdsStandIn {
    public static final String FRONTEND_HOST = "cds-frontend.example";
    public static final String TRACKING_HOST = "cds-tracking.example";
    static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    private final List<JsonObject> contents = new ArrayList<>();
    private final JsonObject schedule;
    private final JsonObject catalog;
    private final Map<String, String> secrets = new HashMap<>();
    /** Users by "user@domain", with their authorisations. */
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** Open sessions by session token. */
    private final Map<String, JsonObject> sessions = new ConcurrentHashMap<>();
    /** Favourite lists by owner ("user@domain", or the session token for anonymous sessions) and list name. */
    private final Map<String, Map<String, List<Integer>>> favourites = new ConcurrentHashMap<>();
    /** Tracking events received on POST /api/reproduccion, in order. */
    private final List<Map<String, String>> playbackEvents = new ArrayList<>();

    private CdsStandIn() throws IOException {
        for (JsonElement e : JsonParser.parseString(StubServer.data("cds/contents.json")).getAsJsonArray()) {
            // The publication start is given in days from today; the client reads it as fecha_publicacion_inicio.
            JsonObject x = e.getAsJsonObject();
            x.addProperty("fecha_publicacion_inicio", format(at(addDays(x.get("publicacion_inicio_en_dias").getAsInt()), "00:00")));
            contents.add(x);
        }
        schedule = JsonParser.parseString(StubServer.data("cds/schedule.json")).getAsJsonObject();
        catalog = JsonParser.parseString(StubServer.data("cds/catalog.json")).getAsJsonObject();
        JsonObject usersData = JsonParser.parseString(StubServer.data("cds/users.json")).getAsJsonObject();
        usersData.getAsJsonObject("services").entrySet().forEach(e -> secrets.put(e.getKey(), e.getValue().getAsString()));
        for (JsonElement u : usersData.getAsJsonArray("usuarios")) {
            JsonObject user = u.getAsJsonObject();
            users.put(key(str(user, "usuario"), str(user, "dominio")), user);
            if (user.has("listas")) {
                Map<String, List<Integer>> lists = new LinkedHashMap<>();
                for (Map.Entry<String, JsonElement> l : user.getAsJsonObject("listas").entrySet()) {
                    List<Integer> ids = new ArrayList<>();
                    l.getValue().getAsJsonArray().forEach(id -> ids.add(id.getAsInt()));
                    lists.put(l.getKey(), ids);
                }
                favourites.put(key(str(user, "usuario"), str(user, "dominio")), lists);
            }
        }
    }

    /** Serves the CDS front-end and tracking hosts on the given server. */
    public static CdsStandIn register(StubServer server) throws IOException {
        CdsStandIn cds = new CdsStandIn();
        server.host(FRONTEND_HOST, cds::frontend);
        server.host(TRACKING_HOST, cds::tracking);
        return cds;
    }

    /** The tracking events received so far (form fields of each POST /api/reproduccion). */
    public synchronized List<Map<String, String>> playbackEvents() {
        return new ArrayList<>(playbackEvents);
    }

    // ---------------------------------------------------------------- request checks

    private static final class Reject extends RuntimeException {
        final int status;
        final String internal;

        Reject(int status, String internal, String info) {
            super(info);
            this.status = status;
            this.internal = internal;
        }
    }

    private static final class Call {
        final HttpExchange ex;
        final String path;
        final String[] seg;
        final Map<String, String> query;
        final String body;

        Call(HttpExchange ex) throws IOException {
            this.ex = ex;
            this.path = CdsSigning.path(ex);
            this.seg = path.substring(1).split("/");
            this.query = CdsSigning.decodedParams(ex.getRequestURI().getRawQuery());
            this.body = StubServer.body(ex);
        }

        String q(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : v;
        }

        String method() {
            return ex.getRequestMethod();
        }
    }

    /** Checks the x- headers and the signature over the parameters the client signs for this request. */
    private void verify(Call c, Map<String, String> signedParams) {
        Map<String, String> headers = CdsSigning.xHeaders(c.ex);
        for (String h : new String[] {"x-system-id", "x-service-id", "x-frontend-id"}) {
            String v = headers.get(h);
            if (v == null || !v.matches("-?\\d+")) throw new Reject(400, "1003", "falta el encabezado " + h);
        }
        String secret = secrets.get(headers.get("x-service-id"));
        if (secret == null) throw new Reject(403, "9403", "servicio desconocido");
        String auth = c.ex.getRequestHeaders().getFirst("Authorization");
        String expected = "Bearer " + CdsSigning.sign(secret, c.path, headers, signedParams);
        if (!expected.equals(auth)) throw new Reject(401, "9401", "firma invalida");
    }

    private JsonObject session(String token) {
        JsonObject s = token == null ? null : sessions.get(token);
        if (s == null) throw new Reject(403, "9407", "sesion no encontrada");
        return s;
    }

    // ---------------------------------------------------------------- front end

    private void frontend(HttpExchange ex) throws IOException {
        try {
            Call c = new Call(ex);
            Object answer;
            if (c.path.startsWith("/api-usuarios/")) answer = users(c);
            else {
                verify(c, c.query);
                JsonObject s = session(c.q("token"));
                if (c.path.startsWith("/api-contenidos/")) answer = contents(c, s);
                else if (c.path.equals("/api-config/configuraciones")) answer = page(c, configurations(c));
                else if (c.path.equals("/api-reproduccion/setup")) answer = setup(c, s);
                else throw new Reject(404, "1001", "ruta desconocida " + c.path);
            }
            StubServer.send(ex, 200, "application/json", new Gson().toJson(answer));
        } catch (Reject r) {
            JsonObject err = new JsonObject();
            err.addProperty("code", r.status);
            err.addProperty("code_interno", r.internal);
            err.addProperty("info", r.getMessage());
            StubServer.send(ex, r.status, "application/json", err.toString());
        }
    }

    /** The configuration entries of the front end that x-frontend-id names. */
    private List<JsonObject> configurations(Call c) {
        String frontend = CdsSigning.xHeaders(c.ex).get("x-frontend-id");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject config : list(catalog.getAsJsonArray("configuraciones"))) {
            if (frontend.equals(str(config, "id_frontend"))) out.add(config);
        }
        return out;
    }

    // ---------------------------------------------------------------- users, sessions, lists

    private Object users(Call c) {
        String p = c.path;
        String m = c.method();
        if (p.equals("/api-usuarios/sesiones") && m.equals("POST")) {
            JsonObject req = JsonParser.parseString(c.body).getAsJsonObject();
            verify(c, jsonParams(req));
            return openSession(req);
        }
        if (p.equals("/api-usuarios/usuarios") && m.equals("POST")) {
            JsonObject req = JsonParser.parseString(c.body).getAsJsonObject();
            verify(c, jsonParams(req));
            return createUser(req);
        }
        if (m.equals("PUT") || m.equals("POST")) {
            verify(c, CdsSigning.rawFormPairs(c.body));
            Map<String, String> form = CdsSigning.decodedParams(c.body);
            JsonObject s = session(form.get("token"));
            switch (p) {
                case "/api-usuarios/sesiones/cerrar":
                    sessions.remove(form.get("token"));
                    s.addProperty("activa", 0);
                    return s;
                case "/api-usuarios/sesiones/promover":
                    return promote(s, form);
                case "/api-usuarios/listas/agregar_contenido":
                    return changeFavourites(s, form.get("lista"), form.get("id_contenido"), true);
                case "/api-usuarios/listas/remover_contenido":
                    return changeFavourites(s, form.get("lista"), form.get("id_contenido"), false);
                default:
                    throw new Reject(404, "1001", "ruta desconocida " + p);
            }
        }
        verify(c, c.query);
        JsonObject s = session(c.q("token"));
        if (p.equals("/api-usuarios/sesiones")) {
            JsonArray out = new JsonArray();
            String owner = key(c.q("usuario"), c.q("dominio"));
            sessions.values().stream().filter(x -> owner.equals(owner(x))).forEach(out::add);
            return out;
        }
        if (p.equals("/api-usuarios/autorizaciones")) {
            JsonObject user = users.get(key(c.q("usuario"), c.q("dominio")));
            List<JsonObject> out = new ArrayList<>();
            if (user != null) for (JsonElement a : user.getAsJsonArray("autorizaciones")) out.add(authorisation(a.getAsJsonObject()));
            return page(c, out);
        }
        if (c.seg.length == 3 && c.seg[1].equals("listas")) {
            return favouriteList(s, c.seg[2], "LIFO".equals(c.q("orden_lista")));
        }
        throw new Reject(404, "1001", "ruta desconocida " + p);
    }

    private JsonObject openSession(JsonObject req) {
        String type = str(req, "tipo");
        JsonObject s = req.deepCopy();
        if ("usuario".equals(type)) {
            String owner = key(str(req, "usuario"), str(req, "dominio"));
            if (!users.containsKey(owner)) throw new Reject(404, "1001", "usuario no encontrado");
            long open = sessions.values().stream().filter(x -> owner.equals(owner(x))).count();
            int max = catalog.getAsJsonObject("config_contenidos").get("cantidad_maxima_sesiones_simultaneas").getAsInt();
            if (open >= max) throw new Reject(403, "9406", "se alcanzo el maximo de " + max + " sesiones simultaneas");
            JsonObject accesses = new JsonObject();
            accesses.add("habilitaciones", entries(users.get(owner)));
            s.addProperty("accesos", accesses.toString());
        }
        String token = UUID.randomUUID().toString();
        s.addProperty("token", token);
        s.addProperty("id_dispositivo", sessions.size() + 1);
        s.addProperty("expiracion_inicial", format(addMinutes(new Date(), 60 * 24)));
        s.add("listas_usuario", favouriteNames(s));
        sessions.put(token, s);
        return s;
    }

    /** Registers a user; the client sends the user name as "nombre" when it has no "usuario". */
    private JsonObject createUser(JsonObject req) {
        String name = str(req, "usuario") != null ? str(req, "usuario") : str(req, "nombre");
        if (name == null || name.isEmpty()) throw new Reject(400, "1003", "falta el usuario");
        String owner = key(name, str(req, "dominio"));
        if (users.containsKey(owner)) throw new Reject(409, "1002", "el usuario ya existe");
        JsonObject user = req.deepCopy();
        user.addProperty("usuario", name);
        user.remove("token");
        user.add("autorizaciones", new JsonArray());
        users.put(owner, user);
        return user;
    }

    private JsonObject promote(JsonObject s, Map<String, String> form) {
        String owner = key(form.get("usuario"), form.get("dominio"));
        if (!users.containsKey(owner)) throw new Reject(404, "1001", "usuario no encontrado");
        s.addProperty("tipo", "usuario");
        s.addProperty("usuario", form.get("usuario"));
        s.addProperty("dominio", form.get("dominio"));
        JsonObject ok = new JsonObject();
        ok.addProperty("code", 200);
        ok.addProperty("info", "sesion promovida");
        return ok;
    }

    /** The owner of a session's favourites: its user, or the session itself when anonymous. */
    private static String owner(JsonObject s) {
        return "usuario".equals(str(s, "tipo")) ? key(str(s, "usuario"), str(s, "dominio")) : str(s, "token");
    }

    private JsonArray favouriteNames(JsonObject s) {
        JsonArray names = new JsonArray();
        favourites.getOrDefault(owner(s), Map.of()).keySet().forEach(names::add);
        return names;
    }

    private JsonObject changeFavourites(JsonObject s, String list, String contentId, boolean add) {
        if (list == null || list.isEmpty() || contentId == null) throw new Reject(400, "1003", "faltan lista o id_contenido");
        int id = content(contentId).get("id").getAsInt();
        synchronized (favourites) {
            List<Integer> ids = favourites.computeIfAbsent(owner(s), k -> new LinkedHashMap<>())
                    .computeIfAbsent(list, k -> new ArrayList<>());
            ids.remove(Integer.valueOf(id));
            if (add) ids.add(id);
        }
        s.add("listas_usuario", favouriteNames(s));
        return favouriteList(s, list, true);
    }

    private JsonObject favouriteList(JsonObject s, String list, boolean lastInFirst) {
        List<Integer> ids = new ArrayList<>(favourites.getOrDefault(owner(s), Map.of()).getOrDefault(list, List.of()));
        if (lastInFirst) java.util.Collections.reverse(ids);
        JsonObject out = new JsonObject();
        out.addProperty("id", Math.abs(list.hashCode() % 1000));
        out.addProperty("nombre", list);
        JsonArray items = new JsonArray();
        ids.forEach(i -> items.add(byId(i)));
        out.add("contenidos", items);
        return out;
    }

    // ---------------------------------------------------------------- contents

    private Object contents(Call c, JsonObject s) {
        String[] seg = c.seg;
        String res = seg[1];
        String sub = seg.length > 2 ? seg[2] : null;
        String id = seg.length > 3 ? seg[3] : null;
        switch (res) {
            case "contenidos":
                if (sub == null) return page(c, filter(c, x -> true));
                if (sub.equals("autorizados")) return page(c, authorised(s));
                if (sub.equals("semejantes")) {
                    JsonObject base = content(id);
                    String genre = str(base, "genero");
                    return page(c, filter(c, x -> x != base && genre != null && genre.equals(str(x, "genero"))));
                }
                if (sub.equals("relacionados")) {
                    JsonObject base = content(id);
                    String cat = str(base, "categorias");
                    JsonArray out = new JsonArray();
                    filter(c, x -> x != base && cat != null && cat.equals(str(x, "categorias"))).forEach(out::add);
                    return out;
                }
                return withPlayback(content(sub), s);
            case "canales":
                if ("epg".equals(sub)) {
                    if (id == null) return page(c, channelsWithEpg(c));
                    if (id.equals("listado")) return page(c, listing(c, typed("CANAL")));
                    return page(c, epg(content(id), c));
                }
                if (sub != null) return typed(content(sub), "CANAL");
                return page(c, filter(c, x -> "CANAL".equals(str(x, "tipo_contenido"))));
            case "envivo": {
                String type = "1".equals(c.q("radios")) ? "RADIO" : "CANAL";
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject ch : filter(c, x -> type.equals(str(x, "tipo_contenido")))) out.add(live(ch));
                return page(c, out);
            }
            case "series":
                if (sub == null) return page(c, filter(c, x -> "SERIE".equals(str(x, "tipo_contenido"))));
                if (seg.length > 4 && seg[3].equals("temporada")) return season(typed(content(sub), "SERIE"), seg[4], s);
                return withSeasons(typed(content(sub), "SERIE"), s);
            case "temporada":
                return season(typed(content(sub), "SERIE"), id, s);
            case "videos":
                if (sub == null) return page(c, filter(c, x -> "VIDEO".equals(str(x, "tipo_contenido"))));
                return withPlayback(typed(content(sub), "VIDEO"), s);
            case "videos-categoria": {
                JsonObject cat = find(catalog.getAsJsonArray("categorias"), "id", sub);
                JsonObject out = cat.deepCopy();
                JsonArray videos = new JsonArray();
                filter(c, x -> "VIDEO".equals(str(x, "tipo_contenido")) && sub.equals(str(x, "categorias"))).forEach(videos::add);
                out.add("videos", videos);
                return out;
            }
            case "grupos":
                if (sub == null) return page(c, filter(c, x -> "GRUPO".equals(str(x, "tipo_contenido"))));
                JsonObject group = typed(content(sub), "GRUPO");
                List<JsonObject> members = new ArrayList<>();
                for (JsonElement m : group.getAsJsonArray("grupo_contenidos")) members.add(byId(m.getAsInt()));
                return page(c, members);
            case "listas":
                if (sub == null) {
                    List<JsonObject> lists = new ArrayList<>();
                    for (JsonElement l : catalog.getAsJsonArray("listas")) lists.add(resolveList(l.getAsJsonObject()));
                    return page(c, lists);
                }
                return resolveList(find(catalog.getAsJsonArray("listas"), "id", sub));
            case "programas":
                return page(c, listing(c, filter(c, x -> "CANAL".equals(str(x, "tipo_contenido")) || "RADIO".equals(str(x, "tipo_contenido")))));
            case "etiquetas":
                return page(c, list(catalog.getAsJsonArray("etiquetas")));
            case "busqueda": {
                String text = c.q("fieldText");
                return page(c, filter(c, x -> text == null || matches(x, text)));
            }
            case "eventos":
                if (sub != null) return event(typed(content(sub), "EVENTO"));
                List<JsonObject> events = new ArrayList<>();
                for (JsonObject e : filter(c, x -> "EVENTO".equals(str(x, "tipo_contenido")))) events.add(event(e));
                return page(c, eventWindow(c, events));
            case "camaras":
                if (sub != null) return typed(content(sub), "CAMARA");
                return page(c, filter(c, x -> "CAMARA".equals(str(x, "tipo_contenido"))));
            case "listadebanners": {
                String listId = c.q("id");
                List<JsonObject> out = new ArrayList<>();
                for (JsonElement l : catalog.getAsJsonArray("listadebanners")) {
                    JsonObject bl = l.getAsJsonObject();
                    if (listId != null && !listId.equals(str(bl, "id"))) continue;
                    JsonObject copy = bl.deepCopy();
                    JsonArray banners = new JsonArray();
                    for (JsonElement b : bl.getAsJsonArray("banners")) {
                        JsonObject banner = b.getAsJsonObject().deepCopy();
                        banner.addProperty("id_lista", bl.get("id").getAsInt());
                        banner.add("contenido", byId(banner.get("contenido").getAsInt()));
                        banners.add(banner);
                    }
                    copy.add("banners", banners);
                    out.add(copy);
                }
                return page(c, out);
            }
            case "contenidos_visualizados": {
                List<JsonObject> out = new ArrayList<>();
                for (Map.Entry<Integer, Integer> e : positions(str(s, "token")).entrySet()) {
                    JsonObject watched = byId(e.getKey()).deepCopy();
                    watched.addProperty("reproduccion_posicion_final", e.getValue());
                    out.add(watched);
                }
                return page(c, out);
            }
            case "paquetes": {
                String ids = c.q("id");
                List<JsonObject> out = new ArrayList<>();
                for (JsonObject p : list(catalog.getAsJsonArray("paquetes"))) {
                    if (ids == null || List.of(ids.split(",")).contains(str(p, "id"))) out.add(p);
                }
                return page(c, out);
            }
            case "categorias":
                return page(c, list(catalog.getAsJsonArray("categorias")));
            case "config":
                return catalog.getAsJsonObject("config_contenidos");
            default:
                throw new Reject(404, "1001", "recurso desconocido " + res);
        }
    }

    /**
     * Applies the common filters the client sends: id, tipo_contenido, subtipo, categorias, genero, etiquetas, fieldText,
     * fecha_publicacion_inicio_desde/hasta, and the window: unless ventana is FALSE, only contents already published.
     */
    private List<JsonObject> filter(Call c, Predicate<JsonObject> base) {
        List<JsonObject> out = new ArrayList<>();
        String ids = c.q("id");
        String types = c.q("tipo_contenido");
        String subtype = c.q("subtipo");
        String category = c.q("categorias");
        String genre = c.q("genero");
        String tag = c.q("etiquetas");
        String text = c.q("fieldText");
        String from = c.q("fecha_publicacion_inicio_desde");
        String to = c.q("fecha_publicacion_inicio_hasta");
        String now = "FALSE".equals(c.q("ventana")) ? null : format(new Date());
        for (JsonObject x : contents) {
            String published = str(x, "fecha_publicacion_inicio");
            if (!base.test(x)) continue;
            if (ids != null && !List.of(ids.split(",")).contains(str(x, "id"))) continue;
            if (types != null && !List.of(types.split(",")).contains(str(x, "tipo_contenido"))) continue;
            if (subtype != null && !subtype.equalsIgnoreCase(str(x, "subtipo"))) continue;
            if (category != null && !category.equals(str(x, "categorias"))) continue;
            if (genre != null && (str(x, "genero") == null || !str(x, "genero").contains(genre))) continue;
            if (tag != null && (str(x, "etiquetas") == null || !str(x, "etiquetas").contains("\"" + tag + "\""))) continue;
            if (text != null && !matches(x, text)) continue;
            if (from != null && published.compareTo(from) < 0) continue;
            if (to != null && published.compareTo(to) > 0) continue;
            if (now != null && published.compareTo(now) > 0) continue;
            out.add(x);
        }
        return out;
    }

    private static boolean matches(JsonObject x, String text) {
        String t = text.toLowerCase(Locale.ROOT);
        for (String f : new String[] {"nombre", "nombre_fantasia", "descripcion", "genero"}) {
            String v = str(x, f);
            if (v != null && v.toLowerCase(Locale.ROOT).contains(t)) return true;
        }
        return false;
    }

    /** A DataResponse: count of all matches, then the offset/limit page of them. */
    private static JsonObject page(Call c, List<JsonObject> all) {
        int offset = c.q("offset") == null ? 0 : Integer.parseInt(c.q("offset"));
        int limit = c.q("limit") == null ? all.size() : Integer.parseInt(c.q("limit"));
        JsonObject out = new JsonObject();
        out.addProperty("count", all.size());
        out.addProperty("limit", limit);
        out.addProperty("offset", offset);
        JsonArray data = new JsonArray();
        all.stream().skip(offset).limit(limit).forEach(data::add);
        out.add("data", data);
        return out;
    }

    private JsonObject content(String idOrPublicId) {
        for (JsonObject x : contents) {
            if (idOrPublicId.equals(str(x, "public_id")) || idOrPublicId.equals(str(x, "id"))) return x;
        }
        throw new Reject(404, "1001", "contenido no encontrado: " + idOrPublicId);
    }

    private JsonObject byId(int id) {
        return content(String.valueOf(id));
    }

    private static JsonObject typed(JsonObject x, String type) {
        if (!type.equals(str(x, "tipo_contenido"))) throw new Reject(404, "1001", "no es de tipo " + type);
        return x;
    }

    private List<JsonObject> typed(String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject x : contents) if (type.equals(str(x, "tipo_contenido"))) out.add(x);
        return out;
    }

    private JsonObject resolveList(JsonObject list) {
        JsonObject out = list.deepCopy();
        JsonArray items = new JsonArray();
        for (JsonElement id : list.getAsJsonArray("contenidos")) {
            // A list entry names its content under id_contenido too, as the client reads list members.
            JsonObject item = byId(id.getAsInt()).deepCopy();
            item.addProperty("id_contenido", id.getAsInt());
            items.add(item);
        }
        out.add("contenidos", items);
        return out;
    }

    private JsonObject withPlayback(JsonObject x, JsonObject s) {
        Integer position = positions(str(s, "token")).get(x.get("id").getAsInt());
        if (position == null) return x;
        JsonObject copy = x.deepCopy();
        copy.addProperty("reproduccion_posicion_final", position);
        return copy;
    }

    /** A series as its own route answers it: each season shaped as the temporada route answers it. */
    private JsonObject withSeasons(JsonObject serie, JsonObject s) {
        JsonObject out = serie.deepCopy();
        JsonArray seasons = new JsonArray();
        for (JsonElement t : serie.getAsJsonArray("temporadas")) seasons.add(season(serie, str(t.getAsJsonObject(), "numero_temporada"), s));
        out.add("temporadas", seasons);
        return out;
    }

    private JsonObject season(JsonObject serie, String number, JsonObject s) {
        for (JsonElement t : serie.getAsJsonArray("temporadas")) {
            JsonObject season = t.getAsJsonObject();
            if (!number.equals(str(season, "numero_temporada"))) continue;
            JsonObject out = season.deepCopy();
            out.addProperty("id_serie", serie.get("id").getAsInt());
            out.addProperty("es_visible", 1);
            JsonArray chapters = new JsonArray();
            List<String> ids = new ArrayList<>();
            for (JsonElement id : season.getAsJsonArray("capitulos")) {
                chapters.add(withPlayback(byId(id.getAsInt()), s));
                ids.add(id.getAsString());
            }
            out.add("info_capitulos", chapters);
            out.addProperty("capitulos", String.join(",", ids));
            return out;
        }
        throw new Reject(404, "1001", "temporada no encontrada: " + number);
    }

    // ---------------------------------------------------------------- EPG

    /** The days the EPG request covers: from "fecha" (today by default) for 1 + dias_siguientes days. */
    private static List<Date> days(Call c) {
        Calendar cal = Calendar.getInstance();
        try {
            if (c.q("fecha") != null) cal.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).parse(c.q("fecha")));
        } catch (java.text.ParseException e) {
            throw new Reject(400, "1003", "fecha invalida: " + c.q("fecha"));
        }
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        int next = c.q("dias_siguientes") == null ? 0 : Integer.parseInt(c.q("dias_siguientes"));
        int previous = c.q("dias_previos") == null ? 0 : Integer.parseInt(c.q("dias_previos"));
        cal.add(Calendar.DATE, -previous);
        List<Date> out = new ArrayList<>();
        for (int i = 0; i <= previous + next; i++) {
            out.add(cal.getTime());
            cal.add(Calendar.DATE, 1);
        }
        return out;
    }

    /** The programs of one channel on the requested days, built from its daily grid. */
    private List<JsonObject> epg(JsonObject channel, Call c) {
        List<JsonObject> out = new ArrayList<>();
        JsonArray grid = schedule.getAsJsonArray(str(channel, "id"));
        if (grid == null) return out;
        int n = 0;
        for (Date day : days(c)) {
            for (JsonElement g : grid) {
                JsonObject slot = g.getAsJsonObject();
                JsonObject p = new JsonObject();
                int channelId = channel.get("id").getAsInt();
                p.addProperty("id", channelId * 100000 + (int) (day.getTime() / 86_400_000L % 1000) * 100 + n++ % 100);
                p.addProperty("id_canal", channelId);
                p.addProperty("public_id", str(channel, "public_id") + "-" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(day) + "-" + str(slot, "inicio").replace(":", ""));
                p.addProperty("tipo_contenido", "PROGRAM");
                p.addProperty("nombre", str(slot, "nombre_programa"));
                p.addProperty("nombre_programa", str(slot, "nombre_programa"));
                p.addProperty("fecha_hora_inicio", format(at(day, str(slot, "inicio"))));
                p.addProperty("fecha_hora_fin", format(at(day, str(slot, "fin"))));
                out.add(p);
            }
        }
        return out;
    }

    private List<JsonObject> channelsWithEpg(Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ch : filter(c, x -> "CANAL".equals(str(x, "tipo_contenido")) || "RADIO".equals(str(x, "tipo_contenido")))) {
            if (!schedule.has(str(ch, "id"))) continue;
            JsonObject copy = ch.deepCopy();
            JsonArray programs = new JsonArray();
            epg(ch, c).forEach(programs::add);
            copy.add("epg", programs);
            out.add(copy);
        }
        return out;
    }

    private List<JsonObject> listing(Call c, List<JsonObject> channels) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject ch : channels) out.addAll(epg(ch, c));
        return out;
    }

    /** A channel or radio with the program on air now. */
    private JsonObject live(JsonObject channel) {
        JsonObject copy = channel.deepCopy();
        JsonArray grid = schedule.getAsJsonArray(str(channel, "id"));
        Date now = new Date();
        Date today = at(now, "00:00");
        if (grid != null) {
            for (JsonElement g : grid) {
                JsonObject slot = g.getAsJsonObject();
                Date start = at(today, str(slot, "inicio"));
                Date end = at(today, str(slot, "fin"));
                if (!now.before(start) && now.before(end)) {
                    copy.addProperty("nombre_programa", str(slot, "nombre_programa"));
                    copy.addProperty("fecha_hora_inicio", format(start));
                    copy.addProperty("fecha_hora_fin", format(end));
                }
            }
        }
        return copy;
    }

    // ---------------------------------------------------------------- events

    private static JsonObject event(JsonObject e) {
        JsonObject copy = e.deepCopy();
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, e.get("evento_inicio_en_dias").getAsInt());
        Date start = at(cal.getTime(), str(e, "evento_hora_inicio"));
        copy.addProperty("evento_fecha_inicio", format(start));
        copy.addProperty("evento_fecha_fin", format(addMinutes(start, e.get("evento_duracion_minutos").getAsInt())));
        return copy;
    }

    /** Keeps the events inside the evento_fecha_inicio_desde/hasta and evento_fecha_fin_desde/hasta bounds sent. */
    private static List<JsonObject> eventWindow(Call c, List<JsonObject> events) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject e : events) {
            String start = str(e, "evento_fecha_inicio");
            String end = str(e, "evento_fecha_fin");
            if (c.q("evento_fecha_inicio_desde") != null && start.compareTo(c.q("evento_fecha_inicio_desde")) < 0) continue;
            if (c.q("evento_fecha_inicio_hasta") != null && start.compareTo(c.q("evento_fecha_inicio_hasta")) > 0) continue;
            if (c.q("evento_fecha_fin_desde") != null && end.compareTo(c.q("evento_fecha_fin_desde")) < 0) continue;
            if (c.q("evento_fecha_fin_hasta") != null && end.compareTo(c.q("evento_fecha_fin_hasta")) > 0) continue;
            out.add(e);
        }
        out.sort((a, b) -> str(a, "evento_fecha_inicio").compareTo(str(b, "evento_fecha_inicio")));
        return out;
    }

    // ---------------------------------------------------------------- authorisations and playback

    /** An authorisation as the client reads it, with its validity turned into dates. */
    private static JsonObject authorisation(JsonObject a) {
        JsonObject out = new JsonObject();
        out.addProperty("tipo", str(a, "tipo"));
        out.addProperty("id_tipo", str(a, "id_tipo"));
        out.addProperty("organizacion", str(a, "organizacion"));
        out.addProperty("vigencia_inicio", format(addDays(a.get("vigencia_desde_dias").getAsInt())));
        out.addProperty("vigencia_fin", format(addDays(a.get("vigencia_hasta_dias").getAsInt())));
        return out;
    }

    /** The session's accesses ("accesos"): one entry per package authorisation still in force. */
    private static JsonArray entries(JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement a : user.getAsJsonArray("autorizaciones")) {
            JsonObject auth = authorisation(a.getAsJsonObject());
            if (!"paquete".equals(str(auth, "tipo")) || str(auth, "vigencia_fin").compareTo(format(new Date())) <= 0) continue;
            JsonObject entry = new JsonObject();
            entry.addProperty("tipo", "paquete");
            entry.addProperty("id_paquete", Integer.parseInt(str(auth, "id_tipo")));
            entry.addProperty("vigencia_fin", str(auth, "vigencia_fin"));
            out.add(entry);
        }
        return out;
    }

    /** Contents the session's user is authorised for, each carrying the validity of its authorisation. */
    private List<JsonObject> authorised(JsonObject s) {
        List<JsonObject> out = new ArrayList<>();
        JsonObject user = users.get(owner(s));
        if (user == null) return out;
        for (JsonElement a : user.getAsJsonArray("autorizaciones")) {
            JsonObject auth = authorisation(a.getAsJsonObject());
            if ("contenido".equals(str(auth, "tipo"))) {
                out.add(validity(byId(Integer.parseInt(str(auth, "id_tipo"))), auth));
            } else if ("paquete".equals(str(auth, "tipo"))) {
                for (JsonObject x : contents) {
                    String packages = str(x, "paquetes");
                    if (packages != null && List.of(packages.split(",")).contains(str(auth, "id_tipo"))) out.add(validity(x, auth));
                }
            }
        }
        return out;
    }

    private static JsonObject validity(JsonObject x, JsonObject auth) {
        JsonObject copy = x.deepCopy();
        copy.addProperty("vigencia_inicio", str(auth, "vigencia_inicio"));
        copy.addProperty("vigencia_fin", str(auth, "vigencia_fin"));
        return copy;
    }

    /** Free contents play for anyone; paid ones need a user session with an authorisation in force. */
    private Object setup(Call c, JsonObject s) {
        JsonObject x = content(c.q("public_id"));
        String monetization = str(x, "monetizacion");
        boolean free = monetization != null && monetization.startsWith("F");
        if (!free) {
            if (!"usuario".equals(str(s, "tipo"))) throw new Reject(403, "9601-AUTHREQ", "el contenido requiere iniciar sesion");
            String now = format(new Date());
            boolean allowed = authorised(s).stream().anyMatch(a -> a.get("id").getAsInt() == x.get("id").getAsInt()
                    && str(a, "vigencia_inicio").compareTo(now) <= 0 && str(a, "vigencia_fin").compareTo(now) > 0);
            if (!allowed) throw new Reject(403, "9601-PREAUTH", "el contenido no esta autorizado para el usuario");
        }
        JsonObject out = new JsonObject();
        String url = "https://streaming.example/" + str(x, "public_id") + "/manifest.mpd";
        JsonObject suggested = new JsonObject();
        suggested.addProperty("url", url);
        JsonObject playbackUrl = new JsonObject();
        playbackUrl.addProperty("status", "ok");
        playbackUrl.add("suggested", suggested);
        playbackUrl.addProperty("drmEnabled", !free);
        out.add("url", playbackUrl);
        out.addProperty("token_sesion", str(s, "token"));
        out.addProperty("token_reproduccion", UUID.randomUUID().toString());
        out.addProperty("token_reproduccion_expiracion", format(addMinutes(new Date(), 240)));
        out.addProperty("sesion_tipo", str(s, "tipo"));
        if (str(s, "usuario") != null) out.addProperty("usuario", str(s, "usuario"));
        if (c.q("actividad_evento") != null) out.addProperty("info_reproduccion", "actividad " + c.q("actividad_evento"));
        return out;
    }

    // ---------------------------------------------------------------- tracking

    private void tracking(HttpExchange ex) throws IOException {
        try {
            Call c = new Call(ex);
            if (!c.method().equals("POST") || !c.path.equals("/api/reproduccion")) throw new Reject(404, "1001", "ruta desconocida " + c.path);
            verify(c, c.query);
            Map<String, String> form = CdsSigning.decodedParams(c.body);
            if (form.get("accion") == null || form.get("accion").isEmpty()) throw new Reject(400, "1003", "falta accion");
            synchronized (this) {
                playbackEvents.add(form);
            }
            StubServer.send(ex, 200, "application/json", "{}");
        } catch (Reject r) {
            StubServer.send(ex, r.status, "application/json", "{\"code\":" + r.status + ",\"code_interno\":\"" + r.internal + "\"}");
        }
    }

    /** Last playback position (seconds) per content id reported for a session token. */
    private synchronized Map<Integer, Integer> positions(String token) {
        Map<Integer, Integer> out = new LinkedHashMap<>();
        for (Map<String, String> e : playbackEvents) {
            String id = e.get("contenido_id");
            if (id == null || (e.get("sesion_token") != null && !e.get("sesion_token").equals(token))) continue;
            String position = e.getOrDefault("posicion", e.getOrDefault("position", "0"));
            out.put(Integer.parseInt(id), (int) Double.parseDouble(position.isEmpty() ? "0" : position));
        }
        return out;
    }

    // ---------------------------------------------------------------- helpers

    /** The values a JSON body is signed with: its non-empty scalar fields, by name. */
    private static Map<String, String> jsonParams(JsonObject body) {
        Map<String, String> out = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : body.entrySet()) {
            if (e.getValue().isJsonPrimitive() && !e.getValue().getAsString().isEmpty()) out.put(e.getKey(), e.getValue().getAsString());
        }
        return out;
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsJsonObject());
        return out;
    }

    private static JsonObject find(JsonArray array, String field, String value) {
        for (JsonElement e : array) if (value.equals(str(e.getAsJsonObject(), field))) return e.getAsJsonObject();
        throw new Reject(404, "1001", "no encontrado: " + value);
    }

    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String key(String user, String domain) {
        return user + "@" + domain;
    }

    private static String format(Date d) {
        return new SimpleDateFormat(DATE_TIME, Locale.ROOT).format(d);
    }

    private static Date at(Date day, String hhmm) {
        String[] p = hhmm.split(":");
        Calendar cal = Calendar.getInstance();
        cal.setTime(day);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        cal.add(Calendar.MINUTE, Integer.parseInt(p[0]) * 60 + Integer.parseInt(p[1]));
        return cal.getTime();
    }

    private static Date addMinutes(Date d, int minutes) {
        return new Date(d.getTime() + minutes * 60_000L);
    }

    private static Date addDays(int days) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, days);
        return cal.getTime();
    }
}
