// Stand-in for the script of the ASR9K device package for the RPC multi-oper (huawei-ac-aoc-ecs-operation),
// registered for ASR9K-1 with the package's template inventory/ne.xml: the execution service (003) hands it the
// RPC's input for a service without a handler. Asked for an answer (unisouth any-rpc: the RPC's type and input),
// it runs the command "show running-config <path>" by reading the element's configuration at that path (a URL)
// through the context's device handler and answers what it read as the output's data. Asked for configuration
// (execute-any-rpc, in the RPC's transaction), it takes the command lines "ne <id>" and "no ne <id>" as NE entries
// to create or delete, which the template renders as the element's configuration. Other commands are refused.
import com.huawei.campus.wsf.core.CloudWsfUtil
import com.huawei.controller.aoc.ecs.service.api.AocEcsCmd
import com.huawei.controller.aoc.ecs.service.api.AocEcsResultBuilder
import com.huawei.enterprise.naas.yangbroker.extend.api.aoc.datastore.AocDataStoreType
import org.apache.commons.lang3.StringEscapeUtils

def execute(ec) {
    def ns = "urn:huawei:yang:huawei-ac-aoc-ecs-operation"
    def rpc = ec.getRpcRequest()
    def input = rpc != null ? rpc.getRequest() : ec.getConfigRequest().getRequest()
    def command = CloudWsfUtil.w3cParseXml(new ByteArrayInputStream(input.getBytes("UTF-8")))
            .getElementsByTagNameNS(ns, "data").item(0)?.getTextContent()?.trim() ?: ""
    if (rpc == null) {
        def nes = command.split(/\s*[;\n]\s*/).collect { line ->
            def ne = line =~ /^(no )?ne (\S+)$/
            if (!ne.matches()) {
                throw new IllegalArgumentException("configuration command not supported: " + line)
            }
            "<ne nc:operation=\"" + (ne.group(1) ? "delete" : "create") + "\"><ne-id>" + ne.group(2) + "</ne-id></ne>"
        }
        ec.getAocContext().getTemplateContext().put("nes", nes.join())
        return AocEcsResultBuilder.newBuilder().setEcsCmd(AocEcsCmd.DO).build()
    }
    def show = command =~ /^show running-config (\S+)$/
    if (!show.matches()) {
        throw new IllegalArgumentException(rpc.getRpcType().toString() + " command not supported: " + command)
    }
    def config = ec.getXmlDriverHander().read(rpc.getNodeId(), AocDataStoreType.RUNNING_CONFIGURATION, show.group(1),
            null, 20000)
    AocEcsResultBuilder.newBuilder().setRpcResult("<output xmlns=\"" + ns + "\"><data>"
            + StringEscapeUtils.escapeXml10(config ?: "") + "</data></output>").build()
}
