// Stand-in for the configuration script of the ASR9K device package, registered for the node inventory-cfg of
// ASR9K-1: the execution service (003) hands it each change of that node (run, excute-configuration) as the
// request's operation and XML. A request that names NE entries is done (DO): their ids and the operation go
// into the template context, which the package's template (inventory/ne.xml) renders as the element's
// configuration; a request that names none is skipped (SKIP). The option data is the operation and the ids.
// Asked for the node's configuration (the query message), it reads the element's configuration at the request's
// path through the context's device handler.
import com.huawei.campus.wsf.core.CloudWsfUtil
import com.huawei.controller.aoc.ecs.service.api.AocEcsCmd
import com.huawei.controller.aoc.ecs.service.api.AocEcsQueryResult
import com.huawei.controller.aoc.ecs.service.api.AocEcsResultBuilder
import com.huawei.enterprise.naas.yangbroker.extend.api.aoc.datastore.AocDataStoreType

def execute(ec) {
    def request = ec.getConfigRequest()
    def operation = request.getOperType().name().toLowerCase()
    def found = CloudWsfUtil.w3cParseXml(new ByteArrayInputStream(request.getRequest().getBytes("UTF-8")))
            .getElementsByTagNameNS("urn:huawei:yang:huawei-ac-nes", "ne-id")
    def ids = (0..<found.getLength()).collect { found.item(it).getTextContent().trim() }
    def result = AocEcsResultBuilder.newBuilder().setOptionData((operation + " " + ids.join(",")).trim())
    if (ids.isEmpty()) {
        return result.setEcsCmd(AocEcsCmd.SKIP).build()
    }
    def context = ec.getAocContext().getTemplateContext()
    context.put("operation", operation)
    context.put("nes", ids.collect { "<ne nc:operation=\"" + operation + "\"><ne-id>" + it + "</ne-id></ne>" }.join())
    result.setEcsCmd(AocEcsCmd.DO).build()
}

def query(ec) {
    def request = ec.getQueryRequest()
    def config = ec.getXmlDriverHander().read(request.getNodeId(), AocDataStoreType.RUNNING_CONFIGURATION,
            request.getYpath(), null, 20000)
    ({ config } as AocEcsQueryResult)
}
