package com.renrania.hideas.drawanimemanga;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
