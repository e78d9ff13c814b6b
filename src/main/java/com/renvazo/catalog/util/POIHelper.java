package com.renvazo.catalog.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;

import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFColor;
import org.apache.poi.xssf.usermodel.XSSFFont;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.InputStreamResource;

/**
 * Used for creating excel related models
 * 
 * Overview
 * <dl>
 * <dt>RENVAZO Catalog Excel Helper.
 * <dt>Scope: RENVAZO
 * <dt>Audience: Architects, Engineers
 * </dl>
 * <p>
 * Specification/TechnicalDetails:
 * [ ] Inner class to generate excel cell style
 * </p>
 */
public final class POIHelper {
	private static final Logger LOGGER = LoggerFactory.getLogger(POIHelper.class);
	private static final short CELLSTYLE_ALIGNMENT = 0;
	private static final short CELLSTYLE_DATA_FORMAT = 0;
	private static final String FONT_NAME = "Calibri";
	private static final boolean FONT_BOLD = true;
	private static final boolean FONT_BOLD_CONTENT = false;
	/**
	 * In twentieths of a point, so 220 is 11 pt.
	 */
	private static final short FONT_HEIGHT = 220;
	/**
	 * 700 is the bold weight, matching setBold.
	 */
	private static final short FONT_BOLD_WEIGHT = 700;
	private static final boolean FONT_ITALIC = false;

	/**
	* Cell style
	*
	*/
	public enum CellStyle {
		 HEADER,
		 HEADER_REQUIRED,
		 CONTENT
	}
	
	

	/**
	 * RGB triples. The (byte) cast keeps the bits, so 255 is stored as -1 and still means full
	 * intensity.
	 */
	private static final byte[] FONT_COLOR_RGB_HEADER = { (byte) 0, (byte) 0, (byte) 0 };
	private static final byte[] FONT_COLOR_RGB_HEADER_REQUIRED = { (byte) 255, (byte) 0, (byte) 0 };
	private static final byte[] FONT_COLOR_RGB_CONTENT = { (byte) 0, (byte) 0, (byte) 0 };
	private static final short CELLSTYLE_INDENTION = 0;
	/**
	 * RGB fill drawn behind header cells only.
	 */
	private static final byte[] CELLSTYLE_FILL_FOREGROUND_COLOR_RGB = { (byte) 48, (byte) 64, (byte) 86 };
	/**
	 * Pattern 1 is solid foreground, which is needed for the foreground colour to be painted.
	 */
	private static final short CELL_STYLE_FILL_PATTERN = (short) 1;
	private static final boolean CELLSTYLE_HIDDEN = false;
	/**
	 * Locking only takes effect once the sheet is protected.
	 */
	private static final boolean CELLSTYLE_LOCKED = true;
	private static final short CELLSTYLE_ROTATION = 0;
	/**
	 * 2 is bottom vertical alignment. Alignment 0 is general and data format 0 is "General".
	 */
	private static final short CELLSTYLE_VERTICAL_ALIGNMENT = 2;
	private static final boolean CELLSTYLE_WRAPTEXT = false;
	
	/**
	 * Generate bold headers
	 * @param workBook
	 * 							Excel work book object
	 * @param isMandatory
	 * 							Checking whether the fields is mandatory or not
	 * @return XSSFCellStyle
	 * 							Bold Excel cell
	 */
	public static XSSFCellStyle getHeaderRequiredCellStyle(XSSFWorkbook workBook, Boolean isMandatory) {
		LOGGER.debug("### {} {} ###", "getHeaderRequiredCellStyle", "Entered");
		// Every call adds a new style and font to the workbook, so each created cell adds one of
		// each.
		XSSFCellStyle cellStyle = createCellStyle(workBook);
		final XSSFFont font = workBook.createFont();
		font.setFontName(FONT_NAME);
		font.setBold(FONT_BOLD);
		font.setFontHeight(FONT_HEIGHT);
		font.setBoldweight(FONT_BOLD_WEIGHT);
		font.setItalic(FONT_ITALIC);
		// Unboxed, so a null flag throws NullPointerException. Non-mandatory headers keep the
		// default font colour.
		if (isMandatory) {
			final XSSFColor color = new XSSFColor(FONT_COLOR_RGB_HEADER_REQUIRED);
			font.setColor(color);
		}
		cellStyle.setFont(font);
		LOGGER.debug("### {} {} ###", "getHeaderRequiredCellStyle", "Exit");
		return cellStyle;
	}
	
