/*
 * Receives the result of binding the user id as a push alias, requested by AppLoader when a uid
 * and device token exist; both outcomes are only logged.
 */
package com.iflytek.readassistant;

import com.iflytek.ys.common.push.AliasCallback;
import com.iflytek.ys.core.util.log.Logger;

final class UmengAliasCallback
  implements AliasCallback
{
  final AppLoader loader;

  UmengAliasCallback(AppLoader paramAppLoader)
  {
    this.loader = paramAppLoader;
  }

  @Override
  public final void onSuccess()
  {
    Logger.debug("AppLoader", "onSuccess() add alias uid to umeng success");
  }

  @Override
  public final void onError(String paramString)
  {
    Logger.debug("AppLoader", "onError() add alias uid to umeng fail, errCode = " + null + ", errMsg = " + paramString);
  }
}
