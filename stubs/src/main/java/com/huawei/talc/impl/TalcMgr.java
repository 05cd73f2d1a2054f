/* Stand-in for the tracing library's manager: the thread-local call-chain context of each thread. */
package com.huawei.talc.impl;

public final class TalcMgr {
    private static final TalcMgr INSTANCE = new TalcMgr();
    private final ThreadLocal<Object> threadLocal = ThreadLocal.withInitial(TalcThreadCtxExchange::new);

    private TalcMgr() {
    }

    public static TalcMgr getInstance() {
        return INSTANCE;
    }

    public ThreadLocal<Object> getThreadLocal() {
        return threadLocal;
    }
}
