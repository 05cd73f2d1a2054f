/*
 * Stand-in for the platform's hand-over to the driver framework, reachable over HTTP on the launcher
 * (setting jaxrs./drivers): each driver job for one element, answered by the driver the registry
 * hands the element to. Messages are written in protobuf text form; a driver's failure is logged and
 * answered (500) with its message, an unknown element or one no driver or class takes (404) likewise.
 */
package standin.driver;

import com.huawei.campus.wsf.core.CloudWsfUtil;
import com.huawei.ncecommon.l2topo.discovery.common.entity.L2topoDiscoveryLinkEntity;
import com.huawei.netconf.driver.api.PreProcesser;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.InternalServerErrorException;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.dom.DOMSource;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.xml.sax.SAXException;
import standin.device.DeviceDataStore;
import standin.device.DeviceInventory;

@Path("/")
@Produces(MediaType.TEXT_PLAIN)
public class DriverResource {
    private static final Logger LOG = LoggerFactory.getLogger(DriverResource.class);

    private final DriverRegistry registry;

    public DriverResource(DriverRegistry registry) {
        this.registry = registry;
    }

    private DriverRegistry registry(String element) {
        try {
            registry.driver(element);
            return registry;
        } catch (IllegalArgumentException e) {
            throw new NotFoundException(e.getMessage());
        }
    }

    /** The job's answer; a driver's failure or a missing element, driver or class is logged and answered with its message. */
    private static <T> T answer(String element, Supplier<T> job) {
        try {
            return job.get();
        } catch (NotFoundException e) {
            LOG.warn("driver job for {}: {}", element, e.getMessage());
            throw new NotFoundException(e.getMessage(),
                    Response.status(Response.Status.NOT_FOUND).type(MediaType.TEXT_PLAIN).entity(e.getMessage()).build());
        } catch (WebApplicationException e) {
            throw e;
        } catch (RuntimeException e) {
            LOG.error("driver job for {} failed", element, e);
            String message = e.getMessage() != null ? e.getMessage() : e.toString();
            throw new InternalServerErrorException(message,
                    Response.serverError().type(MediaType.TEXT_PLAIN).entity(message).build());
        }
    }

    @GET
    @Path("{element}/identification")
    public String identification(@PathParam("element") String element) {
        return answer(element, () -> "driver: \"" + registry(element).driver(element).getClass().getName() + "\"\n"
                + registry.identify(element));
    }

    @GET
    @Path("{element}/connect-profile")
    public String connectProfile(@PathParam("element") String element) {
        return answer(element, () -> registry(element).connectProfile(element).toString());
    }

    @GET
    @Path("{element}/common-settings")
    public String commonSettings(@PathParam("element") String element) {
        return answer(element, () -> registry(element).commonSettings(element).toString());
    }

    @GET
    @Path("{element}/netconf-settings")
    public String netconfSettings(@PathParam("element") String element) {
        return answer(element, () -> registry(element).netconfSettings(element).toString());
    }

    @POST
    @Path("{element}/transform")
    public String transform(@PathParam("element") String element) {
        return answer(element, () -> registry(element).transform(element));
    }

    @POST
    @Path("{element}/preprocess")
    @Consumes(MediaType.WILDCARD)
    public String preprocess(@PathParam("element") String element, String data) {
        return answer(element, () -> registry(element).preprocess(element, data));
    }

    @POST
    @Path("{element}/postprocess")
    @Consumes(MediaType.WILDCARD)
    public String postprocess(@PathParam("element") String element, String data) {
        return answer(element, () -> registry(element).postprocess(element, data));
    }

    @GET
    @Path("{element}/features")
    public String features(@PathParam("element") String element) {
        return answer(element, () -> registry(element).features(element).toString());
    }

    /** The transaction id of the hand-over. */
    @POST
    @Path("{element}/post-sync")
    public String postSync(@PathParam("element") String element, @QueryParam("feature") String feature,
            @QueryParam("reg-path") String regPath) {
        return answer(element, () -> registry(element).postSync(element, feature, regPath == null ? "" : regPath));
    }

    @GET
    @Path("{element}/sync-id")
    public String syncId(@PathParam("element") String element) {
        return answer(element, () -> registry(element).syncId(element));
    }

    @GET
    @Path("{element}/cli-settings")
    @Produces(MediaType.APPLICATION_JSON)
    public Map<String, String> cliSettings(@PathParam("element") String element) {
        return answer(element, () -> registry(element).cliSettings(element));
    }

    /**
     * The element's configuration as NETCONF get-config answers it, after the pre-processor that setting
     * "netconf.preprocess.<type>" names for the element's type: the platform's NETCONF driver runs it on each
     * configuration document the element sends, before parsing it.
     */
    @GET
    @Path("{element}/config")
    @Produces(MediaType.APPLICATION_XML)
    public DOMSource config(@PathParam("element") String element) {
        return answer(element, () -> {
            if (DeviceInventory.getInstance().getElement(element) == null) {
                throw new NotFoundException("unknown element " + element);
            }
            String name = System.getProperty("netconf.preprocess." + DeviceInventory.getInstance().get(element, "type"));
            String reply = DeviceDataStore.getInstance().netconf(element, "<get-config><source><running/></source></get-config>");
            try {
                Document document = CloudWsfUtil.w3cParseXml(new ByteArrayInputStream(reply.getBytes(StandardCharsets.UTF_8)));
                return new DOMSource(name == null ? document
                        : ((PreProcesser<?>) Class.forName(name.trim()).getDeclaredConstructor().newInstance()).preProcess(document));
            } catch (ReflectiveOperationException | ParserConfigurationException | SAXException | IOException e) {
                throw new IllegalStateException("cannot pre-process the configuration of " + element, e);
            }
        });
    }

    /** The element's links, as the LLDP link discovery of its type finds them. */
    @GET
    @Path("{element}/links")
    @Produces(MediaType.APPLICATION_JSON)
    public List<L2topoDiscoveryLinkEntity> links(@PathParam("element") String element) {
        return answer(element, () -> TopologyCollection.links(element));
    }

    /** The element's ports, as the port gathering of its type finds them. */
    @GET
    @Path("{element}/ports")
    @Produces(MediaType.APPLICATION_JSON)
    public List<Map<String, String>> ports(@PathParam("element") String element) {
        return answer(element, () -> TopologyCollection.ports(element));
    }
}
