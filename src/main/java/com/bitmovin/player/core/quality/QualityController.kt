package com.bitmovin.player.core.quality

/** Quality selection of one source (CoreSource.getQualityController). */
internal interface QualityController
