/*
 * Holds a Scheduler2, a ConverterRegistry and PipelineSettings in final fields that are set once
 * by the constructor; nothing here checks them for null.
 */
package app.pipeline;

import app.engine.ConverterRegistry;
import app.engine.PipelineSettings;
import app.services.Scheduler2;

public final class PipelineConfig {
    public final ConverterRegistry registry;
    public final PipelineSettings config;

    public final Scheduler2 scheduler;

    public PipelineConfig(Scheduler2 scheduler,
                          ConverterRegistry registry,
                          PipelineSettings config) {
        this.scheduler = scheduler;
        this.registry = registry;
        this.config = config;
    }

}
