// Stand-in for TwinklingRefreshLayout's refresh listener (renamed copy com.vallator.lcodecore.tkrefreshlayout,
// obfuscated names): a = refresh started, b = load more started, d = refresh finished.
package com.vallator.lcodecore.tkrefreshlayout;

public abstract class f {
    public void a(TwinklingRefreshLayout refreshLayout) {
    }

    public void b(TwinklingRefreshLayout refreshLayout) {
    }

    public void d() {
    }
}
