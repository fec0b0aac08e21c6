/*
 * Exposes the ProducerReferenceTime a parsed representation carries, possibly null.
 */
package com.bitmovin.player.core.dash2;

public interface ProducerReferenceTimeProvider {
    ProducerReferenceTime getProducerReferenceTime();
}
