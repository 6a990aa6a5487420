/*
 * Binds a photo view holder: its image view and status-layer view are looked up by id when the
 * binding is built, and they are set to null on unbind.
 */
package com.peltaren.uschool.activities.showimagefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class ShowImageAdapter$PhotoViewHolder_ViewBinding<T extends ShowImageAdapter.PhotoViewHolder>
    implements Unbinder
{
  protected T target;

  @UiThread
  public ShowImageAdapter$PhotoViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // A required lookup that fails at once if the id is missing or the view type does not match.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'imageView'", ImageView.class);
    target.statusLayer = Utils.findRequiredViewAsType(source, R.id.status_layer, "field 'statusLayer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only one unbind per binding is allowed; after that, target is null and this check throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.statusLayer = null;

    this.target = null;
  }
}
