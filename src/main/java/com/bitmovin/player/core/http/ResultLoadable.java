package com.bitmovin.player.core.http;

import androidx.media3.exoplayer.upstream.ParsingLoadable;

/* A copy of a ParsingLoadable whose result can be replaced afterwards. */
public class ResultLoadable extends ParsingLoadable {
    /**
     * Shares the source loadable's data source, spec, type, parser and task id, and starts out
     * with its current result.
     */
    public ResultLoadable(ParsingLoadable p) {
        super(p.dataSource, p.dataSpec, p.type, p.parser, p.loadTaskId);
        this.result = p.getResult();
    }

    public void setResult(Object pResult) {
        this.result = pResult;
    }

}
