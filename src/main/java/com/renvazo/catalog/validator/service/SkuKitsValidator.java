/*
 * Checks and normalises a kit definition for product items, given as a comma-separated list of SKU
 * entries, each an id with an optional "~quantity". preProcess splits the list and looks up each
 * SKU through SkuRepository. It runs validate on each entity and checkKitQuantity on each entry,
 * then runs duplicateCheck over all ids. Every failure throws, so the model's value is replaced
 * with the normalised list only when all entries pass. checkKitQuantity appends to a StringBuilder
 * shared with the loop, and the loop supplies the separators.
 */
package com.renvazo.catalog.validator.service;

import com.renvazo.catalog.constant.SkuResponseCode;
import com.renvazo.catalog.exception.SkuNotFoundException;
import com.renvazo.catalog.model.AttributeValidationModel;
import com.renvazo.catalog.model.CatalogStatus;
import com.renvazo.catalog.model.ItemType;
import com.renvazo.catalog.model.entity.Sku;
import com.renvazo.catalog.model.entity.SkuId;
import com.renvazo.catalog.repository.SkuRepository;
import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidateException;
import com.renvazo.core.validation.ValidatorComponent;

import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The {@code SkuKitsValidator} allows to validate the sku
 */

@Component
public class SkuKitsValidator implements ValidatorComponent {
	private static final String CONST_METHOD_VALIDATE = "validate";
    private static final String CONST_METHOD_DUPLICATE_CHECK = "duplicateCheck";
    private static final String CONST_METHOD_PRE_PROCESS = "preProcess";
    private static final String CONST_METHOD_CHECK_KIT_QUANTITY = "checkKitQuantity";
    private static final Logger LOGGER = LoggerFactory.getLogger(SkuKitsValidator.class);
    /**
     * Limit for splitting an entry on the tilde: "A~2~x" yields ["A", "2~x"], which then fails the
     * quantity parse.
     */
    private static final int SPLIT_LIMIT = 2;
    private static final String DEFAULT_KIT_QUANTITY= "1";
    /**
     * Fewer than two comma-separated entries is rejected. String.split drops trailing empty
     * strings, so "A," counts as one entry.
     */
    private static final int MINIMUM_REQUIRED_SKU=2;

    @Autowired
    private SkuRepository skuRepository;

    @Override
    public void preProcess(InputModel model) {
        LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Entered");
        AttributeValidationModel validationModel = (AttributeValidationModel) model;
        if (validationModel.getItemType() != null && validationModel.getItemType() == ItemType.PRODUCT) {
            String value = validationModel.getValue();
            List<String> valueList = Arrays.asList(value.split(","));
            if(valueList.size()<MINIMUM_REQUIRED_SKU){
            	throw new ValidateException(SkuResponseCode.ERROR_MINIMUM_SKU_REQUIRED.getCode());
            }
            String skuValue=null;
            StringBuilder buffer = new StringBuilder();
            String delim = "";
            Set<String> valueDuplicates = new HashSet<>();
            for (String skuIds : valueList) {
            	String[] skuId= skuIds.split("~", SPLIT_LIMIT );
            	// Duplicates are tracked by SKU id alone, so "A~1,A~2" counts as a duplicate even
            	// though the quantities differ.
            	valueDuplicates.add(skuId[0]);
                // The SKU is first looked up under the model's project, then under the "default"
                // project with the same collection, catalog and version ids. SkuNotFoundException
                // is thrown only when both lookups miss.
                Optional<Sku> sku = skuRepository.findById(new SkuId(validationModel.getCollectionId(), skuId[0],validationModel.getProjectId(),validationModel.getCatalogId(),validationModel.getVersionId()));
                if( !sku.isPresent())
                {
                	sku = skuRepository.findById(new SkuId(validationModel.getCollectionId(), skuId[0],"default",validationModel.getCatalogId(),validationModel.getVersionId()));
                }
                if(!sku.isPresent()) {
                	LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exception");
                	throw new SkuNotFoundException(skuId[0]);
                }
                Sku skuEntity=sku.get();
                validate(skuEntity);
                // The delimiter is empty before the first entry and a comma afterwards, so the
                // buffer never starts with a comma.
                buffer.append(delim);
    			delim=",";
    			// Each call returns the whole buffer so far, so after the last entry skuValue
    			// holds the full normalised list; for example "A,B~3" becomes "A~1,B~3".
    			skuValue=checkKitQuantity(skuId, buffer, skuIds);
            }
            // Runs after every lookup, so an unknown, inactive or expired SKU is reported before a
            // duplicate.
            duplicateCheck(valueDuplicates,valueList);
            validationModel.setValue(skuValue);
        }
        LOGGER.debug("### {} {} ###", CONST_METHOD_PRE_PROCESS, "Exit");
    }

