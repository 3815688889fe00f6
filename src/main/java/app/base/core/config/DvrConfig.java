package app.base.core.config;

import app.config.AppConstants;

/**
 * The same flags as app.config.AppConstants (DvrConfig.cachedState is AppConstants.cachedState).
 */
public class DvrConfig extends AppConstants {
}
