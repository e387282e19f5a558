package com.iflytek.readassistant.biz.listenfavorite.model.sync.applier;

import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEvent;

/** Applies one server event to the local listen list. */
public interface SyncApplier {
    void apply(SyncEvent syncEvent);
}
