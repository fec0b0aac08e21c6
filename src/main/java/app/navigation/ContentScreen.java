/*
 * Screen contract to bind, clear and show a PlayState's content.
 */
package app.navigation;

import app.action.PlayState;

public interface ContentScreen {
    void bindContent(PlayState content);

    void clearContent();

    void showContent();
}
