package com.bitmovin.player.api.logging;

import com.bitmovin.player.api.event.Event;
import com.bitmovin.player.core.internal.InternalBitmovinApi;

import java.util.List;
import kotlin.reflect.KClass;

/**
 * Interface for configuring logging event settings.
 *
 * <p>This interface is intended to be implemented in order to define the configuration
 * settings related to event logging, such as which events are considered errors,
 * warnings, or informational.
 *
 * @param <T> the type of event that implements the Event interface.
 */
@InternalBitmovinApi
public interface LoggingEventConfig<T extends Event> {
    /**
     * Returns the tag associated with the logging event configuration.
     *
     * @return The tag as a string.
     */
    String getTag();

    /**
     * Retrieves a list of classes representing error events.
     *
     * @return A list of classes that are considered error events.
     */
    List<KClass> getErrorEvents();

    /**
     * Retrieves the list of warning events associated with this configuration.
     *
     * @return A list of classes representing the warning events.
     */
    List<KClass> getWarningEvents();

    /**
     * Retrieves information events.
     *
     * @return A list of classes representing the information events.
     */
    List<KClass> getInfoEvents();

    /**
     * Retrieves the debug events associated with this object.
     *
     * @return A list of classes representing the debug events.
     */
    List<KClass> getDebugEvents();
}
