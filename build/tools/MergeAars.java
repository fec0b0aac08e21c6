// Build tool: merges each AAR's classes.jar and libs/*.jar into one class folder, so that the AARs are an
// ordinary dependency, and lays out each AAR's res/, R.txt and AndroidManifest.xml for the resource step.
// Usage: java MergeAars.java <folder of .aar files> <class output folder> <resource output folder>
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

public class MergeAars {
    public static void main(String[] args) throws IOException {
        Path aars = Paths.get(args[0]), classes = Paths.get(args[1]), res = Paths.get(args[2]);
        Files.createDirectories(classes);
        List<Path> files = new ArrayList<>();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(aars, "*.aar")) { ds.forEach(files::add); }
        Collections.sort(files);
        for (Path aar : files) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path resOut = res.resolve(name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // Both the main classes.jar and any bundled libs/ jars are expanded into the
                    // same folder.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(zip.getInputStream(e), classes);
                    } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml")) {
                        // An AAR named foo.aar writes its res/values/values.xml to
                        // <res>/foo/res/values/values.xml.
                        Path out = resOut.resolve(n).normalize();
                        // After normalizing, an entry whose path climbs out of the AAR's folder
                        // with ".." is skipped.
                        if (!out.startsWith(resOut.normalize())) continue;
                        Files.createDirectories(out.getParent());
                        // A rerun overwrites the resource files it copied before.
                        try (InputStream in = zip.getInputStream(e)) { Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING); }
                    }
                }
            }
        }
        System.out.println("MergeAars: " + files.size() + " AARs merged");
    }

    static void unjar(InputStream raw, Path classes) throws IOException {
        try (ZipInputStream in = new ZipInputStream(raw)) {
            // Reads the nested jar straight from the AAR's entry stream, without unpacking it to
            // disk first.
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                // The jar manifest and signature files are skipped, since they describe a single
                // jar and not the merged folder.
                if (e.isDirectory() || n.equals("META-INF/MANIFEST.MF") || n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")) continue;
                Path out = classes.resolve(n).normalize();
                // A file already present is kept, so the class from the AAR earliest in name order
                // wins a clash.
                if (!out.startsWith(classes) || Files.exists(out)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(in, out);
            }
        }
    }
}
