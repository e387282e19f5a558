/*
 * Keeps one process-wide set of names behind a lazily created single instance; addName records a
 * name, containsName tests for it, and adding the same name twice has no effect because the names
 * are held in a HashSet.
 */
package com.iflytek.readassistant.business.subscribe;

import java.util.HashSet;
import java.util.Set;

/**
 * 名称登记类（单例）
 */
public class NameRegistry {

    private Set<String> names = new HashSet<String>();

    private static volatile NameRegistry instance = null;

    public static NameRegistry getInstance(){
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // instance, and the second check inside the lock stops two threads from creating two
        // registries.
        if (instance == null) {
            synchronized (NameRegistry.class) {
                if (instance == null) {
                    instance = new NameRegistry();
                }
            }
        }
        return instance;
    }

    private NameRegistry() {
    }

    /**
     * 添加名称
     */
    public final void addName(String brand){
        names.add(brand);
    }

    /**
     * 判断是否包含该名称
     */
    public final boolean containsName(String brand){
        return names.contains(brand);
    }
}
