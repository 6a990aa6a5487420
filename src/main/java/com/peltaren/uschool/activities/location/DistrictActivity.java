/*
 * Lets the user pick a district for the city and province passed in the intent extras "city" and
 * "province". onCreate reads the extras, finds the views, builds one TaskListener and starts a
 * DistrictTask, which receives only the city. The listener shows and hides the loading view, then
 * fills the list or shows an error view with a reload button. Tapping a row returns a BaseAddress
 * under the extra "region" with RESULT_OK and finishes the activity. That address holds the stored
 * province, the stored city and the tapped district name.
 */
package com.peltaren.uschool.activities.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.hq.hqlib.task.TaskListener;
import com.zennotor.common.model.BaseAddress;
import com.zennotor.common.utils.NetworkUtils;
import com.zennotor.common.utils.ToastUtils;
import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseActivity;
import com.peltaren.uschool.task.student.city.districtlist.DistrictModel;
import com.peltaren.uschool.task.student.city.districtlist.DistrictTask;

import java.util.List;

/**
 * The activity to select district in the province and city selected before.
 */
public class DistrictActivity extends BaseActivity {

  private ListView districtList;
  private TextView reloadButton;
  private NestedScrollView errorView;
  private View titleBar;
 
  /**
   * These are filled by readIntentExtras and are null if the caller did not supply the extra. They
   * are passed on unchanged.
   */
  private String city;
  private String province;
  /**
   * The same listener is used by the first load and every reload.
   */
  private TaskListener taskCallback;

  @Override
  protected CharSequence getTitleText() {
    return getDefaultTitle();
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The order matters here. city must be read and taskCallback built before loadDistricts hands
    // both to DistrictTask, or the task would receive nulls.
    readIntentExtras();
    initViews();
    initTaskCallback();
    loadDistricts();
  }

  @Override
  protected int getContentView() {
    return R.layout.activity_district;
  }

  protected String getDefaultTitle() {
    return "选择地区";
  }

  private void readIntentExtras() {
    String city = getIntent().getStringExtra("city");
    String province = getIntent().getStringExtra("province");
    this.city = city;
    this.province = province;
  }

  private void initViews() {
    districtList = (ListView) findViewById(R.id.district_lv);
    reloadButton = (TextView) findViewById(R.id.reload_btn);
    errorView = (NestedScrollView) findViewById(R.id.error_view);
    titleBar = findViewById(R.id.title_bar);
    titleBar.setVisibility(View.GONE);
  }

  private void initTaskCallback() {
    taskCallback = new TaskListener() {
      @Override
      public void onTaskComplete(TaskListener taskListener, Object object, Exception exception) {
        // The cast assumes the task delivers a DistrictModel or null. The exception argument is
        // not read, so a failure shows up only as a null or unsuccessful model.
        DistrictModel districtModel = (DistrictModel) object;
        vHelper.hideLoading();
        if (districtModel != null && districtModel.isSuccess()) {
          districtList.setVisibility(View.VISIBLE);
          errorView.setVisibility(View.GONE);
          List<DistrictModel.ListBean> list = districtModel.getList();
          // A null list leaves the list view visible with no new adapter. An empty list shows a
          // toast instead of rows.
          if (list != null) {
            if (list.size() == 0) {
              ToastUtils.show(DistrictActivity.this, "好像出问题了，请稍后再试吧～");
            } else {
              showDistricts(list);
            }
          }
        } else {
          districtList.setVisibility(View.GONE);
          errorView.setVisibility(View.VISIBLE);
          // The reload listener is set again on every failure. A tap reloads only when the network
          // is available and does nothing otherwise.
          reloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              if (NetworkUtils.isNetworkAvailable(DistrictActivity.this)) {
                loadDistricts();
              }
            }
          });
        }
      }

      @Override
      public void onTaskStart(TaskListener taskListener) {
        // Loading is shown when the task starts and hidden on completion or cancel.
        vHelper.showLoading();
      }

      @Override
      public void onCancel() {
        vHelper.hideLoading();
      }
    };
  }

  /**
   * Each successful load replaces the previous adapter and item click listener.
   */
  private void showDistricts(final List<DistrictModel.ListBean> districts) {
    DistrictAdapter districtAdapter = new DistrictAdapter(districts);
    districtList.setAdapter(districtAdapter);
    districtList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int viewPosition, long id) {
        Intent intent = new Intent();
        BaseAddress baseAddress = new BaseAddress();
        baseAddress.setProvince(province);
        baseAddress.setCity(city);
        // viewPosition indexes the same list the adapter displays, so tapping row 2 returns the
        // name of districts.get(2).
        baseAddress.setDistrict(districts.get(viewPosition).getName());
        intent.putExtra("region", baseAddress);
        setResult(Activity.RESULT_OK, intent);
        finish();
      }
    });
  }

  private void loadDistricts() {
    new DistrictTask(DistrictActivity.this, taskCallback, city).execute();
  }

  /**
   * This adapter shows the list handed to showDistricts. Item ids are simply the positions.
   */
  class DistrictAdapter extends BaseAdapter {

    List<DistrictModel.ListBean> districts;

    public DistrictAdapter(List<DistrictModel.ListBean> districts) {
      this.districts = districts;
    }

    @Override
    public int getCount() {
      return districts.size();
    }

    @Override
    public Object getItem(int position) {
      return districts.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      DistrictItemHolder districtItemHolder;
      // A row is inflated and its holder stored as the view's tag only when convertView is null.
      // Recycled rows get their holder back from the tag, and only the name text is reset.
      if (convertView == null) {
        districtItemHolder = new DistrictItemHolder();
        convertView = View.inflate(DistrictActivity.this, R.layout.district_item, null);
        districtItemHolder.nameView = (TextView)convertView.findViewById(R.id.district_name);
        convertView.setTag(districtItemHolder);
      } else {
        districtItemHolder = (DistrictItemHolder) convertView.getTag();
      }
      districtItemHolder.nameView.setText(districts.get(position).getName());
      return convertView;
    }
  }


  static class DistrictItemHolder {
    TextView nameView;
  }
}
