package app.ads;

/**
 * Replacement hooks for VAST documents and ad manifests.
 */
public interface AdReplacer {
    /**
     * Returns the VAST text to use in place of the one given.
     */
    String replaceVast(String vast);
    String replaceAdManifest(String manifest);
}
