import com.huawei.controller.aoc.ecs.service.api.AocEcsCmd
import com.huawei.controller.aoc.ecs.service.api.AocEcsConfigResult

def execute(ec) {
    [getNextCmd: { AocEcsCmd.DO }, getOptionData: { "site set" }, getRpcResult: { null }] as AocEcsConfigResult
}
