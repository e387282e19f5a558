/*
 * Holds the owning ProtobufRequest and its Context; ProtobufRequest creates one in its
 * constructor, and its body overrides no RequestListener methods.
 */
package com.iflytek.readassistant.biz.network.protobuf;

import android.content.Context;

import com.iflytek.ys.core.http.base.RequestListener;

/*package*/
  final class RequestListener2 implements RequestListener {

    final ProtobufRequest owner;

    final Context context;

    RequestListener2(ProtobufRequest owner, Context context) {
        this.owner = owner;
        this.context = context;
    }
}
