/*
 * Matcher used with CollectionUtils.filter. It casts the element to DocumentSetItemRelation and
 * the key to String, and matches when the relation's set id equals the key.
 */
package com.iflytek.readassistant.business.document.helper;

import com.iflytek.readassistant.business.data.model.DocumentSetItemRelation;
import com.iflytek.ys.core.util.common.Matcher;
import com.iflytek.ys.core.util.common.StringUtils;

final class SetIdMatcher implements Matcher {

    @Override
    public final boolean matches(Object expect, Object target) {
        DocumentSetItemRelation relation = (DocumentSetItemRelation) expect;
        String setId = (String) target;
        return StringUtils.isEqual(relation.getSetId(), setId);
    }
}
