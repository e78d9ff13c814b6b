/*
 * Builds an Excel workbook for catalog export by opening the Glossary.xlsx template from the
 * classpath and adding one sheet per map entry, named by its key. Each sheet gets a header row at
 * row 0 with one cell per field of the inner map, in that map's iteration order, and the columns
 * holding those cells are then autosized. The workbook goes to POIHelper.writeWorkBook, whose
 * resource is returned; a failure reading the template becomes a ValidateException with the
 * sheet-not-found code.
 */
package com.renvazo.catalog.util;

import com.renvazo.catalog.constant.CatalogResponseCode;
import com.renvazo.core.validation.ValidateException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.Map;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.InputStreamResource;

public class SpreadSheetGenerator {

	private static final String CONST_METHOD_EXPORT_CATALOG_SHEET = "exportCatalogSheet";
	private static final Logger LOGGER = LoggerFactory.getLogger(SpreadSheetGenerator.class);

	/**
	 * 
	 * @description This function is for Creating fields in the header Row
	 * @param workBook
	 * @param sheet
	 * @param fieldList
	 * @return number of header cells created
	 */
	private static short createHeaderRow(XSSFWorkbook workBook, XSSFSheet sheet, Map<String, Boolean> fieldList) {
		LOGGER.debug("### {} {} ###", "createHeaderRow", "Entered");
		short index = 0;
		// The same counter serves first as the row number and then as the column number, so the
		// header sits in row 0 and three fields fill columns 0, 1 and 2, returning 3.
		XSSFRow rowHeader = sheet.createRow(index);
		for (Map.Entry<String, Boolean> entry : fieldList.entrySet()) {
			POIHelper.createCell(workBook, rowHeader, index, entry, POIHelper.CellStyle.HEADER_REQUIRED);
			index++;
		}
		LOGGER.debug("### {} {} ###", "createHeaderRow", "Exit");
		return index;
	}



	public InputStreamResource exportCatalogSheet(Map<String, Map<String,Boolean>> sheetList) throws IOException {
		LOGGER.debug("### {} {} ###", CONST_METHOD_EXPORT_CATALOG_SHEET, "Entered");
		XSSFWorkbook workBook = null;
		try {
			InputStream fis = SpreadSheetGenerator.class.getClassLoader().getResourceAsStream("Glossary.xlsx");
			workBook = new XSSFWorkbook(fis);
		} catch (IOException e) {
			LOGGER.debug("### {} {} ###", CONST_METHOD_EXPORT_CATALOG_SHEET, "Exception");
			throw new ValidateException(CatalogResponseCode.ERROR_EXPORT_SHEET_NOT_FOUND.getCode(), e.getMessage(), e);
		}
		XSSFSheet sheet;
		for (Map.Entry<String, Map<String,Boolean>> entry : sheetList.entrySet()) {
			sheet = POIHelper.createSheet(workBook, entry.getKey());
			createHeaderRow(workBook, sheet, entry.getValue());
			// Autosizing runs after the header cells are written so widths fit the header text.
			if (sheet.getPhysicalNumberOfRows() > 0) {
				Row row = sheet.getRow(0);
				Iterator<Cell> cellIterator = row.cellIterator();
				while (cellIterator.hasNext()) {
					Cell cell = cellIterator.next();
					int columnIndex = cell.getColumnIndex();
					sheet.autoSizeColumn(columnIndex);
				}
			}
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_EXPORT_CATALOG_SHEET, "Exit");
		return POIHelper.writeWorkBook(workBook);
	}
}
