/*
 * Implements DispatcherProvider by reading the kotlinx Dispatchers default, main and IO
 * dispatchers once in the constructor, then returning those same instances from its getters.
 */
package com.bitmovin.player.base.coroutines;

import com.bitmovin.player.base.internal.util.DispatcherProvider;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;

public final class DispatcherProviderImpl implements DispatcherProvider {

    private final CoroutineDispatcher defaultDispatcher;
    private final MainCoroutineDispatcher mainDispatcher;
    private final CoroutineDispatcher ioDispatcher;

    /**
     * The three values are captured here only, so they stay fixed for this object's lifetime even
     * if Dispatchers would later return something else.
     */
    public DispatcherProviderImpl() {
        this.defaultDispatcher = Dispatchers.getDefault();
        this.mainDispatcher = Dispatchers.getMain();
        this.ioDispatcher = Dispatchers.getIO();
    }

    @Override
    public MainCoroutineDispatcher getMain() {
        return this.mainDispatcher;
    }

    @Override
    public CoroutineDispatcher getIo() {
        return this.ioDispatcher;
    }

    @Override
    public CoroutineDispatcher getDefault() {
        return this.defaultDispatcher;
    }


}
