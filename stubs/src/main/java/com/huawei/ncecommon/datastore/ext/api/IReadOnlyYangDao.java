/*
 * Stand-in for the platform's read-only YANG-over-RDB access: queries the stored model by path.
 */
package com.huawei.ncecommon.datastore.ext.api;

import com.huawei.aoc.core.model.YangDataQueryResult;
import com.huawei.aoc.core.model.YangPath;
import com.huawei.ncecommon.datastore.ext.exception.BaseDatastoreException;
import com.huawei.ncecommon.datastore.ext.model.ComplexQueryExtendParam;
import java.util.Optional;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;

public interface IReadOnlyYangDao {
    Optional<YangDataQueryResult<NormalizedNode<?, ?>>> queryByComplexCondition(YangPath<?> path,
            ComplexQueryExtendParam param) throws BaseDatastoreException;
}
