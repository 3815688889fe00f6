package com.vallator.dvr.utils;

/**
 * The same log as LogUtils (LogUtil.log is LogUtils.log).
 */
public class LogUtil extends LogUtils {
}
