/*
 * Stand-in for the driver framework's base of a NETCONF southbound driver. A driver overrides the
 * lifecycle methods it offers; what it leaves out answers "nothing": an empty message, no
 * post-sync action, no database post-processing.
 */
package com.huawei.ncecommon.aocdriver.api;

import com.huawei.ncecommon.aoccommon.model.AocContext;
import com.huawei.ncecommon.aocdriver.cli.CliDriverProtos.CliDriverInfo;
import com.huawei.ncecommon.aocdriver.config.AtomicConfigProtos.AtomicConfig;
import com.huawei.ncecommon.aocdriver.config.EcsDbProcessProtos.EcsDbConfig;
import com.huawei.ncecommon.aocdriver.config.EcsDbProcessProtos.EcsDbConfigOut;
import com.huawei.ncecommon.aocdriver.config.EcsDriverInfoProtos.CommonDriverInfo;
import com.huawei.ncecommon.aocdriver.config.EcsDriverInfoProtos.NetconfDriverInfo;
import com.huawei.ncecommon.aocdriver.config.NetconfAtomicConfigProtos.NetconfAtomicConfig;
import com.huawei.ncecommon.aocdriver.config.NetconfMsgProtos.NetconfMsg;
import com.huawei.ncecommon.aocdriver.config.SyncIdInfoProtos.SyncIdInfoInput;
import com.huawei.ncecommon.aocdriver.config.SyncIdInfoProtos.SyncIdInfoOutput;
import com.huawei.ncecommon.aocdriver.device.ConnectInfoProtos.ConnectInfos;
import com.huawei.ncecommon.aocdriver.device.SysoidInfoProtos.SysoidInfo;
import com.huawei.ncecommon.aocdriver.sync.DiffDataIn.DiffDataInMsg;
import com.huawei.ncecommon.aocdriver.sync.FeatureCfgs.FeatureCfgsMsg;

public abstract class NetconfSND {
    public ConnectInfos getConnectInfo(AocContext context) {
        return ConnectInfos.getDefaultInstance();
    }

    public SysoidInfo getSysoidInfo(AocContext context) {
        return SysoidInfo.getDefaultInstance();
    }

    public CommonDriverInfo getCommonDriverInfo(AocContext context) {
        return CommonDriverInfo.getDefaultInstance();
    }

    public NetconfDriverInfo getNetconfDriverInfo(AocContext context) {
        return NetconfDriverInfo.getDefaultInstance();
    }

    public NetconfMsg netconfTransformer(AocContext context, AtomicConfig config) {
        return NetconfMsg.getDefaultInstance();
    }

    /** Unchanged input when the driver does not pre-process. */
    public NetconfAtomicConfig netconfPreprocess(AocContext context, NetconfAtomicConfig input) {
        return input;
    }

    /** Unchanged input when the driver does not post-process. */
    public NetconfAtomicConfig netconfPostprocess(AocContext context, NetconfAtomicConfig input) {
        return input;
    }

    public FeatureCfgsMsg getFeatures(AocContext context) {
        return FeatureCfgsMsg.getDefaultInstance();
    }

    public void postSyncFromNe(AocContext context, DiffDataInMsg in) {
    }

    public CliDriverInfo getCliDriverInfo(AocContext context) {
        return CliDriverInfo.getDefaultInstance();
    }

    public EcsDbConfigOut dbPostProcess(AocContext context, EcsDbConfig config) {
        return null;
    }

    public SyncIdInfoOutput getSyncId(AocContext context, SyncIdInfoInput input) {
        return SyncIdInfoOutput.getDefaultInstance();
    }
}