	/**
	 * Generate bold headers with a filled background
	 * @param workBook
	 * 							Excel work book object
	 * @return XSSFCellStyle
	 * 							Bold Excel cell
	 */
	public static XSSFCellStyle getHeaderCellStyle(XSSFWorkbook workBook) {
		LOGGER.debug("### {} {} ###", "getHeaderCellStyle", "Entered");
		XSSFCellStyle cellStyle = createCellStyle(workBook);
		final XSSFFont font = workBook.createFont();
		font.setFontName(FONT_NAME);
		font.setBold(FONT_BOLD);
		font.setFontHeight(FONT_HEIGHT);
		font.setBoldweight(FONT_BOLD_WEIGHT);
		font.setItalic(FONT_ITALIC);
		final XSSFColor color = new XSSFColor(FONT_COLOR_RGB_HEADER);
		font.setColor(color);
		cellStyle.setFont(font);
		final XSSFColor xssfColorBg = new XSSFColor(CELLSTYLE_FILL_FOREGROUND_COLOR_RGB);
		cellStyle.setFillForegroundColor(xssfColorBg);
		cellStyle.setFillPattern(CELL_STYLE_FILL_PATTERN);
		LOGGER.debug("### {} {} ###", "getHeaderCellStyle", "Exit");
		return cellStyle;
	}
	
	/**
	 * Generate content cell style
	 * @param workBook
	 * 							Excel work book object
	 * @return XSSFCellStyle
	 * 							Content Excel cell
	 */
	public static XSSFCellStyle getContentCellStyle(XSSFWorkbook workBook) {
		LOGGER.debug("### {} {} ###", "getContentCellStyle", "Entered");
		XSSFCellStyle cellStyle = createCellStyle(workBook);
		final XSSFFont font = workBook.createFont();
		font.setFontName(FONT_NAME);
		font.setBold(FONT_BOLD_CONTENT);
		font.setFontHeight(FONT_HEIGHT);
		font.setItalic(FONT_ITALIC);
		final XSSFColor color = new XSSFColor(FONT_COLOR_RGB_CONTENT);
		font.setColor(color);
		cellStyle.setFont(font);
		LOGGER.debug("### {} {} ###", "getContentCellStyle", "Exit");
		return cellStyle;
	}
	
	/**
	 * Create Excel Cell style
	 * @param workBook
	 * 							Excel work book object
	 * @return XSSFCellStyle
	 * 							Excel cell style
	 */
	private static XSSFCellStyle createCellStyle(XSSFWorkbook workBook) {
		LOGGER.debug("### {} {} ###", "createCellStyle", "Entered");
		final XSSFCellStyle cellStyle = workBook.createCellStyle();
		cellStyle.setAlignment(CELLSTYLE_ALIGNMENT); // HORIZONTAL ALIGNMENT
		cellStyle.setDataFormat(CELLSTYLE_DATA_FORMAT);
		cellStyle.setIndention(CELLSTYLE_INDENTION);
		cellStyle.setHidden(CELLSTYLE_HIDDEN);
		cellStyle.setLocked(CELLSTYLE_LOCKED);
		cellStyle.setRotation(CELLSTYLE_ROTATION);
		cellStyle.setVerticalAlignment(CELLSTYLE_VERTICAL_ALIGNMENT);
		cellStyle.setWrapText(CELLSTYLE_WRAPTEXT);
		cellStyle.setIndention(CELLSTYLE_INDENTION);
		cellStyle.setHidden(CELLSTYLE_HIDDEN);
		cellStyle.setLocked(CELLSTYLE_LOCKED);
		cellStyle.setRotation(CELLSTYLE_ROTATION);
		cellStyle.setVerticalAlignment(CELLSTYLE_VERTICAL_ALIGNMENT);
		cellStyle.setWrapText(CELLSTYLE_WRAPTEXT);
		LOGGER.debug("### {} {} ###", "createCellStyle", "Exit");
		return cellStyle;
	}
	
