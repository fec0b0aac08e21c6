/*
 * Ktor pipeline whose phase list depends on mode. Mode 1 installs Before, State, Monitoring,
 * Engine and Receive, and any other value installs Before, State, Transform, Render and Send. The
 * phases are static, so every pipeline with the same mode shares the same phase objects, and the
 * two Before and the two State phases are distinct instances despite equal names.
 */
package net.jalvovia.request;

import io.ktor.util.pipeline.PipelinePhase;

import io.ktor.util.pipeline.Pipeline;

public final class RequestPipelinePhases extends Pipeline {
    public static final PipelinePhase beforePhase = new PipelinePhase("Before", 4);
    public static final PipelinePhase statePhase = new PipelinePhase("State", 4);
    public static final PipelinePhase transformPhase = new PipelinePhase("Transform", 4);
    public static final PipelinePhase renderPhase = new PipelinePhase("Render", 4);
    public static final PipelinePhase sendPhase = new PipelinePhase("Send", 4);
    public static final PipelinePhase beforeMonitoringPhase = new PipelinePhase("Before", 4);
    public static final PipelinePhase stateMonitoringPhase = new PipelinePhase("State", 4);
    public static final PipelinePhase monitoringPhase = new PipelinePhase("Monitoring", 4);
    public static final PipelinePhase enginePhase = new PipelinePhase("Engine", 4);
    public static final PipelinePhase receivePhase = new PipelinePhase("Receive", 4);
    public final int mode;
    public final boolean ordered;

    public RequestPipelinePhases(int mode) {
        super(mode == 1 ? new PipelinePhase[]{beforeMonitoringPhase, stateMonitoringPhase, monitoringPhase, enginePhase, receivePhase} : new PipelinePhase[]{beforePhase, statePhase, transformPhase, renderPhase, sendPhase});
        this.mode = mode;
        this.ordered = true;
    }

    @Override
    public final boolean isOrdered() {
        // Both branches return ordered, which the constructor always sets to true, so every
        // instance reports itself ordered whatever its mode.
        switch (this.mode) {
            case 0:
                return this.ordered;
            default:
                return this.ordered;
        }
    }
}
