package com.google.firebase.q;

/**
 * Marks an SDK that sends heartbeats: with none registered, none is stored.
 */
public interface g {}
