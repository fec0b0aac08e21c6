package app.reflect2;

import app.reflect2.b_2;

/**
 * An empty marker that only extends b_2 and declares nothing itself.
 */
public interface KAnnotated extends b_2 {
}
