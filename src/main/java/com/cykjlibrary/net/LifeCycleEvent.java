package com.cykjlibrary.net;

/**
 * Lifecycle events a screen publishes; requests run until their screen sends DESTROY.
 */
public enum LifeCycleEvent {
    DESTROY
}
