/*
 * Backs a ListView of version name strings. The name equal to the selected version is painted in
 * option_red_color and every other name in the row's original colors. getView inflates
 * item_version only when there is no row to recycle, and caches the TextView and its initial
 * ColorStateList in a ViewHolder stored as the row's tag. bindItem then sets the text and color on
 * every call.
 */
package com.peltaren.uschool.activities.knowledgeforecast.setversionactivity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltaren.uschool.R;

import java.util.ArrayList;
import java.util.List;

public class VersionSettingAdapter extends BaseAdapter {
  private Context context;
  private List<String> versions = new ArrayList<String>();
  private String selectedVersion;

  public VersionSettingAdapter(Context ctx, List<String> versions, String selectedVersion) {
    // A null list keeps the empty default list, so getCount returns 0 instead of failing.
    if (versions != null) {
      this.versions = versions;
    }
    this.context = ctx;
    this.selectedVersion = selectedVersion;
  }

  @Override
  public int getCount() {
    return versions.size();
  }

  @Override
  public Object getItem(int position) {
    return versions.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder viewHolder;
    if (convertView == null) {
      LayoutInflater inflater = LayoutInflater.from(context);
      convertView = inflater.inflate(R.layout.item_version, null);
      viewHolder = new ViewHolder();
      viewHolder.nameText = (TextView) convertView.findViewById(R.id.version_name_tv);
      // The inflated colors are saved so that a recycled row that was painted red can be set back
      // to normal. Without this and the else branch in bindItem, the highlight would carry over to
      // other names.
      viewHolder.defaultColors = viewHolder.nameText.getTextColors();
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }
    bindItem(viewHolder, versions.get(position));
    return convertView;
  }

  private void bindItem(ViewHolder viewHolder, String name) {
    if (!TextUtils.isEmpty(name)) {
      viewHolder.nameText.setText(name);
    } else {
      viewHolder.nameText.setText("");
    }
    if (name.equals(selectedVersion)) {
      viewHolder.nameText.setTextColor(context.getResources().getColor(R.color.option_red_color));
    } else {
      viewHolder.nameText.setTextColor(viewHolder.defaultColors);
    }
  }

  private class ViewHolder {
    private TextView nameText;
    private ColorStateList defaultColors;
  }
}
