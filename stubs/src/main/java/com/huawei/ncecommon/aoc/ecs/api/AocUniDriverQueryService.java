/*
 * Stand-in for the AOC ECS API's AocUniDriverQueryService: the driver upgrade status query.
 */
package com.huawei.ncecommon.aoc.ecs.api;

import com.huawei.bsp.remoteservice.exception.InnerServiceBusinessException;
import com.huawei.bsp.remoteservice.exception.ServiceException;
import com.huawei.ncecommon.aoc.ecs.model.UpgradeStatusOutput;
import javax.servlet.http.HttpServletRequest;

public interface AocUniDriverQueryService {
    UpgradeStatusOutput queryUpgradeStatus(HttpServletRequest httpRequest)
            throws ServiceException, InnerServiceBusinessException;
}
