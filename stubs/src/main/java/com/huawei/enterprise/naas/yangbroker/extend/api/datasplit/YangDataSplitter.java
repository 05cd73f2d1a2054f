/*
 * Stand-in for the yang broker's YangDataSplitter: splits XML or normalized data into store operations.
 */
package com.huawei.enterprise.naas.yangbroker.extend.api.datasplit;

import com.huawei.enterprise.naas.yangbroker.extend.api.model.aoc.AocOperation;
import java.util.List;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;
import org.w3c.dom.Document;

public interface YangDataSplitter {
    List<AocOperation> parse(Document document);

    List<AocOperation> parse(Document document, String domainId);

    List<AocOperation> parse(YangInstanceIdentifier path, NormalizedNode<?, ?> data);
}
