package app.metadata;

import F2.G;

public interface RowResolver extends RowQuery {
    /**
     * Both methods take the same three arguments, in the same order.
     */
    Object resolveFirst(app.metadata.QueryContext queryContext, G protoDescriptor, b3.x_2 deferred);

    Object resolveSecond(app.metadata.QueryContext queryContext, G protoDescriptor, b3.x_2 deferred);
}
