/*
 * Builds two shared PlaybackStateChange objects once, during class initialization, and exposes
 * them as static final fields.
 */
package app.settings2;

import app.action.SectionType;
import app.playback.PlaybackStateChange;

public abstract class AppFlags {
    public static final PlaybackStateChange firstToggle;

    public static final PlaybackStateChange secondToggle;

    static {
        // Each state is filled in by its initializer before being published.
        SectionType firstInitializer = new SectionType(8);
        PlaybackStateChange first = new PlaybackStateChange(false);
        firstInitializer.invoke(first);
        firstToggle = first;
        SectionType secondInitializer = new SectionType(9);
        PlaybackStateChange second = new PlaybackStateChange(false);
        // The second state goes through its own SectionType, built with 9 instead of 8, so the two
        // toggles use separate initializer objects.
        secondInitializer.invoke(second);
        secondToggle = second;
    }
}
