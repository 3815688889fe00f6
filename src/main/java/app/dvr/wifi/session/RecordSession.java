package app.dvr.wifi.session;

/**
 * A recording/listing session with the camera; the command layer answers through callbacks, so
 * the methods that return one return null.
 */
public class RecordSession {
}
