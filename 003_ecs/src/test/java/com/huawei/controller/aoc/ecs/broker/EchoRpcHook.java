/*
 * Reads the "data" and "timeout" leaves of the input container and answers with an "output"
 * container whose single "data" leaf joins the two values. Every QName it builds borrows the
 * namespace and revision of the called RPC's QName, so it serves any RPC whose input has those two
 * leaves.
 */
package com.huawei.controller.aoc.ecs.broker;

import com.huawei.aoc.core.model.YangData;
import com.huawei.ncecommon.aoc.yang.spi.AocRpcServiceHook;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier.NodeIdentifier;
import org.opendaylight.yangtools.yang.data.api.schema.ContainerNode;
import org.opendaylight.yangtools.yang.data.api.schema.NormalizedNode;
import org.opendaylight.yangtools.yang.data.impl.schema.Builders;
import org.opendaylight.yangtools.yang.data.impl.schema.ImmutableNodes;

/** A package's normalized-data RPC hook: answers multi-oper with its input's data leaf and timeout. */
public class EchoRpcHook implements AocRpcServiceHook<NormalizedNode<?, ?>, NormalizedNode<?, ?>> {
    @Override
    public RpcOutput<NormalizedNode<?, ?>> rpc(RpcInput<NormalizedNode<?, ?>> input) {
        // The cast assumes the input's agent is a container node; any other node type throws
        // ClassCastException here.
        ContainerNode in = (ContainerNode) input.getIn().getAgent();
        QName rpc = input.getRpcQname();
        // Optional.get throws NoSuchElementException when the input has no "data" leaf, and the
        // same holds for "timeout" on the next line.
        Object data = in.getChild(new NodeIdentifier(QName.create(rpc, "data"))).get().getValue();
        Object timeout = in.getChild(new NodeIdentifier(QName.create(rpc, "timeout"))).get().getValue();
        // String concatenation gives, for data "vlan 10" and timeout 20000, the leaf value "vlan
        // 10 x20000".
        return new RpcOutput<>(new YangData<>(Builders.containerBuilder()
                .withNodeIdentifier(new NodeIdentifier(QName.create(rpc, "output")))
                .withChild(ImmutableNodes.leafNode(QName.create(rpc, "data"), data + " x" + timeout)).build()));
    }
}
