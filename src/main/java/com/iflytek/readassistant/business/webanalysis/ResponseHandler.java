/*
 * Handles the server response to a page-analysis request for one URL and reports the outcome
 * through the owning WebAnalysisHelper. A missing or failed response becomes an error. Type "0"
 * means the server already extracted the article, which is repaired and delivered at once. Type
 * "1" means the server sent a script, which is checked and handed to a ClientUrlResolver whose
 * callback later finishes the job through ResolveResultTask. That task also reads mUrl and owner.
 */
package com.iflytek.readassistant.business.webanalysis;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.network.protobuf.ResponseListener;
import com.iflytek.readassistant.business.uid.ListConverter;
import com.iflytek.readassistant.dependency.convert.ModelConverter;
import com.iflytek.readassistant.dependency.convert.ReaderUtils;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleResponse;
import com.iflytek.readassistant.dependency.model.ArticleInfo;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 网页解析请求的响应结果监听器，分服务端解析和客户端解析两种类型
 */
final class ResponseHandler implements ResponseListener {
    // 请求URL
    String mUrl;
    
    // 外部Helper
    final WebAnalysisHelper owner;
    
    ResponseHandler(WebAnalysisHelper owner, String mUrl) {
        this.owner = owner;
        this.mUrl = mUrl;
    }
    
    @Override
    public final void onResult(long requestId, Object result) {
        // The cast relies on the request decoding an ArticleResponse, as
        // WebAnalysisRequest.parseResponse does.
        ArticleResponse data = (ArticleResponse) result;
        Logger.debug("WebAnalysisHelper", "onResponse requestId = " + requestId);
        
        if (data == null || data.base == null) {
            // 空数据
            owner.notifyError(this.mUrl, "200004");
            return;
        } else if (!"000000".equals(data.base.code)) {
            owner.notifyError(this.mUrl, "800002");
            return;
        }
        
        final String analysisType = data.type;
        
        WebAnalysisInfo webAnalysis = new WebAnalysisInfo();
        webAnalysis.setType(analysisType);
        webAnalysis.setUrl(mUrl);
        // Guide sites are attached before branching, so both analysis types carry them.
        webAnalysis.setGuideSiteInfoList(ListConverter.toDataModels(data.floatSubscribeSites));
        
        // A type other than "0" or "1" produces neither a result nor an error, so the listener
        // hears nothing for that URL.
        if ("0".equals(analysisType)) {
            // 服务端解析
            Logger.debug("WebAnalysisHelper", "onResponse() resolve by server");
            
            ArticleInfo article = ModelConverter.convertItem(data.article);
            if (article == null) {
                Logger.debug("WebAnalysisHelper", "onResponse() article info is empty");
                owner.notifyError(this.mUrl, "800002");
                return;
            }
            
            String title = article.getTitle();
            String content = article.getContent();
            // Title and content are repaired from each other: an empty title is extracted from the
            // content, and an empty content takes the title. Only when both are empty does it
            // become an error.
            if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(content)) {
                if (TextUtils.isEmpty(title)) {
                    Logger.debug("WebAnalysisHelper", "onResponse() title is empty, extract title from content");
                    title = ReaderUtils.extractTitle(content);
                }
                if (TextUtils.isEmpty(content)) {
                    Logger.debug("WebAnalysisHelper", "onResponse() content is empty, use title as content");
                    content = title;
                }
            } else {
                Logger.debug("WebAnalysisHelper", "parseAnalysisInfo title and content is empty");
                owner.notifyError(this.mUrl, "800002");
                return;
            }
            
            article.setTitle(title);
            article.setContent(content);
            webAnalysis.setArticleInfo(article);
            
            owner.notifyResult(this.mUrl, webAnalysis);
        } else if ("1".equals(analysisType)) {
            // 客户端解析
            Logger.debug("WebAnalysisHelper", "onResponse() resolve by client");
            
            // The script must exist and carry both code and a URL; any missing piece gives 800002
            // before resolution starts.
            Script script = Script.fromProto(data.script);
            if (script == null) {
                Logger.debug("WebAnalysisHelper", "onResponse() script is empty");
                owner.notifyError(this.mUrl, "800002");
                return;
            } else if (TextUtils.isEmpty(script.getCode())) {
                Logger.debug("WebAnalysisHelper", "parseAnalysisInfo() script code is empty");
                owner.notifyError(this.mUrl, "800002");
                return;
            } else if (TextUtils.isEmpty(script.getUrl())) {
                Logger.debug("WebAnalysisHelper", "parseAnalysisInfo() script url is empty");
                owner.notifyError(this.mUrl, "800002");
                return;
            }
            
            webAnalysis.setScript(script);
            
            // 开始客户端解析
            Logger.debug("WebAnalysisHelper", "onResponse() client resolving...");
            // Taken here so that the later upload reports the time spent in client resolution.
            final long startTime = System.currentTimeMillis();
            final ClientUrlResolver urlResolver = new ClientUrlResolver();
            // The resolver is passed into its own callback so that ResolveResultTask can release
            // it when done.
            urlResolver.resolve(script,
                    new ClientResolveCallback(this, urlResolver, startTime, script, webAnalysis));
        }
    }

    @Override
    public final void onError(long requestId, String errorCode) {
        Logger.debug("WebAnalysisHelper", "onErrorResponse requestId = " + requestId + " errorCode = " + errorCode);
        // String.valueOf turns a null code into the text "null", which the wrapper then forwards
        // as a non-empty code.
        owner.notifyError(this.mUrl, String.valueOf(errorCode)); 
    }
}
