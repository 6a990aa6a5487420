/*
 * Backs the material-version ListView with one row per version showing its name. The divider is
 * hidden on the last row, and the name is recolored when it equals the selected name given to the
 * constructor. getItemId simply returns the position.
 */
package com.peltaren.uschool.activities.knowledgegragh.choosetachingmaterial;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltaren.uschool.R;

import java.util.List;

public class MaterialVersionAdapter extends BaseAdapter {
    private List<MaterialVersionBean> materials;
    private String selectedName;

    public  MaterialVersionAdapter(List<MaterialVersionBean> materials, String selectedName) {
        this.materials = materials;
        this.selectedName = selectedName;
    }

    @Override
    public int getCount() {
        return materials.size();
    }

    @Override
    public Object getItem(int position) {
        return materials.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so a fresh row is inflated every time. That is why the
        // divider and color are only ever changed away from the layout defaults and never reset.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teaching_material,parent, false);
        TextView tvName = (TextView) view.findViewById(R.id.name);
        View line = view.findViewById(R.id.line);
        tvName.setText(materials.get(position).getName());
        if (position == materials.size() - 1) {
            line.setVisibility(View.GONE);
        }
        // The comparison is by name, so versions sharing a name would all be highlighted. A null
        // selectedName highlights none.
        if (materials.get(position).getName().equals(selectedName)) {
            tvName.setTextColor(parent.getContext().getResources().getColor(R.color.c1_2));
        }
        return view;
    }
}
