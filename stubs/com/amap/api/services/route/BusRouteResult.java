// Stand-in for AMap search SDK (com.amap.api.services.route.BusRouteResult): only drive routes are calculated.
package com.amap.api.services.route;

public class BusRouteResult {
}
