package app.metadata;

import F2.G;
import F2.Q;
import F2.W;
import F2.Z;

import java.util.ArrayList;
import java.util.List;

/**
 * Pagination variants take an L2.a_2 plus integer bounds; others take a descriptor, selector or
 * projection.
 */
public interface RowQuery {
    ArrayList queryByKey(app.metadata.PlaylistStateAggregator key);

    ArrayList queryOrdered(Q vastMapper, H2.f indexProjection);

    List queryPage(app.metadata.QueryContext queryContext, G protoDescriptor);

    List queryCount(app.metadata.QueryContext queryContext, L2.a_2 pagination, int offset);

    List queryWindow(app.metadata.QueryContext queryContext, L2.a_2 pagination, int totalItems, int maxVisible, Z protoOptions);

    ArrayList queryFiltered(W mediaStatusHelper, H2.f indexProjection);

    List queryRange(app.metadata.QueryContext queryContext, L2.a_2 pagination, int totalItems);

    List queryLatest(app.metadata.QueryContext queryContext, G protoDescriptor);

    List queryAll(app.metadata.QueryContext queryContext, F2.t_2 protoSelector);
}
