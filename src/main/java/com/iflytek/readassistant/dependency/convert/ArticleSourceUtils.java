/*
 * Builds article ids that begin with the prefix of their SourceKind; local ids are built from a
 * hash of a URL.
 */
package com.iflytek.readassistant.dependency.convert;

import com.iflytek.readassistant.dependency.base.entities.type.SourceKind;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.hash.HashUtils;

public final class ArticleSourceUtils {

    /**
     * @param sourceKind 来源的分类
     * @param articleId 云端或本地的文章id
     * @return 有效时,前面带有数据分类信息组成的字符串,否则为null
     */
    public static String withSourcePrefix(SourceKind sourceKind, String articleId) {
        String result = null;
        if (!StringUtils.isEmpty(articleId)) {
            // A null kind leaves the id without a prefix; an empty or null id gives null whatever
            // the kind.
            result = sourceKind == null ? articleId : sourceKind.getPrefix() + articleId;
        }

        return result;
    }

    public static String buildLocalSource(String url) {
        return StringUtils.isEmpty(url) ? null : withSourcePrefix(SourceKind.LOCAL, HashUtils.hash(url));
    }
}
