/*
 * Attaches a picker view holder to its layout: the constructor finds the container and name views
 * under the given root and stores them in the holder's fields, and unbind clears them again.
 */
package com.peltaren.uschool.activities.showimagefragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltaren.uschool.R;

public class ShowImageAdapter$ImagePickerViewHolder_ViewBinding<T extends ShowImageAdapter.ImagePickerViewHolder>
    implements Unbinder
{
  protected T target;

  @UiThread
  public ShowImageAdapter$ImagePickerViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup fails here if the layout lacks the id or the view has another type, so a missing
    // view shows up at construction rather than as a later null.
    target.photoPicker = Utils.findRequiredViewAsType(source, R.id.container_view, "field 'photoPicker'", RelativeLayout.class);
    target.pickerNameView = Utils.findRequiredViewAsType(source, R.id.picker_name, "field 'pickerNameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.photoPicker = null;
    target.pickerNameView = null;

    this.target = null;
  }
}
