// Build tool: lays out the app's sources for the compilers and turns its resources into R classes.
// 1. Copies src/main/java, less the files that build/excluded-sources.txt names, to <target>/included-src.
// 2. Rewrites each AAR's resources so that Debian's aapt (Android 10, framework-res API 29) accepts them,
//    runs aapt over src/main/res and those resources, and writes the R class of the app and of each package
//    that the code imports R from (from the AARs' R.txt, with the ids of the merged table).
// 3. Writes com/android/tools/test_config.properties for Robolectric's binary resource mode.
// Usage: java AndroidBuild.java <repository root> <aar resource folder> <target folder>
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

/**
 * Lays out the app's sources and turns all resource folders into R classes that compile without
 * the usual Android build. main copies the source tree and clears old classes, then resources()
 * rewrites the app's res folder and each AAR's res folder into target/res through rewrite() and
 * rewriteValues(). These rewrites fill the shared instance sets ids, attrDefinitions and
 * navigation across all folders, so the app folder is rewritten first and ids.xml is written only
 * after every folder is done. aapt then compiles everything. Its merged R.txt, read by
 * readSymbols, feeds writeR for every other package.
 */
public class AndroidBuild {
    /**
     * Package of the R.java that aapt generates; it is copied into the sources, any AAR that
     * declares it is skipped, and the test config names it.
     */
    static final String APP_PACKAGE = "uy.com.adinet.adinettv";
    // Packages of the project's own modules whose resources were merged into the app's.
    static final String[] MODULE_PACKAGES = {"com.bitmovin.player.core", "com.bitmovin.player.ui.web",
            "uy.com.tordevel.cds", "epgboard", "dialogspinner", "elonapi"};
    /**
     * Passed to aapt with -I, so android: references resolve against it.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    /**
     * For example, "values-v31" gives 31 and "drawable-v30-night" gives 30; a folder name with no
     * -vN part does not match.
     */
    static final Pattern QUALIFIED_V = Pattern.compile("-v(\\d+)(-|$)");

    /**
     * First definition of each attr name, across every folder rewritten so far; later definitions
     * of the same name are dropped or stripped to references.
     */
    final Map<String, Element> attrDefinitions = new HashMap<>();
    /**
     * Every id named or declared in any rewritten folder, deduplicated and sorted, later written
     * out as one ids.xml.
     */
    final Set<String> ids = new TreeSet<>();
    // aapt 29 knows no navigation resources: the app's res/navigation files go in as xml resources,
    // and R.navigation names each by its xml id (NavInflater reads any XML resource).
    final Set<String> navigation = new TreeSet<>();

    public static void main(String[] args) throws Exception {
        // toRealPath throws if the repository root does not exist.
        Path root = Paths.get(args[0]).toRealPath(), aarRes = Paths.get(args[1]), target = Paths.get(args[2]);
        Files.createDirectories(target);
        Path src = target.resolve("included-src");
        copySources(root, src);
        // Classes of files that have since left the build must not satisfy their callers.
        deleteTree(target.resolve("classes"));
        new AndroidBuild().resources(root, aarRes, target, src);
    }

    // ---- sources ----
    static void copySources(Path root, Path out) throws IOException {
        Set<String> excluded = new HashSet<>();
        List<String> prefixes = new ArrayList<>();
        // Without this file nothing is left out.
        Path list = root.resolve("build/excluded-sources.txt");
        if (Files.exists(list)) {
            for (String line : Files.readAllLines(list)) {
                line = line.strip();
                if (line.isEmpty() || line.startsWith("#")) continue;
                // A line ending in "/" is a folder prefix: "foo/" leaves out "foo/Bar.java" and
                // everything else below foo. Any other line must match the relative path exactly.
                if (line.endsWith("/")) prefixes.add(line); else excluded.add(line);
            }
        }
        // Starts from an empty copy, so a file that has just been added to the list does not
        // linger from an earlier run.
        deleteTree(out);
        Path java = root.resolve("src/main/java");
        int[] count = {0, 0};
        try (Stream<Path> files = Files.walk(java)) {
            for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                // Separators are normalised to "/" so that list entries match on every platform.
                String rel = java.relativize(p).toString().replace('\\', '/');
                if (excluded.contains(rel) || prefixes.stream().anyMatch(rel::startsWith)) { count[1]++; continue; }
                Path o = out.resolve(rel);
                Files.createDirectories(o.getParent());
                Files.copy(p, o);
                count[0]++;
            }
        }
        System.out.println("AndroidBuild: " + count[0] + " source files in the build, " + count[1] + " left out");
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order lists each child before its parent, so every folder is already empty
            // when it is deleted.
            for (Path f : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }

