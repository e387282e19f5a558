/*
 * Static helper shared by the column requesters. send builds one protobuf request to the fixed
 * column service address with the caller's command, version 1.0, gzip, a common tag and common
 * params, using the caller's parser as callback; toTemplates turns image templates into the proto
 * array those requests carry.
 */
package com.iflytek.readassistant.business.column;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.readassistant.biz.network.protobuf.request.ParamsProvider;
import com.iflytek.readassistant.biz.network.protobuf.request.ProtoRequestConfig;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleTemplate;
import com.iflytek.readassistant.dependency.model.ImageTemplate;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.http.request.RequestBuilder;

import java.util.List;

/**
 * Sends the column requests (column entries, history, day listen, rank list, theme articles):
 * one ArticleRequest to the column service, the command selecting the call.
 */
public final class ColumnRequestSender {
    private static final String URL = "http://api.service.example/kting/column";

    private ColumnRequestSender() {
    }

    public static <T extends MessageNano> void send(String cmd, ArticleRequest request,
            Class<T> responseClass, ResultCallback<Object> parser) {
        // One config object serves both the builder and buildParams, so the params are built for
        // the same request settings.
        ProtoRequestConfig config = new ProtoRequestConfig();
        RequestBuilder.create(responseClass, config).setCmd(cmd).setVersion("1.0").enableGzip()
                .setTag("Business_ProtobufRequest").setCallback(parser).setUrl(URL).setBody(request)
                .setParams(ParamsProvider.getInstance().buildParams(config)).send();
    }

    public static ArticleTemplate[] toTemplates(List<ImageTemplate> templates) {
        // A null list gives an empty array rather than null; two templates give two entries, each
        // with id, width and height copied.
        ArticleTemplate[] result = new ArticleTemplate[templates == null ? 0 : templates.size()];
        for (int i = 0; i < result.length; i++) {
            ImageTemplate template = templates.get(i);
            result[i] = new ArticleTemplate();
            result[i].template = template.getTemplateId();
            result[i].width = template.getTemplateWidth();
            result[i].height = template.getTemplateHeight();
        }
        return result;
    }
}
