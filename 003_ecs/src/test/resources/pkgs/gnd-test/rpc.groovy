import com.huawei.controller.aoc.ecs.service.api.AocEcsResultBuilder

// The element's RPC as a driver script answers it: the request's type and data in a reply.
class Rpc {
    def execute(ctx) {
        def request = ctx.getRpcRequest()
        AocEcsResultBuilder.newBuilder()
                .setRpcResult("<reply>" + request.getRpcType() + " " + request.getRequest() + "</reply>").build()
    }
}
