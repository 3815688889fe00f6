// Stand-in for TwinklingRefreshLayout (renamed copy): RefreshListenerAdapter, the listener under its plain name.
package com.vallator.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter extends f {
}
