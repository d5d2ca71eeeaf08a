/*
 * Supplies one user-agent string, which DefaultHeartBeatController uses as the storage key for
 * each heartbeat.
 */
package com.google.firebase.platforminfo;

/**
 * Publishes the user agent of the libraries in use.
 */
public interface UserAgentPublisher {
  String getUserAgent();
}
