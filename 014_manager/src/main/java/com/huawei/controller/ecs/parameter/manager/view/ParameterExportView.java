package com.huawei.controller.ecs.parameter.manager.view;

import com.huawei.controller.config.mgr.common.properties.ConfigMgrPropertiesUtil;
import com.huawei.controller.ecs.parameter.manager.dao.ParameterDao;
import com.huawei.controller.ecs.parameter.manager.entity.ParameterSetEntity;
import com.huawei.controller.ecs.parameter.manager.exception.ParameterManagerException;
import com.huawei.controller.ecs.parameter.manager.util.DateUtil;
import com.huawei.controller.ecs.parameter.manager.util.ParameterFileUtils;
import com.huawei.controller.ecs.parameter.manager.util.ResolveParameterInExcelImpl;
import com.huawei.nce.hfs.api.HFSFile;
import com.huawei.nce.hfs.api.HFSUtil;
import com.huawei.ncecommon.exceptionconvert.exception.restconf.RestconfErrorTag;
import com.huawei.ncecommon.exceptionconvert.resource.MessageUtil;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Future;

import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.ExportParameterOutInput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.ExportParameterOutOutput;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.ExportParameterOutOutputBuilder;
import org.opendaylight.yang.gen.v1.com.huawei.controller.config.template.parameter.rev190211.export.parameter.out.input.ParameterSetNames;
import org.opendaylight.yangtools.yang.common.RpcError;
import org.opendaylight.yangtools.yang.common.RpcResult;
import org.opendaylight.yangtools.yang.common.RpcResultBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * export the parameter into the excel file.
 */
public final class ParameterExportView {
    /**
     * Exports the requested parameter sets to an .xls file under the working directory, copies it
     * into the HFS tree and syncs it to the server.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(ParameterExportView.class);
    private static final ParameterExportView INSTANCE = new ParameterExportView();
    private static final String FILE_PREFIX = "parameter" + File.separator;
    private static final String FILE_SUFFIX = ".xls";

    /**
     * hfs file path.
     */
    private static final String HSF_FILE_PATH = "templatemgr" + File.separator + "parameter";
    private static final String PARAMETER_EXPORT_MAX_NUM = "parameter_export_max_num";
    private static final int DEFAULT_PARAMETER_EXPORT_NUM = 20;

    private ParameterExportView() {
    }

    public static ParameterExportView getInstance() {
        return INSTANCE;
    }

