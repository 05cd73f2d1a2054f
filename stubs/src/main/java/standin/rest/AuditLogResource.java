/*
 * Stand-in for the platform's audit-log service (POST /rest/plat/audit/v1/logs): records the operation
 * logs that the parts send, in memory, and lists them on GET.
 */
package standin.rest;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import java.io.IOException;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;

@Path("/rest/plat/audit/v1/logs")
public class AuditLogResource {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private static final ArrayNode LOGS = MAPPER.createArrayNode();

    @POST
    public Response record(String body) {
        JsonNode log;
        try {
            log = MAPPER.readTree(body);
        } catch (IOException e) {
            return Response.status(Response.Status.BAD_REQUEST).build();
        }
        synchronized (LOGS) {
            LOGS.add(log);
        }
        return Response.ok().build();
    }

    @GET
    public Response list() {
        synchronized (LOGS) {
            return Response.ok(LOGS.toString(), MediaType.APPLICATION_JSON).build();
        }
    }
}
