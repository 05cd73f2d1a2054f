/*
 * Stand-in for the NETCONF driver's pre-processing hook: rewrites a document before it is parsed.
 */
package com.huawei.netconf.driver.api;

import org.w3c.dom.Document;

public interface PreProcesser<T> {
    Document preProcess(Document doc);
}
