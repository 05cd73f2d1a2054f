/*
 * Stand-in for the yang broker's YangToBeanTransformer: a YANG managed object to normalized data.
 */
package com.huawei.nce.apaas.yangbroker.transform.javabean;

import com.huawei.aoc.core.model.YangMO;
import com.huawei.nce.apaas.yangbroker.transform.ex.TransformerException;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;

public interface YangToBeanTransformer {
    NormalizedNode<?, ?> transformToBI(YangInstanceIdentifier path, YangMO data, String domainId)
            throws TransformerException;
}
