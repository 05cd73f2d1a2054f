/*
 * Writes a prepared HSSFWorkbook, the binary .xls format, to a given file path, turning I/O
 * failures into ParameterManagerException. The workbook and path are fixed at construction, and
 * generateExcelFileByParameters is called once the workbook has been filled.
 */
package com.huawei.controller.ecs.parameter.manager.util;

import com.huawei.controller.ecs.parameter.manager.exception.ParameterManagerException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * writes an excel file from an HSSFWorkbook
 *
 */
public class GenerateExcelFile {
    private static final Logger LOGGER = LoggerFactory.getLogger(GenerateExcelFile.class);

    private final HSSFWorkbook writeWB;

    private final String filePathNameNew;

    /**
     * construct method.
     *
     * @param writeWB book for writing
     * @param filePathNameNew new file
     */
    public GenerateExcelFile(HSSFWorkbook writeWB, String filePathNameNew) {
        this.writeWB = writeWB;
        this.filePathNameNew = filePathNameNew;
    }

    /**
     * write the workbook to the file.
     *
     * @throws ParameterManagerException exception
     */
    public void generateExcelFileByParameters() throws ParameterManagerException {

        // Files.newOutputStream creates the file or truncates an existing one, and
        // try-with-resources closes the stream even when writing fails.
        try (OutputStream outFileStream = Files.newOutputStream(Paths.get(filePathNameNew));) {
            writeWB.write(outFileStream);
            outFileStream.flush();
        } catch (FileNotFoundException e) {
            LOGGER.error("[SYNC-Param] SXSSFWorkbook write acure FileNotFoundException");
            throw new ParameterManagerException("FileNotFound exception");
        } catch (IOException e) {
            LOGGER.error("[SYNC-Param] SXSSFWorkbook write acure IOException:{}", e);
            // The original exception is kept as the cause, so callers can see the underlying I/O
            // error.
            throw new ParameterManagerException("IO exception", e);
        }

    }

}
