package com.cyrator.commando.battle;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
