package com.solvania.sdk.config;

/**
 * Limits of a recorded verification video.
 */
public class RecordingLimits {

    /**
     * In milliseconds: the ten seconds the recording countdown shows.
     */
    public static final int maxDuration = 10000;

    /**
     * In bytes: the 20,000 KB that an uploaded video may reach.
     */
    public static final long maxFileSize = 20000L * 1024;
}
