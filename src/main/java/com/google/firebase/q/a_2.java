package com.google.firebase.q;

import java.util.concurrent.Callable;

/**
 * Stores a heartbeat through f_2.i().
 */
public final class a_2 implements Callable<Void> {
  private final f_2 a;

  public a_2(f_2 controller) {
    this.a = controller;
  }

  @Override
  public Void call() {
    return a.i();
  }
}
