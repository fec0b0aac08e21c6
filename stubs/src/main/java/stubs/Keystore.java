// Makes the stand-in servers' key store with the JDK's keytool: one self-signed certificate for every host
// of stubs/hosts. The same file is the trust store of the JVM that runs the app.
package stubs;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

final class Keystore {
    private Keystore() {}

    static synchronized void ensure(File keystore) throws Exception {
        Set<String> names = new LinkedHashSet<>();
        Path hosts = Path.of(System.getProperty("jdk.net.hosts.file", "stubs/hosts"));
        for (String line : Files.readAllLines(hosts)) {
            if (line.isBlank() || line.startsWith("#")) continue;
            String[] parts = line.trim().split("\\s+");
            for (int i = 1; i < parts.length; i++) names.add("dns:" + parts[i]);
        }
        // A key store made before a host was added to stubs/hosts is made again.
        if (keystore.exists() && covered(keystore).containsAll(names)) return;
        Files.deleteIfExists(keystore.toPath());
        if (keystore.getParentFile() != null) keystore.getParentFile().mkdirs();
        String keytool = Path.of(System.getProperty("java.home"), "bin", "keytool").toString();
        List<String> cmd = new ArrayList<>(List.of(keytool, "-genkeypair", "-alias", "stubs", "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "3650", "-dname", "CN=stand-in servers", "-storetype", "PKCS12",
                "-keystore", keystore.getPath(), "-storepass", StubServer.PASSWORD, "-keypass", StubServer.PASSWORD,
                "-ext", "SAN=" + String.join(",", names)));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        if (p.waitFor() != 0) throw new IllegalStateException("keytool failed: " + out);
    }

    /** The host names ("dns:" + name) that the key store's certificate names. */
    private static Set<String> covered(File keystore) throws Exception {
        Set<String> out = new LinkedHashSet<>();
        java.security.KeyStore store = java.security.KeyStore.getInstance("PKCS12");
        try (java.io.InputStream in = new java.io.FileInputStream(keystore)) {
            store.load(in, StubServer.PASSWORD.toCharArray());
        }
        java.security.cert.X509Certificate cert = (java.security.cert.X509Certificate) store.getCertificate("stubs");
        if (cert != null && cert.getSubjectAlternativeNames() != null) {
            for (List<?> san : cert.getSubjectAlternativeNames()) out.add("dns:" + san.get(1));
        }
        return out;
    }
}