	/**
	 * Create empty Excel work book 
	 * @return XSSFWorkbook
	 * 					Excel work book Object
	 */
	public static XSSFWorkbook createWorkBook() {
		LOGGER.debug("### {} {} ###", "createWorkBook", "Entered");
		LOGGER.debug("### {} {} ###", "createWorkBook", "Exit");
		return new XSSFWorkbook();
	}
	
	/**
	 * Create new sheet for given work book
	 * @param 	workBook
	 * 									Excel work book object
	 * @param 	sheetName
	 * 									Creating Excel sheet name
	 * @return XSSFSheet
	 * 									Created Excel sheet
	 */
	public static XSSFSheet createSheet(XSSFWorkbook workBook,String sheetName) {
		LOGGER.debug("### {} {} ###", "createSheet", "Entered");
		LOGGER.debug("### {} {} ###", "createSheet", "Exit");
		// POI rejects a sheet name already in the workbook with IllegalArgumentException.
		return workBook.createSheet(sheetName);
	}
	
	/**
	 * This method is used to get the sheet by name
	 * @param 	workBook
	 * 									Excel work book object
	 * @param 	sheetName
	 * 									Excel sheet name
	 * @return XSSFSheet
	 * 									Excel sheet name
	 */
	public static XSSFSheet getSheet(XSSFWorkbook workBook,String sheetName) {
		LOGGER.debug("### {} {} ###", "getSheet", "Entered");
		LOGGER.debug("### {} {} ###", "getSheet", "Exit");
		// Returns null when no sheet has that name.
		return workBook.getSheet(sheetName);
	}


	/**
	 * Create excel cell
	 * @param workBook
	 * 						Excel work book object
	 * @param row
	 * 						Excel row object
	 * @param index
	 * 						Excel row index
	 * @param entry
	 * 						Excel cell value and mandatory flag
	 * @param style
	 * 						Excel cell style type
	 */
	public static void createCell(XSSFWorkbook workBook, XSSFRow row, short index, Map.Entry<String, Boolean> entry, CellStyle style) {
		LOGGER.debug("### {} {} ###", "createCell", "Entered");
		final XSSFCell cell = row.createCell(index);
		// CONTENT, and any other value, gets the content style. The entry's flag is only read for
		// HEADER_REQUIRED.
		switch (style) {
		case HEADER:
			cell.setCellStyle(getHeaderCellStyle(workBook));
			break;
		case HEADER_REQUIRED:
			cell.setCellStyle(getHeaderRequiredCellStyle(workBook, entry.getValue()));
			break;
		default:
			cell.setCellStyle(getContentCellStyle(workBook));
			break;
		}
		cell.setCellValue(entry.getKey());
		LOGGER.debug("### {} {} ###", "createCell", "Exit");
	}
	
	/** 
	 * This method is used to create the input stream for excel work book
	 * @param 	workBook
	 * 									Excel work book object
	 * @return InputStreamResource
	 * 									Work book input stream
	 * @throws IOException
	 */
	public static InputStreamResource writeWorkBook(XSSFWorkbook workBook) throws IOException {
		LOGGER.debug("### {} {} ###", "writeWorkBook", "Entered");
		final ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		// The whole workbook is held in memory, and toByteArray makes a second copy.
		workBook.write(outputStream);
		LOGGER.debug("### {} {} ###", "writeWorkBook", "Exit");
		return new InputStreamResource(new ByteArrayInputStream(outputStream.toByteArray()));
	}
}
