/*
 * Adapts the controller's heartbeat store to Callable so registerHeartBeat can pass it to
 * Tasks.call; call() returns null and lets any exception through unchecked.
 */
package com.google.firebase.heartbeatinfo;

import java.util.concurrent.Callable;

/**
 * Stores a heartbeat through DefaultHeartBeatController.storeHeartBeatUnchecked().
 */
public final class StoreHeartBeatCall implements Callable<Void> {
  private final DefaultHeartBeatController controller;

  public StoreHeartBeatCall(DefaultHeartBeatController controller) {
    this.controller = controller;
  }

  @Override
  public Void call() {
    return controller.storeHeartBeatUnchecked();
  }
}
