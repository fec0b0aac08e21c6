/*
 * Lets configured reasons override media3's refusal to reuse a video decoder. Each
 * ForceReuseVideoCodecReason maps to one DecoderReuseEvaluation discard flag. forceReuseCodec ORs
 * the configured flags into a mask. If every discard reason of the evaluation lies within that
 * mask, it emits a warning listing the matched reasons and returns a new evaluation allowing reuse
 * with reconfiguration. Otherwise the evaluation comes back unchanged.
 */
package com.bitmovin.player.core.renderer

import androidx.media3.exoplayer.DecoderReuseEvaluation
import com.bitmovin.player.api.ForceReuseVideoCodecReason
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.core.dispatch.DispatchListener

private fun ForceReuseVideoCodecReason.toReasonFlag(): Int = when (this) {
    ForceReuseVideoCodecReason.ColorInfoMismatch -> DecoderReuseEvaluation.DISCARD_REASON_VIDEO_COLOR_INFO_CHANGED
    ForceReuseVideoCodecReason.MaxInputSizeExceeded -> DecoderReuseEvaluation.DISCARD_REASON_MAX_INPUT_SIZE_EXCEEDED
    ForceReuseVideoCodecReason.MaxResolutionExceeded -> DecoderReuseEvaluation.DISCARD_REASON_VIDEO_MAX_RESOLUTION_EXCEEDED
}

/**
 * Infix and binds tighter than ==, so this is true only when every bit of reason is set in
 * discardReasons.
 */
private fun DecoderReuseEvaluation.hasDiscardReasons(reason: Int) = discardReasons and reason == reason

/**
 * Turns a negative reuse evaluation into a positive one when all of its discard reasons are covered by
 * [forceReuseVideoCodecReasons].
 */
internal fun forceReuseCodec(
    decoderReuseEvaluation: DecoderReuseEvaluation,
    codecName: String,
    forceReuseVideoCodecReasons: Set<ForceReuseVideoCodecReason>,
    eventEmitter: DispatchListener,
): DecoderReuseEvaluation {
    // No discard reasons means the evaluation already allows reuse, so nothing is forced and no
    // warning is sent.
    if (decoderReuseEvaluation.discardReasons == 0) {
        return decoderReuseEvaluation
    }
    // An empty set gives a mask of 0, which cannot cover nonzero discard reasons, so the original
    // evaluation is returned.
    val requestedToRemoveReasons = forceReuseVideoCodecReasons
        .fold(0) { flags, reason -> flags or reason.toReasonFlag() }
    val skipOrForceReasons = decoderReuseEvaluation.discardReasons or requestedToRemoveReasons

    // Equal only when discardReasons adds no bits outside the mask. With ColorInfoMismatch and
    // MaxInputSizeExceeded configured and only the color flag discarded, the OR equals the mask
    // and reuse is forced; one extra unconfigured flag makes them differ.
    if (skipOrForceReasons == requestedToRemoveReasons) {
        val reasons = forceReuseVideoCodecReasons
            .filter { decoderReuseEvaluation.hasDiscardReasons(it.toReasonFlag()) }

        eventEmitter.emit(
            PlayerEvent.Warning(
                code = PlayerWarningCode.General,
                message = "Force reusing codec \"$codecName\" because ForceReuseVideoCodecReason: ${reasons.joinToString(", ")}"
            )
        )

        // Keeps the decoder name and both formats but passes 0 as the discard reasons, dropping
        // all of them.
        return DecoderReuseEvaluation(
            decoderReuseEvaluation.decoderName,
            decoderReuseEvaluation.oldFormat,
            decoderReuseEvaluation.newFormat,
            DecoderReuseEvaluation.REUSE_RESULT_YES_WITH_RECONFIGURATION,
            0
        )
    }

    return decoderReuseEvaluation
}