    /**
     * export the parameters.
     *
     * @param input target parameter id to show.
     * @return  export the parameters in the excel.
     */
    public Future<RpcResult<ExportParameterOutOutput>> exportParameters(ExportParameterOutInput input) {
        /* parameter to show */
        List<ParameterSetNames> parameterSetNames = input.getParameterSetNames();
        String lang = input.getLang();
        Map<String, List<ParameterSetEntity>> parametermap = new HashMap<>();
        RpcError rpcError = null;
        try {
            /* 批量导出参数集检查 */
            checkParamNums(parameterSetNames.size());

            /* get the data for the parameters*/
            for (ParameterSetNames parameterSetName : parameterSetNames) {
                /* get the parameter of the parameter set name.*/
                LOGGER.info("[SYNC-Param] setname is:{}", parameterSetName.getParameterSetName());
                List<ParameterSetEntity> parameterSetEntities = ParameterDao.getInstance()
                    .queryOneParameterSetEntity(parameterSetName.getParameterSetName());
                /*put the datas into the map, key is the parameterSetName and value is the list of the values*/
                parametermap.put(parameterSetName.getParameterSetName(), parameterSetEntities);
            }

            String filename = FILE_PREFIX + "Export_parameter_" + DateUtil.getCurrentTimestamp() + FILE_SUFFIX;
            LOGGER.info("[SYNC-Param] the excel filename is:{}", filename);
            /* call the utils to deal with the data obtained above.*/
            ResolveParameterInExcelImpl resolveParameterInExcel = new ResolveParameterInExcelImpl(parametermap, filename);

            /* generate the excel file */
            resolveParameterInExcel.resolveParameterInExcel(lang);

            /* generate the HFS absolute path, and create the parameter directory if necessary */
            String hfsPath = HFSUtil.getHFSRoot() + File.separator + HSF_FILE_PATH + File.separator;
            LOGGER.info("[SYNC-Param] the hfs path is:{}", hfsPath);
            // This runs before the copy because initHFSDir empties an existing directory, which
            // would otherwise remove the new file.
            initHFSDir(HSF_FILE_PATH);

            /* copy file to hfs */
            /* get the filePath in local server, then copy the file to the HFS*/
            String parameterFilePath = System.getProperty("user.dir") + File.separator + filename;
            LOGGER.info("[SYNC-Param] the ParameterFilePath is:{}", parameterFilePath);
            ParameterFileUtils.copyFile(parameterFilePath, hfsPath);

            /* clean the file.*/
            String cleanPath = System.getProperty("user.dir") + File.separator + FILE_PREFIX;
            // The local parameter directory is cleaned after the copy, so the workbook is left
            // only in HFS.
            ParameterFileUtils.cleanDir(cleanPath);

            /* sync the file to the server*/
            String hfsFilePath = HSF_FILE_PATH + File.separator + ParameterFileUtils.getFileName(filename);
            LOGGER.info("[SYNC-Param] the hfsFilePath is:{}", hfsFilePath);
            int result = HFSUtil.syncToServer(hfsFilePath, false);
            LOGGER.info("[SYNC-Param] syncToServer result is:{}", result);
            // Any non-zero sync result is treated as failure, and the error response is returned
            // instead of the path.
            if(result!=0){
                throw new ParameterManagerException("[SYNC-Param] sync file to server is failed");
            }

            ExportParameterOutOutputBuilder exportParameterOutOutputBuilder = new ExportParameterOutOutputBuilder();
            // The returned path is relative to the templatemgr directory and always uses "/"
            // whatever the platform separator.
            exportParameterOutOutputBuilder.setPath("parameter/" + ParameterFileUtils.getFileName(filename));
            return RpcResultBuilder.success(exportParameterOutOutputBuilder.build()).buildFuture();

        } catch(ParameterManagerException ex) {
            rpcError = MessageUtil.getRpcError(ex.getErrorCode(), RpcError.ErrorType.RPC,
                    RestconfErrorTag.INVALID_VALUE, "", ex.getParams());
        } catch (IOException e) {
            rpcError = MessageUtil.getRpcError("publicinfocode.internal.err.0x00c80018", RpcError.ErrorType.RPC,
                    RestconfErrorTag.INVALID_VALUE, "", new String[] { "" });
        }
        return RpcResultBuilder.<ExportParameterOutOutput>failed().withRpcError(rpcError)
                .buildFuture();
    }

    /**
     * create the hfs path for parameter.
     *
     * @param hfsDir hfs directory.
     */
    public void initHFSDir(String hfsDir) {
        LOGGER.info("[SYNC-Param] Start to initHFSDir. ");

        /* local directory under the HFS root */
        File file = new File(HFSUtil.getHFSRoot() + File.separator + hfsDir);
        // An existing local directory is emptied of earlier exports, while a failed mkdirs is only
        // logged and the export carries on.
        if (file.exists()) {
            /* if exist, clean the directory. */
            ParameterFileUtils.cleanDir(HFSUtil.getHFSRoot() + File.separator + HSF_FILE_PATH + File.separator);
        } else {
            /* if not exist, create the directory. */
            if (!file.mkdirs()) {
                LOGGER.error("[SYNC-Param] create parameter directory failed.");
            }
        }

        /* create hfs file object for object 'templatemgr' */
        HFSFile hfsFilefile = new HFSFile(hfsDir);
        // The HFS-side directory is created only if it is missing; creation failure is only
        // logged.
        if (hfsFilefile.exists()) {
            LOGGER.info("[SYNC-Param] The HFS directory for templatemgr has already created.");
            return;
        }

        /* if the directory not exist, create the directory */
        if (!hfsFilefile.mkdirs()) {
            LOGGER.error("[SYNC-Param] create HFS directory for templatemgr failed.");
        }
    }

    private void checkParamNums(int num) throws ParameterManagerException {
        // The limit is read from configuration on every call, so changes apply without restart.
        int max = ConfigMgrPropertiesUtil.getIntValueByKeyWithDefault(
                PARAMETER_EXPORT_MAX_NUM, DEFAULT_PARAMETER_EXPORT_NUM);
        if (num > max) {
            LOGGER.error("parameter export num exceed, cur:{}, max:{}", num, max);
            throw new ParameterManagerException("publicinfocode.object.exceed.max.limit.0x00c80024",
                    "Number of parameter", String.valueOf(max));
        }
    }
}
