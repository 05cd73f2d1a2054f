package com.huawei.controller.aoc.ecs.transform;

import com.google.common.collect.Sets;

import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.nes.rev160304.InventoryCfg;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.nes.rev160304.inventory.cfg.Nes;
import org.opendaylight.yang.gen.v1.urn.huawei.yang.huawei.ac.nes.rev160304.inventory.cfg.nes.Ne;
import org.opendaylight.yangtools.yang.common.QName;
import org.opendaylight.yangtools.yang.data.api.YangInstanceIdentifier;
import org.opendaylight.yangtools.yang.model.api.SchemaContext;
import org.opendaylight.yangtools.yang.model.api.SchemaContextListener;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Get service container Qname from bi yang path, and other operation about bi yang path.
 */
public final class AocEcsTransformContext implements SchemaContextListener {

    /**
     * Slf4j Logger.
     */
    private static final Logger LOG = LoggerFactory.getLogger(AocEcsTransformContext.class);

    /**
     * Instance of singleton class.
     */
    private static final AocEcsTransformContext INSTANCE = new AocEcsTransformContext();

    /**
     * Global schema's context.
     */
    private volatile SchemaContext globalSchema;

    /**
     * Singleton constructor.
     */
    private AocEcsTransformContext() {
    }

    /**
     * Method to get singleton class instance.
     *
     * @return singleton class instance
     */
    public static AocEcsTransformContext getInstance() {
        // Every caller shares this one eagerly created instance, so the schema stored here is
        // visible to all of them.
        return INSTANCE;
    }

    /**
     * Set schema context.
     *
     * @param schemas context
     */
    public void setSchemas(SchemaContext schemas) {
        // Goes through the listener callback, so a null context is ignored here, while
        // setGlobalSchema stores null as given.
        onGlobalContextUpdated(schemas);
    }

    /**
     * Get schema context.
     *
     * @return context
     */
    public SchemaContext getGlobalSchema() {
        return globalSchema;
    }

    /**
     * Set globalSchema.
     *
     * @param globalSchema schemas
     */
    public void setGlobalSchema(SchemaContext globalSchema) {
        this.globalSchema = globalSchema;
    }

    @Override
    public void onGlobalContextUpdated(SchemaContext context) {
        // A null update keeps the previously stored schema rather than clearing it.
        if (context != null) {
            this.setGlobalSchema(context);
        }
    }

    /**
     * Get service container Qname from bi yang path.
     *
     * @param biPath bi yang path
     * @return service container Qname
     */
    public QName getServiceContainerQName(YangInstanceIdentifier biPath) {
        // Result stays null when the path is null or has no step after an augmentation step.
        QName srcQname = null;
        if (null != biPath) {
            boolean afterAugmentation = false;
            for (YangInstanceIdentifier.PathArgument arg : biPath.getPathArguments()) {
                // Only the first augmentation step counts; any later ones are ignored.
                if (afterAugmentation) {
                    srcQname = arg.getNodeType();
                    break;
                }
                if (arg instanceof YangInstanceIdentifier.AugmentationIdentifier) {
                    afterAugmentation = true;
                }
            }
        }
        return srcQname;
    }

    /**
     * Get QName by its base QName.
     *
     * @param base QName
     * @param localName QName
     * @return QName
     */
    public QName getQNameByBaseQName(QName base, String localName) {
        // The new QName takes its namespace and revision from base and only the local name from
        // localName.
        QName serviceQname =
                QName.create(base, localName);
        return serviceQname;
    }

    /**
     * Build bi yang path.
     *
     * @param nodeId node id
     * @param serviceQname service container qname
     * @param argumentQname argument qname
     * @return bi yang path
     */
    public YangInstanceIdentifier buildBiYangPath(
            String nodeId, QName serviceQname, QName argumentQname){
        // Steps must follow the data tree order: inventory-cfg, nes, ne list, the ne entry keyed
        // by ne-id, the augmentation, then the service container.
        YangInstanceIdentifier.PathArgument inventoryCfgArg =
                new YangInstanceIdentifier.NodeIdentifier(InventoryCfg.QNAME);
        YangInstanceIdentifier.PathArgument nodesArg =
                new YangInstanceIdentifier.NodeIdentifier(Nes.QNAME);
        YangInstanceIdentifier.PathArgument nodeArg =
                new YangInstanceIdentifier.NodeIdentifier(Ne.QNAME);
        // The list appears twice: as a bare list node, then as the keyed entry. The key leaf
        // "ne-id" is placed in the same namespace and revision as Ne.
        YangInstanceIdentifier.PathArgument nodeKeyArg =
                new YangInstanceIdentifier.NodeIdentifierWithPredicates(Ne.QNAME,
                        QName.create(Ne.QNAME, "ne-id"), nodeId);
        // The augmentation step names only argumentQname, so its set always holds exactly one
        // child.
        YangInstanceIdentifier.PathArgument argumentArg =
                new YangInstanceIdentifier.AugmentationIdentifier(
                        Sets.newHashSet(argumentQname));
        YangInstanceIdentifier.PathArgument containerArg =
                new YangInstanceIdentifier.NodeIdentifier(serviceQname);
        YangInstanceIdentifier yang = YangInstanceIdentifier.create(inventoryCfgArg, nodesArg, nodeArg, nodeKeyArg,
                argumentArg, containerArg);
        LOG.debug("[build BiYangPath (without key)]result: bi yang={}", yang);
        return yang;
    }

    /**
     * Build bi yang path by parent node.
     *
     * @param base bi base qname
     * @param localName node name
     * @param parentBiYangPath parent node path
     * @return bi yang path
     */
    public YangInstanceIdentifier buildBiYangPathByParent(QName base, String localName,
                                                    YangInstanceIdentifier parentBiYangPath) {
        // Returns null when there is no parent. The QName is still built first, so a bad base or
        // localName fails even then.
        YangInstanceIdentifier yang = null;
        QName serviceQname = getQNameByBaseQName(base, localName);
        if (parentBiYangPath != null) {
            yang = parentBiYangPath.node(serviceQname);
        }
        LOG.debug("[build BiYangPathByParent]build by parent, yang={}", yang);
        return yang;
    }

}
