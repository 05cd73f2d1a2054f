/*
 * Stand-in for the host's schema service: the global schema context is built (once, on first use)
 * from every YANG module on the class path (META-INF/yang/*.yang of models and the served model jars).
 */
package standin.ecs;

import com.google.common.io.ByteSource;
import com.huawei.ncecommon.yang.util.YangSchemaContextUtil;
import java.io.IOException;
import org.opendaylight.controller.sal.core.api.model.SchemaService;
import org.opendaylight.yangtools.concepts.ListenerRegistration;
import org.opendaylight.yangtools.yang.model.api.Module;
import org.opendaylight.yangtools.yang.model.api.SchemaContext;
import org.opendaylight.yangtools.yang.model.api.SchemaContextListener;
import org.opendaylight.yangtools.yang.model.parser.api.YangParser;
import org.opendaylight.yangtools.yang.model.parser.api.YangParserException;
import org.opendaylight.yangtools.yang.model.repo.api.StatementParserMode;
import org.opendaylight.yangtools.yang.model.repo.api.YangTextSchemaSource;
import org.opendaylight.yangtools.yang.parser.impl.YangParserFactoryImpl;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

public class SchemaServiceStandIn implements SchemaService {
    private volatile SchemaContext global;

    @Override
    public SchemaContext getGlobalContext() {
        if (global == null) {
            synchronized (this) {
                if (global == null) {
                    global = build();
                    YangSchemaContextUtil.setGlobalSchemaContext(global);
                }
            }
        }
        return global;
    }

    @Override
    public SchemaContext getSessionContext() {
        return getGlobalContext();
    }

    private static SchemaContext build() {
        try {
            YangParser parser = new YangParserFactoryImpl().createParser(StatementParserMode.DEFAULT_MODE);
            for (Resource yang : new PathMatchingResourcePatternResolver().getResources("classpath*:META-INF/yang/*.yang")) {
                parser.addSource(YangTextSchemaSource.delegateForByteSource(yang.getFilename(), new ByteSource() {
                    @Override
                    public java.io.InputStream openStream() throws IOException {
                        return yang.getInputStream();
                    }
                }));
            }
            return parser.buildSchemaContext();
        } catch (IOException | YangParserException e) {
            throw new IllegalStateException("cannot build the schema context", e);
        }
    }

    @Override
    public ListenerRegistration<SchemaContextListener> registerSchemaContextListener(SchemaContextListener listener) {
        listener.onGlobalContextUpdated(getGlobalContext());
        return new ListenerRegistration<SchemaContextListener>() {
            @Override
            public SchemaContextListener getInstance() {
                return listener;
            }

            // Closing does nothing in this stub, unlike the platform's registration, which stops
            // further updates. Here the listener is told the context only once, when it registers.
            @Override
            public void close() {
            }
        };
    }

    @Override
    public void addModule(Module module) {
        throw new UnsupportedOperationException("modules come from the class path");
    }

    @Override
    public void removeModule(Module module) {
        throw new UnsupportedOperationException("modules come from the class path");
    }
}
