package app.lib.dvr.config;

/**
 * The live stream mode the preview uses (2 selects the second stream).
 */
public class StreamConfig {
    public static int streamMode;
}
