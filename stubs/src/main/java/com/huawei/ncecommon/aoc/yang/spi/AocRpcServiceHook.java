/*
 * Stand-in for the AOC YANG SPI's AocRpcServiceHook: a package's Java hook that answers an RPC of an
 * element.
 */
package com.huawei.ncecommon.aoc.yang.spi;

import com.huawei.aoc.core.model.YangData;
import org.opendaylight.yangtools.yang.common.QName;

public interface AocRpcServiceHook<I, O> {
    RpcOutput<O> rpc(RpcInput<I> input);

    class RpcInput<I> {
        private String neId;
        private QName rpcQname;
        private YangData<I> in;

        public String getNeId() {
            return neId;
        }

        public void setNeId(String neId) {
            this.neId = neId;
        }

        public QName getRpcQname() {
            return rpcQname;
        }

        public void setRpcQname(QName rpcQname) {
            this.rpcQname = rpcQname;
        }

        public YangData<I> getIn() {
            return in;
        }

        public void setIn(YangData<I> in) {
            this.in = in;
        }
    }

    class RpcOutput<O> {
        private final YangData<O> out;

        public RpcOutput(YangData<O> out) {
            this.out = out;
        }

        public YangData<O> getOut() {
            return out;
        }
    }
}
