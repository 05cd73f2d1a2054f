/*
 * Stand-in for the element manager's mediator (POST <mount>/em/v1/multioper, JSON as the execution
 * service sends it: MsgInfo.MsgType, DeviceInfo {manufactory, hardware, software}, ContentXmlData).
 * The mediator knows which capabilities (module URNs) its drivers support per device type, from the
 * file of system property "mediator.capabilities" (default etc/mediator-capabilities.properties):
 *   <manufactory>/<hardware>/<software>=<capability>,<capability>,...
 * HELLO_SERVER answers the device type's capabilities; HELLO_CLIENT answers those capabilities of the
 * client's packet that the device type supports. Both as a capabilities document; an unknown device
 * type answers success false.
 */
package standin.ecs;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

@Path("/em/v1/multioper")
public class MediatorResource {
    private static final ObjectMapper JSON = new ObjectMapper();

    @POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
    public String multioper(String body) throws Exception {
        JsonNode request = JSON.readTree(body);
        JsonNode device = request.path("DeviceInfo");
        String type = device.path("manufactory").asText() + '/' + device.path("hardware").asText() + '/'
                + device.path("software").asText();
        String supported = capabilities().getProperty(type);
        ObjectNode answer = JSON.createObjectNode();
        answer.put("success", supported != null);
        if (supported != null) {
            List<String> result = new ArrayList<>(Arrays.asList(supported.split("\\s*,\\s*")));
            if ("HELLO_CLIENT".equals(request.path("MsgInfo").path("MsgType").asText())) {
                result.retainAll(clientCapabilities(request.path("ContentXmlData").asText("")));
            }
            StringBuilder content = new StringBuilder("<capabilities>");
            result.forEach(c -> content.append("<capability>").append(c).append("</capability>"));
            answer.put("content", content.append("</capabilities>").toString());
        }
        return JSON.writeValueAsString(answer);
    }

    private static Properties capabilities() throws IOException {
        Properties capabilities = new Properties();
        java.nio.file.Path file = Paths.get(System.getProperty("mediator.capabilities",
                "etc/mediator-capabilities.properties"));
        if (Files.isRegularFile(file)) {
            try (InputStream in = Files.newInputStream(file)) {
                capabilities.load(in);
            }
        }
        return capabilities;
    }

    private static List<String> clientCapabilities(String packet) throws Exception {
        List<String> found = new ArrayList<>();
        if (!packet.isEmpty()) {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            Document document = factory.newDocumentBuilder()
                    .parse(new ByteArrayInputStream(packet.getBytes(StandardCharsets.UTF_8)));
            NodeList nodes = document.getElementsByTagNameNS("*", "capability");
            for (int i = 0; i < nodes.getLength(); i++) {
                found.add(nodes.item(i).getTextContent().trim());
            }
        }
        return found;
    }
}
