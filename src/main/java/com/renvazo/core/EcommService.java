package com.renvazo.core;

import com.renvazo.core.validation.InputModel;
import com.renvazo.core.validation.ValidatorComponent;

import java.util.List;

/**
 * A service of the platform: its validators run in list order before {@link #process(InputModel)}
 * (see {@link com.renvazo.core.validation.ValidationAspect}).
 */
public interface EcommService<I extends InputModel, O> {

	O process(I input);

	List<ValidatorComponent> getValidator();
}
