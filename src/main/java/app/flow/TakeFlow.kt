package app.flow

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * Either passes on a limited number of upstream values or skips them, depending on which public
 * constructor built it.
 */
public class TakeFlow<T> : Flow<T> {

	private val mode: Int
	private val upstream: Flow<T>
	private val count: Int

	private constructor(mode: Int, flow: Flow<T>, count: Int) {
		this.mode = mode
		upstream = flow
		this.count = count
	}

	/**
	 * The single-argument form passes on only the first value.
	 */
	public constructor(flow: Flow<T>) : this(1, flow, 1)

	/**
	 * The two-argument form drops the first count values.
	 */
	public constructor(flow: Flow<T>, count: Int) : this(0, flow, count)

	override suspend fun collect(collector: FlowCollector<T>) {
		when (mode) {
			0 -> {
				// Skips the first [count] values and passes on the rest
				var skipped = 0
				upstream.collect { value ->
					if (skipped >= count) {
						collector.emit(value)
					} else {
						skipped++
					}
				}
			}
			else -> {
				// Passes on up to [count] values, then aborts the upstream
				val stopMarker = Any()
				var consumed = 0
				try {
					upstream.collect { value ->
						consumed++
						collector.emit(value)
						// The check comes after emit, so the count-th value still reaches the
						// collector before upstream stops.
						if (consumed >= count) throw AbortFlowException(stopMarker)
					}
				} catch (e: AbortFlowException) {
					// Only the abort raised by this collection is swallowed
					if (e.owner !== stopMarker) throw e
				}
			}
		}
	}
}
