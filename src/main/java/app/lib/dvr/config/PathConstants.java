package app.lib.dvr.config;

import app.config.AppContext;

/**
 * The same paths as AppContext (PathConstants.PHOTO_PATH is AppContext.PHOTO_PATH).
 */
public class PathConstants extends AppContext {
}
