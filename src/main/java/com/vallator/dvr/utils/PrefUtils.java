package com.vallator.dvr.utils;

import app.dvr.helper.PrefsUtils;

/**
 * The same preferences as app.dvr.helper.PrefsUtils (one file, one set of methods).
 */
public class PrefUtils extends PrefsUtils {
}
