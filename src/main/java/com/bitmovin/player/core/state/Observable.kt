/*
 * A value holder that also accepts subscriber functions from T to T.
 */
package com.bitmovin.player.core.state

interface Observable<T> : ValueHolder<T> {
    fun subscribe(f: (T) -> T)
}
