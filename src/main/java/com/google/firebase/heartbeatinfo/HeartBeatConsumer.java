package com.google.firebase.heartbeatinfo;

/**
 * Marks an SDK that sends heartbeats: with none registered, none is stored.
 */
public interface HeartBeatConsumer {}
