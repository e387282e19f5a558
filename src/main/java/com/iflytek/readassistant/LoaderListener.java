/*
 * A ResultCallback that holds the AppLoader which passed it to TaskDispatcher.
 */
package com.iflytek.readassistant;

import com.iflytek.ys.core.task.ResultCallback;

final class LoaderListener
  implements ResultCallback
{
  final AppLoader loader;

  LoaderListener(AppLoader paramAppLoader)
  {
    this.loader = paramAppLoader;
  }
}
