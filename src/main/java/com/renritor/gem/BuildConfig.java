package com.renritor.gem;

public final class BuildConfig {
	
    public static final boolean DEBUG = true;
}
