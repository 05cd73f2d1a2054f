package com.huawei.controller.platform.aocedit.common.api;

import com.huawei.controller.platform.aocedit.common.entity.CommonResult;
import com.huawei.controller.platform.aocedit.common.entity.ConfigTemplate;
import com.huawei.controller.platform.aocedit.common.entity.ConfigTemplateDetail;
import com.huawei.controller.platform.aocedit.common.entity.TemplateGroupType;
import com.huawei.ncecommon.exceptionconvert.exception.BaseException;

import java.util.List;

import org.w3c.dom.Document;

/**
 * 模板管理接口
 *
 */
public interface ConfigTemplateManagementService {
    /**
     * 导入模板
     * 
     * @param name
     *            模板名称
     * @param path
     *            相对路径
     * @param zhPros
     *            中文属性
     * @param enPros
     *            英文属性
     * @param configParams
     *            模板参数
     * @return 模板详情
     * @throws BaseException
     *             异常
     */
    ConfigTemplateDetail importTemplate(String name, String path, List<String> zhPros, List<String> enPros,
            String configParams) throws BaseException;

    /**
     * 获取模板
     * 
     * @param id
     *            模板id
     * @return 模板详情
     * @throws BaseException
     *             异常
     */
    ConfigTemplateDetail getTemplate(String id) throws BaseException;

    /**
     * 获取指定设备组的第一层路径
     * 
     * @param type
     *            设备文件夹类型
     * @param parentPath
     *            第一级文件夹路径（可为null），null时返回第一级文件夹，非null时返回指定文件夹下的文件列表
     * @return List<ConfigTemplate> 第一层模板列表
     * @throws BaseException
     *             异常
     */
    List<ConfigTemplate> getAllFirstPathTemplate(TemplateGroupType type, String parentPath) throws BaseException;

    /**
     * 获取路径下的所有模板
     * 
     * @param pathUrl
     *            路径
     * @return 模板列表
     * @throws BaseException
     *             异常
     */
    List<ConfigTemplate> getAllTemplate(String pathUrl) throws BaseException;

    /**
     * 删除模板
     * 
     * @param ids
     *            ids
     * @throws BaseException
     *             异常
     */
    void deleteTemplate(List<String> ids) throws BaseException;

    /**
     * 获取模板Document
     * <p>
     * 注意： 此方法包括错误码定义，其它方法可只抛出异常
     * </p>
     * 
     * @param id
     *            模板id
     * @return 模板详情
     */
    CommonResult<Document> getConfigTemplateDocument(String id);
}
