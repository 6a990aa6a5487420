/*
 * Lists cities in a RecyclerView and marks the one whose name matches selectedCityName. Each
 * holder is inflated once and then bound by position from the cities list. A matching row gets a
 * different text color and a visible check icon. A row tap updates selectedCityName and passes the
 * adapter position to the listener set through setOnCityClickListener. The adapter does not
 * refresh rows on its own, so the owner must notify it before the highlight moves.
 */
package com.peltaren.uschool.activities.searchaddress.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennotor.common.model.Address;
import com.peltaren.uschool.R;
import com.peltaren.uschool.activities.searchaddress.SearchAddressActivity;

import java.util.ArrayList;

/**
 * Show the open city.
 */
public class OpenCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private final LayoutInflater inflater;
    private SearchAddressActivity.CitySelectListener cityClickListener;
    private ArrayList<Address> cities = new ArrayList();
    private String selectedCityName = "";
    
    public OpenCityAdapter(Context context, ArrayList<Address> cities, String selectedCityName) {
        this.context = context;
        // The caller's list is kept by reference, so changes the caller makes to it appear after
        // the next notify.
        this.cities = cities;
        this.selectedCityName = selectedCityName;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_open_city, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;

        vh.cityName.setText(cities.get(position).getCity());

        // Matching is exact string equality on the city name, so two cities with the same name
        // would both be highlighted, and an empty selected name matches only a city whose name is
        // empty.
        if (cities.get(position).getCity().equals(selectedCityName)) {
            vh.cityName.setTextColor(context.getResources().getColor(R.color.c1_2));
            vh.selectedCityIv.setVisibility(View.VISIBLE);
        } else {
            vh.cityName.setTextColor(context.getResources().getColor(R.color.c2_2));
            vh.selectedCityIv.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.city_name) TextView cityName;
        @BindView(R.id.selected_city_iv) ImageView selectedCityIv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the tap does nothing at all, not even an update of
                    // selectedCityName.
                    if (cityClickListener != null){
                        selectedCityName = cities.get(getAdapterPosition()).getCity();
                        cityClickListener.onCitySelected(getAdapterPosition());
                    }
                }
            });
        }

    }
    public void setOnCityClickListener(SearchAddressActivity.CitySelectListener callback){
        this.cityClickListener = callback;
    }
}
