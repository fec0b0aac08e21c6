package app.pipeline;

import app.collections.CallDispatcher;
import app.collections.ListUtils;

import java.util.ArrayList;
import java.util.Set;

public final class PipelineRegistry {

    /**
     * Built once per instance from the stage keys followed by the operations; as a Set it keeps no
     * duplicates.
     */
    public final Set entries = ListUtils.toSet(CallDispatcher.plus(StageKeys.keys, (Iterable) PipelineOps.operations));

    public final ArrayList pending = new ArrayList();
}