    // ---- resources ----
    void resources(Path root, Path aarRes, Path target, Path src) throws Exception {
        Path work = target.resolve("res");
        deleteTree(work);
        List<Path> resDirs = new ArrayList<>();
        Path appRes = root.resolve("src/main/res");
        // The app folder goes first, so its attrs win the first-definition rule in rewriteValues.
        if (Files.isDirectory(appRes)) resDirs.add(rewrite(appRes, work.resolve("01-app")));
        List<Path> aars = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(aarRes)) { ds.forEach(aars::add); }
        Collections.sort(aars);
        // AAR copies are numbered from 2 in name order, for example "002-foo" and "003-bar", so
        // each gets a distinct folder after 01-app.
        int n = 2;
        for (Path aar : aars) {
            Path res = aar.resolve("res");
            if (Files.isDirectory(res)) resDirs.add(rewrite(res, work.resolve(String.format("%03d-", n++) + aar.getFileName())));
        }
        // Every id up front, so that a layout may name one that another file declares.
        Path idDir = work.resolve("00-ids/values");
        Files.createDirectories(idDir);
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (String id : ids) sb.append("  <item type=\"id\" name=\"").append(id).append("\"/>\n");
        Files.writeString(idDir.resolve("ids.xml"), sb.append("</resources>\n").toString());
        // ids.xml can be written only now, after every rewrite has added to ids. It is put first
        // in the -S list, and aapt gives the leftmost folder precedence in a clash.
        resDirs.add(0, work.resolve("00-ids"));

