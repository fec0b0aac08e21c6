package app.reflect2;

import kotlin.reflect.KAnnotatedElement;

/**
 * An empty marker that only extends KAnnotatedElement and declares nothing itself.
 */
public interface KAnnotated extends KAnnotatedElement {
}
