package app.editor.actions;

import android.os.Bundle;

import analytics.Analytics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import measurement.MeasurementClient;
import platform.AppComponents;
import ixvelio.app.remove.screen.editor.EditPhotoActivity;
import kotlin.Unit;

/**
 * Logs a tab click for the people tab. Holds no state beyond the activity, so each instance can be
 * reused for every click.
 */
public final class OpenPeopleTabAction extends Lambda implements Function0 {
  public final EditPhotoActivity editActivity;

  public OpenPeopleTabAction(EditPhotoActivity activity) {
    super(0);
    this.editActivity = activity;
  }

  @Override
  public Object invoke() {
    MeasurementClient analytics;
    String this_session_id = editActivity.getSessionId();
    Bundle bundle_obj = new Bundle();
    // A missing session id is sent as an empty string so the event always carries the session_id
    // key.
    bundle_obj.putString("session_id", this_session_id == null ? "" : this_session_id);
    analytics = Analytics.get(AppComponents.INSTANCE).a;
    analytics.logEvent(
        null,
        "EDITOR_CLICK_TAB_PEOPLE",
        bundle_obj,
        false,
        true,
        null);
    return Unit.INSTANCE;
  }
}
