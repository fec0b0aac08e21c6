/*
 * Mutable holder for request and response interceptor lists, enabled by default.
 */
package app.handlers;

import java.util.ArrayList;

public final class HandlerLists {
    public boolean enabled = true;
    public final ArrayList requestInterceptors = new ArrayList();
    public final ArrayList responseInterceptors = new ArrayList();
}
