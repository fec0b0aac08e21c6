/*
 * entries is built once per instance by CollectionsKt.toSet over
 * CallDispatcher.plus(StageKeys.keys, PipelineOps.operations), which drops duplicates; pending
 * starts empty.
 */
package app.pipeline;

import app.collections.CallDispatcher;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Set;

public final class PipelineRegistry {

    public final Set entries = CollectionsKt.toSet(CallDispatcher.plus(StageKeys.keys, (Iterable) PipelineOps.operations));

    public final ArrayList pending = new ArrayList();
}
