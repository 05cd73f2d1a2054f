/*
 * Turns a map from parameter set name to its entries into an .xls workbook and hands it to
 * GenerateExcelFile, which writes it to the path given to the constructor. resolveParameterInExcel
 * picks the header language and builds one sheet per map entry, each with a name ending in a
 * timestamp. For each sheet it calls dealWithSheet, which writes the header row through
 * setFirstRowValue and then one four-column text row per entry: key, value, encryption flag and
 * description. A failure while building any sheet or writing the file is raised as
 * ParameterManagerException.
 */
package com.huawei.controller.ecs.parameter.manager.util;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.encrypt.cbb.CipherManager;
import com.huawei.bsp.encrypt.cbb.KeyType;
import com.huawei.controller.ecs.parameter.manager.entity.ParameterSetEntity;
import com.huawei.controller.ecs.parameter.manager.exception.ParameterManagerException;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormat;
import org.eclipse.jetty.util.StringUtil;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ResolveParameterInExcelImpl {
  private static final Logger LOGGER = LoggerFactory.getLogger(ResolveParameterInExcelImpl.class);

  /**
   * zero.
   */
  private static final int ZERO = 0;
  /**
   * one.
   */
  private static final int ONE = 1;
  /**
   * two.
   */
  private static final int TWO = 2;
  /**
   * third.
   */
  private static final int THIRD = 3;

  /**
   * parameter set name max size.
   */
  private static final int NAME_MAX_SIZE = 13;

  /**
   * parameter value is encrypt.
   */
  private static final String INVALID = "******";
  /**
   * Texts for the third column, chosen by whether the entry is encrypted; the _ZH pair is used
   * only when the locale string upper-cases to LANGUIGE_ZH.
   */
  private static final String IS_ENCRYPT_EN = "Yes";
  private static final String NOT_ENCRYPT_EN = "No";
  private static final String IS_ENCRYPT_ZH = "是";
  private static final String NOT_ENCRYPT_ZH = "否";
  private static final String LANGUIGE_ZH = "ZH_CN";
  /**
   * parameterMap
   */
  private final Map<String, List<ParameterSetEntity>> parameterSetEntityMap;

  /**
   * excel filename
   */
  private final String filePathName;

  /**
   * consrtuctor.
   *
   * @param stringParameterSetEntityMap parameter entity map.
   * @param filePathName excel filename.
   */
  public ResolveParameterInExcelImpl(Map<String, List<ParameterSetEntity>> stringParameterSetEntityMap,
      String filePathName) {
    // The map is kept as given, and sheets are created in its entrySet order.
    this.parameterSetEntityMap = stringParameterSetEntityMap;
    this.filePathName = filePathName;
  }

  /**
   * generate excel containing parameter set export all into the excel.
   * @throws ParameterManagerException exception
   * @param lang language
   */
  public void resolveParameterInExcel(String lang) throws ParameterManagerException {
    Locale locale = Locale.US;
    // Only "zh-cn", in any letter case, selects Simplified Chinese; null, blank or any other value
    // falls back to US English for both the header and the flag texts.
    if (StringUtil.isNotBlank(lang) && "zh-cn".equalsIgnoreCase(lang)) {
      locale = Locale.SIMPLIFIED_CHINESE;
    }
    LOGGER.info("[SYNC-Param]:the local is:{}", locale.toString());
    List<String> header = ParameterExportHeaderLocale.getLinkedHeader(locale);
    LOGGER.info("[SYNC-Param]:the header size is:{}", header.size());
    // The workbook is closed when this block ends, which is after the file has been generated. An
    // IOException thrown inside the block, including one from close, is rethrown as
    // ParameterManagerException.
    try(HSSFWorkbook writeWB = new HSSFWorkbook();){
      LOGGER.info("[SYNC-Param] the filename is:{},the parametermap is:{}", filePathName, parameterSetEntityMap);
      int index = 0;
      for (Map.Entry<String, List<ParameterSetEntity>> entry : parameterSetEntityMap.entrySet()) {
        String tmpSetName = entry.getKey();
        // A name of 13 or more characters gets a prefix derived from index, and the result is cut
        // to 13 characters, so the end of a long name is lost. A shorter name is kept whole. In
        // both cases a timestamp is appended.
        if (tmpSetName.length() >= NAME_MAX_SIZE) {
          tmpSetName = new StringBuilder(String.valueOf(index + '_') + tmpSetName).toString()
                                             .substring(ZERO, NAME_MAX_SIZE) + "_" + DateUtil.getCurrentTimestamp();
        } else {
          tmpSetName = tmpSetName + "_" + DateUtil.getCurrentTimestamp();
        }
        List<ParameterSetEntity> parameterSetEntities = entry.getValue();
        LOGGER.info("[SYNC-Param] the tmpSetName is:{}", tmpSetName);
        LOGGER.info("[SYNC-Param] :locale ={}, LANGUIGE_ZH ={}", locale, LANGUIGE_ZH);

        try {
          /* create a sheet */
          dealWithSheet(locale, header, writeWB, tmpSetName, parameterSetEntities);
          // index moves on only after a sheet is built, so each entry gets its own prefix.
          index++;
        } catch (Exception ex) {
          LOGGER.error("[SYNC-Param] create HSSFSheet failed:{}", ex);
          throw new ParameterManagerException("operate HSSF Object failed" + ex);
        }
      }

      GenerateExcelFile generateExcelFile = new GenerateExcelFile(writeWB, filePathName);
      generateExcelFile.generateExcelFileByParameters();
    }catch(IOException ex){
      LOGGER.error("[SYNC-Param] generate HSSF excel failed");
      throw new ParameterManagerException("generate parameter excel failed" + ex);
    }
  }

  /**
   * Row 0 holds the header, and the entries fill rows 1 onward in list order; an empty list gives
   * a sheet with only the header.
   */
  private void dealWithSheet(Locale locale, List<String> header, HSSFWorkbook writeWB, String tmpSetName,
                             List<ParameterSetEntity> parameterSetEntities) throws CipherException {
    HSSFSheet writeSheet = writeWB.createSheet(tmpSetName);
    int firstrow = 0;
    /* set excel first row value */
    setFirstRowValue(writeSheet, firstrow, header);

    /* set cell style to plain text */
    CellStyle textStyle = writeWB.createCellStyle();
    DataFormat format = writeWB.createDataFormat();
    textStyle.setDataFormat(format.getFormat("@"));
    for (ParameterSetEntity parameterSetEntity : parameterSetEntities) {
      /* set the row num*/
      firstrow++;
      /* create Row*/
      HSSFRow tmprow = writeSheet.createRow(firstrow);
      /* set Cell value*/
      HSSFCell tmpcell0 = tmprow.createCell(ZERO);
      tmpcell0.setCellType(CellType.STRING);
      tmpcell0.setCellStyle(textStyle);
      tmpcell0.setCellValue(parameterSetEntity.getKey());
      HSSFCell tmpcell1 = tmprow.createCell(ONE);
      tmpcell1.setCellType(CellType.STRING);
      tmpcell1.setCellStyle(textStyle);
      // An encrypted entry is never decrypted; its cell shows the fixed mask instead.
      if (parameterSetEntity.isEncrypt()) {
        tmpcell1.setCellValue(INVALID);
      } else if (parameterSetEntity.getValue() == null || parameterSetEntity.getValue().equals("")) {
        tmpcell1.setCellValue("");
      } else {
        // Any other value is decrypted with the local key "common_local" and written in plain
        // form; a CipherException here ends the whole export.
        tmpcell1.setCellValue(String.valueOf(CipherManager.getInstance().decryptV2(parameterSetEntity.getValue()
                                       .toCharArray(), KeyType.LOCAL, "common_local")));
      }
      HSSFCell tmpcell2 = tmprow.createCell(TWO);
      tmpcell2.setCellStyle(textStyle);
      tmpcell2.setCellType(CellType.STRING);
      // Locale.SIMPLIFIED_CHINESE prints as zh_CN, which upper-cases to ZH_CN and selects the
      // Chinese text; Locale.US gives EN_US and the English text.
      if (StringUtils.upperCase(locale.toString()).equals(LANGUIGE_ZH)) {
        if (parameterSetEntity.isEncrypt()) {
          tmpcell2.setCellValue(IS_ENCRYPT_ZH);
        } else {
          tmpcell2.setCellValue(NOT_ENCRYPT_ZH);
        }
      } else if (parameterSetEntity.isEncrypt()) {
        tmpcell2.setCellValue(IS_ENCRYPT_EN);
      } else {
        tmpcell2.setCellValue(NOT_ENCRYPT_EN);
      }
      HSSFCell tmpcell3 = tmprow.createCell(THIRD);
      tmpcell3.setCellType(CellType.STRING);
      tmpcell3.setCellStyle(textStyle);
      tmpcell3.setCellValue(parameterSetEntity.getParamDescription());
    }
  }

  /**
   * set excel first row value.
   *
   * @param writeSheet sheet of the excel.
   * @param firstRow   first row number.
   */
  public void setFirstRowValue(HSSFSheet writeSheet, int firstRow, List<String> header) {
    //create a row
    HSSFRow row = writeSheet.createRow(firstRow);
    // Header cells get no text style, and one cell is made per header entry in list order. The
    // header order therefore has to follow the data columns: key, value, flag, description.
    for (int i = 0; i < header.size(); i++) {
      //create a cell
      HSSFCell cell = row.createCell(i);
      cell.setCellValue(header.get(i));
    }
  }
}
