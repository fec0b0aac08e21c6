package com.bitmovin.player.core.ad;

import enums.EntryList;
import enumsupport.Closeables;

public enum AdKind {
    AdBreak,
    Ad,
    Restricted;

    private static final EntryList allKinds = Closeables.entriesOf(values());
}