        Path gen = target.resolve("gen"), sym = target.resolve("sym");
        deleteTree(gen);
        Files.createDirectories(gen);
        Files.createDirectories(sym);
        // -m writes R.java under gen in package folders, --output-text-symbols writes the merged
        // R.txt into sym, and -F writes the compiled table that the test config points at.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", root.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK,
                "-J", gen.toString(), "--output-text-symbols", sym.toString(),
                "-F", target.resolve("resources.ap_").toString()));
        for (Path d : resDirs) { cmd.add("-S"); cmd.add(d.toString()); }
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        // The merged output is read to its end before waitFor, so a full pipe cannot stall aapt.
        // The output is printed only on failure.
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(out);
            throw new IllegalStateException("aapt failed");
        }
        // R classes: the app's from aapt, the others from each AAR's R.txt with the merged values.
        Map<String, String[]> merged = readSymbols(sym.resolve("R.txt"));
        Path appR = gen.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java");
        Files.createDirectories(src.resolve(APP_PACKAGE.replace('.', '/')));
        Files.copy(appR, src.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java"), StandardCopyOption.REPLACE_EXISTING);
        if (!navigation.isEmpty()) {
            StringBuilder nav = new StringBuilder("    public static final class navigation {\n");
            for (String g : navigation) nav.append("        public static final int ").append(g).append(" = xml.").append(g).append(";\n");
            String r = Files.readString(src.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java")).stripTrailing();
            // The trailing "}" of the class is cut off, a navigation class is added, and the class
            // is closed again. For example, main_graph.xml becomes "int main_graph =
            // xml.main_graph".
            Files.writeString(src.resolve(APP_PACKAGE.replace('.', '/')).resolve("R.java"), r.substring(0, r.length() - 1) + nav + "    }\n}\n");
        }
        Map<String, Map<String, String[]>> byPackage = new TreeMap<>();
        for (Path aar : aars) {
            Path rtxt = aar.resolve("R.txt"), manifest = aar.resolve("AndroidManifest.xml");
            if (!Files.exists(rtxt) || !Files.exists(manifest)) continue;
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
            // Skips manifests without a package attribute, and the app's own package, whose R aapt
            // has already written.
            if (!m.find() || m.group(1).equals(APP_PACKAGE)) continue;
            Map<String, String[]> fields = byPackage.computeIfAbsent(m.group(1), k -> new TreeMap<>());
            for (Map.Entry<String, String[]> e : readSymbols(rtxt).entrySet()) {
                // aapt renumbers every resource in the merged table, so its value replaces the
                // AAR's. A symbol the merged table lacks keeps the value from the AAR's own R.txt.
                String[] value = merged.get(e.getKey());
                fields.put(e.getKey(), value != null ? value : e.getValue());
            }
        }
        // Each module package gets the whole merged table, on top of any fields it took from an
        // AAR.
        for (String pkg : MODULE_PACKAGES) byPackage.computeIfAbsent(pkg, k -> new TreeMap<>()).putAll(merged);
        for (Map.Entry<String, Map<String, String[]>> e : byPackage.entrySet()) writeR(src, e.getKey(), e.getValue());
        // The data-binding compiler generates this interface for each app; the app declares no binding adapters
        // that need instances, so it has no members.
        Path dbc = src.resolve("androidx/databinding/DataBindingComponent.java");
        Files.createDirectories(dbc.getParent());
        Files.writeString(dbc, "/* Generated by build/tools/AndroidBuild.java. */\npackage androidx.databinding;\n\npublic interface DataBindingComponent {\n}\n");
        // DataBindingUtil finds the app's binding classes through this generated mapper; the app's own mapper is
        // named by its package (MergedDataBinderMapper appends ".DataBinderMapperImpl" and loads it by name).
        Files.writeString(dbc.resolveSibling("DataBinderMapperImpl.java"), "/* Generated by build/tools/AndroidBuild.java. */\n"
                + "package androidx.databinding;\n\npublic class DataBinderMapperImpl extends MergedDataBinderMapper {\n"
                + "    DataBinderMapperImpl() {\n        addMapper(\"uy.com.tordevel.veratv\");\n    }\n}\n");

        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Points at the same manifest and compiled table that aapt used, so tests see the ids the
        // R classes hold.
        Files.writeString(config, "android_merged_manifest=" + root.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=" + APP_PACKAGE + "\n");
        System.out.println("AndroidBuild: aapt over " + resDirs.size() + " resource folders, R for "
                + (byPackage.size() + 1) + " packages");
    }

    /** type/name -> {javaType, value}, from a text symbol file (R.txt). */
    static Map<String, String[]> readSymbols(Path file) throws IOException {
        Map<String, String[]> map = new LinkedHashMap<>();
        for (String line : Files.readAllLines(file)) {
            // The limit of 4 keeps a styleable's value whole. "int attr color 0x7f010001" gives
            // key "attr/color" and {"int", "0x7f010001"}, and "int[] styleable View { 0x1, 0x2 }"
            // keeps "{ 0x1, 0x2 }" as its value.
            String[] parts = line.split(" ", 4);
            // Blank lines and short lines are skipped.
            if (parts.length < 4) continue;
            map.put(parts[1] + "/" + parts[2], new String[]{parts[0], parts[3]});
        }
        return map;
    }

    static void writeR(Path src, String pkg, Map<String, String[]> fields) throws IOException {
        Map<String, StringBuilder> classes = new TreeMap<>();
        for (Map.Entry<String, String[]> e : fields.entrySet()) {
            String[] tn = e.getKey().split("/", 2);
            String[] v = e.getValue();
            classes.computeIfAbsent(tn[0], k -> new StringBuilder())
                    .append("    public static final ").append(v[0]).append(' ').append(tn[1]).append(" = ")
                    .append(v[0].equals("int[]") ? "new int[]" : "").append(v[1]).append(";\n");
        }
        // Because classes is a TreeMap, the nested classes (attr, id, styleable and so on) come
        // out in name order.
        StringBuilder sb = new StringBuilder("/* Generated by build/tools/AndroidBuild.java. */\npackage " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : classes.entrySet())
            sb.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        Path dir = src.resolve(pkg.replace('.', '/'));
        Files.createDirectories(dir);
        Files.writeString(dir.resolve("R.java"), sb.append("}\n").toString());
    }

    /** Copies a res folder, rewritten for aapt 29; returns the copy. */
    Path rewrite(Path res, Path out) throws Exception {
        // Unlike the instance sets, macros and percentage dimens are gathered per res folder.
        Map<String, String> macros = new HashMap<>();
        Set<String> fractions = new HashSet<>();
        List<Path> dirs = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(res)) { ds.forEach(dirs::add); }
        Collections.sort(dirs);
        // macros first: they are inlined wherever they are named
        for (Path dir : dirs) {
            if (!dir.getFileName().toString().startsWith("values")) continue;
            for (Path f : list(dir)) {
                Document doc = parse(f);
                if (doc == null) continue;
                for (Element m : children(doc.getDocumentElement(), "macro")) macros.put(m.getAttribute("name"), m.getTextContent().strip());
                for (Element m : children(doc.getDocumentElement(), "dimen"))
                    if (m.getTextContent().strip().endsWith("%")) fractions.add(m.getAttribute("name"));
            }
        }
        for (Path dir : dirs) {
            String name = dir.getFileName().toString();
            Matcher v = QUALIFIED_V.matcher(name);
            // aapt 29 cannot compile folders qualified for API 30 or above, so they are left out
            // entirely.
            if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
            if (name.equals("navigation")) list(dir).forEach(f -> navigation.add(f.getFileName().toString().replaceFirst("\\.xml$", "")));
            // navigation files are written as xml resources.
            Path od = out.resolve(name.equals("navigation") ? "xml" : name);
            Files.createDirectories(od);
            for (Path f : list(dir)) {
                Path of = od.resolve(f.getFileName());
                // Non-XML files, such as images, are copied unchanged.
                if (!f.toString().endsWith(".xml")) { Files.copy(f, of); continue; }
                String text = Files.readString(f);
                // Each @macro reference is replaced by the macro's text. An unknown macro name is
                // left as written.
                text = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(text).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
                // References to a dimen whose value ends in "%" become @fraction references,
                // matching the fraction items that rewriteValues makes of those dimens.
                text = Pattern.compile("@dimen/([A-Za-z0-9_.]+)").matcher(text).replaceAll(r -> fractions.contains(r.group(1)) ? "@fraction/" + r.group(1) : r.group());
                // Both declarations (@+id/x) and plain references (@id/x) add x to ids, so an id
                // declared in no file still exists.
                Matcher idm = Pattern.compile("@\\+?id/([A-Za-z0-9_.]+)").matcher(text);
                while (idm.find()) ids.add(idm.group(1));
                if (name.startsWith("values")) {
                    Document doc = parseText(text);
                    // A values file that does not parse is written with only the text rewrites.
                    if (doc != null) { rewriteValues(doc); text = serialize(doc); }
                }
                Files.writeString(of, text);
            }
        }
        return out;
    }

    void rewriteValues(Document doc) {
        Element rootEl = doc.getDocumentElement();
        // children returns a separate list, so removing or replacing elements of the document
        // during the loop does not disturb it.
        for (Element e : children(rootEl, null)) {
            String tag = e.getTagName(), name = e.getAttribute("name");
            switch (tag) {
                // Macros are already inlined, so their definitions are dropped.
                case "macro" -> rootEl.removeChild(e);
                case "id" -> {
                    // Standalone ids are dropped here, since ids.xml declares every id once.
                    ids.add(name);
                    rootEl.removeChild(e);
                }
                case "item" -> { if ("id".equals(e.getAttribute("type"))) { ids.add(name); rootEl.removeChild(e); } }
                case "dimen" -> {
                    // A percentage dimen becomes an item of type fraction with the same name and
                    // text. For example, "50%" becomes a fraction item holding "50%".
                    if (e.getTextContent().strip().endsWith("%")) {
                        Element item = doc.createElement("item");
                        item.setAttribute("name", name);
                        item.setAttribute("type", "fraction");
                        item.setTextContent(e.getTextContent().strip());
                        rootEl.replaceChild(item, e);
                    }
                }
                case "attr" -> {
                    // A second top-level definition of an attr is removed, so each attr name is
                    // defined only once across all folders.
                    if (attrDefinitions.containsKey(name)) rootEl.removeChild(e); else attrDefinitions.put(name, e);
                }
                case "declare-styleable" -> {
                    for (Element a : children(e, "attr")) {
                        String an = a.getAttribute("name");
                        // Renamed to a local float attr, so aapt does not look for lStar among the
                        // framework's attributes.
                        if (an.equals("android:lStar")) {
                            a.setAttribute("name", "android_lStar");
                            a.setAttribute("format", "float");
                            an = "android_lStar";
                        }
                        // android: attrs are framework attributes, so only a bare reference may
                        // stay.
                        if (an.startsWith("android:")) {
                            a.removeAttribute("format");
                            while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
                        } else if (a.hasAttribute("format") || a.hasChildNodes()) {
                            // An attr already defined elsewhere is stripped to a reference.
                            // Otherwise this styleable entry becomes the definition.
                            if (attrDefinitions.containsKey(an)) {
                                a.removeAttribute("format");
                                while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
                            } else attrDefinitions.put(an, a);
                        }
                    }
                }
                default -> { }
            }
        }
    }

    static List<Path> list(Path dir) throws IOException {
        List<Path> l = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir)) { ds.forEach(l::add); }
        Collections.sort(l);
        return l;
    }

    static List<Element> children(Element parent, String tag) {
        List<Element> l = new ArrayList<>();
        // Only direct element children are listed, matching tag, or all of them when tag is null.
        for (Node c = parent.getFirstChild(); c != null; c = c.getNextSibling())
            if (c instanceof Element e && (tag == null || e.getTagName().equals(tag))) l.add(e);
        return l;
    }

    static Document parse(Path f) throws IOException { return f.toString().endsWith(".xml") ? parseText(Files.readString(f)) : null; }

    /**
     * Returns null for any XML that fails to parse, and every caller skips or keeps such a file as
     * it is.
     */
    static Document parseText(String text) {
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            return f.newDocumentBuilder().parse(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return null;
        }
    }

    static String serialize(Document doc) throws TransformerException {
        // The default transformer also writes an XML declaration at the top.
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "utf-8");
        StringWriter w = new StringWriter();
        t.transform(new DOMSource(doc), new StreamResult(w));
        return w.toString();
    }
}
