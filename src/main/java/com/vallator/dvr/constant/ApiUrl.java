package com.vallator.dvr.constant;

/**
 * The same addresses as ApiUrls (ApiUrl.getXxxUrl() is ApiUrls.getXxxUrl()).
 */
public class ApiUrl extends ApiUrls {
}
