/*
 * Stand-in for the platform's key-change operation, over HTTP: POST {base}/key-update starts a new
 * local key ("common_local") in the cipher stand-in and sends the key-update event to the registered
 * listeners. Mounted by the launcher setting jaxrs.<base>=standin.param.KeyUpdateResource.
 */
package standin.param;

import com.huawei.bsp.encrypt.cbb.KeyType;
import com.huawei.enterprise.naas.keyupdate.KeyUpdateListenerMgr;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;

@Path("key-update")
public class KeyUpdateResource {
    @POST
    @Produces(MediaType.APPLICATION_JSON)
    public String updateKey() {
        int told = KeyUpdateListenerMgr.getInstance().updateKey(KeyType.LOCAL, "common_local");
        return "{\"listeners\":" + told + "}";
    }
}
