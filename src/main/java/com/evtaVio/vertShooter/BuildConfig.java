package com.evtaVio.vertShooter;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
