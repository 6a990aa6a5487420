/*
 * Connects VersionSettingActivity's versionListView field to the version_lv view found under the
 * given root view, and clears that field again on unbind.
 */
package com.peltaren.uschool.activities.knowledgeforecast.setversionactivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class VersionSettingActivity_ViewBinding<T extends VersionSettingActivity> implements Unbinder {
  protected T target;

  @UiThread
  public VersionSettingActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.versionListView = Utils.findRequiredViewAsType(source, R.id.version_lv, "field 'versionListView'", ListView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // Calling unbind a second time fails here, because the first call sets target to null at the
    // end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.versionListView = null;

    this.target = null;
  }
}