    private static void duplicateCheck(Set<String> valueDuplicates,List<String> valueList) {
    	LOGGER.debug("### {} {} ###", CONST_METHOD_DUPLICATE_CHECK, "Entered");
    	if(valueDuplicates.size()!=valueList.size()) {
    		LOGGER.debug("### {} {} ###", CONST_METHOD_DUPLICATE_CHECK, "Exception");
    		throw new ValidateException(SkuResponseCode.ERROR_DUPLICATE_SKU_SHOULD_NOT_ALLOW.getCode());
    	}
    	LOGGER.debug("### {} {} ###", CONST_METHOD_DUPLICATE_CHECK, "Exit");
	}

	private static void validate(Sku skuEntity) {
    	LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE, "Entered");
    	if(CatalogStatus.INACTIVE.equals(skuEntity.getStatus())) {
    		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE, "Exception");
    		throw new ValidateException(SkuResponseCode.ERROR_INACTIVE_SKU_SHOULD_NOT_ALLOW.getCode());
    	}
    	// A SKU with no end time is treated as expired, as is one whose end time is earlier than
    	// the moment of the check.
    	if(skuEntity.getEndTime()==null || skuEntity.getEndTime().isBefore(LocalDateTime.now()) ) {
    		LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE, "Exception");
    		throw new ValidateException(SkuResponseCode.ERROR_EXPIRED_SKU_SHOULD_NOT_ALLOW.getCode());
    	}
    	LOGGER.debug("### {} {} ###", CONST_METHOD_VALIDATE, "Exit");
	}

	private static String checkKitQuantity(String[] skuId, StringBuilder buffer, String skuIds) {
		LOGGER.debug("### {} {} ###", CONST_METHOD_CHECK_KIT_QUANTITY, "Entered");
		String value = null;
		// An entry with no tilde gets the default quantity 1 appended. An entry with a quantity is
		// appended as written, so "B~03" keeps its text rather than the parsed number.
		if(skuId.length==1) {
			value=new StringBuilder().append(skuId[0]).append("~").append(DEFAULT_KIT_QUANTITY).toString();
			buffer.append(value);
		}else {
			// The digit check, the parse and the positive check share one error code. "x" fails
			// the digit check, "3x" passes it but fails parsing, and "0" or "-2" parses but fails
			// the last check.
			if(!isValidIdentifier(skuId[1])){
				LOGGER.debug("### {} {} ###", CONST_METHOD_CHECK_KIT_QUANTITY, "Exception");
				throw new ValidateException(SkuResponseCode.ERROR_KIT_SKU_INVALID_QUANTITY.getCode());
			}
			int quantity;
			try {
				quantity=Integer.parseInt(skuId[1]);
			} catch (NumberFormatException e) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_CHECK_KIT_QUANTITY, "Exception");
				throw new ValidateException(SkuResponseCode.ERROR_KIT_SKU_INVALID_QUANTITY.getCode());
			}
			if(quantity<=0) {
				LOGGER.debug("### {} {} ###", CONST_METHOD_CHECK_KIT_QUANTITY, "Exception");
				throw new ValidateException(SkuResponseCode.ERROR_KIT_SKU_INVALID_QUANTITY.getCode());
			}
			buffer.append(skuIds);
		}
		LOGGER.debug("### {} {} ###", CONST_METHOD_CHECK_KIT_QUANTITY, "Exit");
		return buffer.toString();
	}

	// true when the identifier contains at least one digit
	public static boolean isValidIdentifier(String identifier) {
		LOGGER.debug("### {} {} ###", "isValidIdentifier", "Entered");
		Pattern pattern = Pattern.compile("[0-9]");
		final Matcher match = pattern.matcher(identifier);
		LOGGER.debug("### {} {} ###", "isValidIdentifier", "Exit");
		return match.find();

	}
}
