/*
 * Forwards a view id and optional data to updateDefaultView on the stage returned by d.b().e(),
 * skipping a null stage; the one-argument form passes null data.
 */
package com.garladex.control;

import a.a.d.d;
import a.a.d.g;

public class CHandlerUtil {
  public static void updateStageView(int viewID) {
    updateStageView(viewID, null);
  }

  public static void updateStageView(int viewID, Object data) {
    g stage = d.b().e();
    if (stage != null)
      stage.updateDefaultView(viewID, data);
  }
}
