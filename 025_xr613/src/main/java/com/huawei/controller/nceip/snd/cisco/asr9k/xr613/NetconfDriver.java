package com.huawei.controller.nceip.snd.cisco.asr9k.xr613;

import com.huawei.ncecommon.aoccommon.model.AocContext;
import com.huawei.ncecommon.aocdriver.api.NetconfSND;
import com.huawei.ncecommon.aocdriver.device.SysoidInfoProtos;
import com.huawei.ncecommon.aocdriver.sync.FeatureCfgs;

/**
 * NETCONF driver of the Cisco ASR9K on IOS XR 6.1.3: the device identification and the sync features.
 */
public class NetconfDriver extends NetconfSND {
    /**
     * The ASR9K sysObjectIDs; the framework hands an element of one of them to this driver for version 6.1.3.
     */
    @Override
    public SysoidInfoProtos.SysoidInfo getSysoidInfo(AocContext context) {
        // One entry per sysObjectID in the loop, all with the same type, model, vendor and
        // DevTypeName feature, so a new ID needs only a new array element.
        SysoidInfoProtos.SysoidInfo.Builder sysoidInfoBuilder = SysoidInfoProtos.SysoidInfo.newBuilder();
        // These three IDs all map to the same ASR9K identity; any element reporting one of them is
        // described identically.
        for (String sysoid : new String[] {"1.3.6.1.4.1.9.1.1018", "1.3.6.1.4.1.9.1.1639", "1.3.6.1.4.1.9.1.1640"}) {
            // DataType "1" and the DevTypeName value are passed as given. The value matches
            // setDeviceModel, so the two must be changed together.
            sysoidInfoBuilder.addSysoidEntity(SysoidInfoProtos.SysoidEntity.newBuilder().setSysoid(sysoid)
                    .setDeviceType("ROUTER").setDeviceModel("ASR9K").setDeviceVendor("CISCO")
                    .addFeatureEntity(SysoidInfoProtos.FeatureEntity.newBuilder().setName("DevTypeName")
                            .setValue("ASR9K").setDataType("1")));
        }
        return sysoidInfoBuilder.build();
    }

    /**
     * The sync features of this driver. Replace is set, and the features go into the message in
     * the order added: l3vpn, basic, then tunnel.
     */
    @Override
    public FeatureCfgs.FeatureCfgsMsg getFeatures(AocContext context) {
        FeatureCfgs.FeatureCfgsMsg.Builder featureListBuild = FeatureCfgs.FeatureCfgsMsg.newBuilder();
        // The replace flag is set on every call. Each reply carries the complete feature list, not
        // a partial one.
        featureListBuild.setReplace(true);
        featureListBuild.addFeatures(SyncFeatrue.buildL3vpnFeature());
        featureListBuild.addFeatures(SyncFeatrue.buildBasicFeature());
        featureListBuild.addFeatures(SyncFeatrue.buildTunnulFeature());
        return featureListBuild.build();
    }
}
