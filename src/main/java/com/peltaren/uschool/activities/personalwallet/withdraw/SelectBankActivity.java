/*
 * Shows a fixed list of banks, highlights the one named in the CardInfo passed in, and returns the
 * tapped bank's name to the caller. start launches the screen for a result with request code
 * 10000. When the result is RESULT_OK, the caller reads "bank_name" from the result intent.
 * Leaving with back sets no result here, so no bank name is returned.
 */
package com.peltaren.uschool.activities.personalwallet.withdraw;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltaren.uschool.R;
import com.peltaren.uschool.basemodule.BaseAdaptActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectBankActivity extends BaseAdaptActivity {

    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    private SelectBankAdapter bankAdapter;
    /**
     * Name to highlight. It keeps its initial value when no CardInfo or no bank name was passed.
     */
    private String selectedBankName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. Binding comes first because setupLayoutManager and setupAdapter use
        // recyclerView, and readCardInfo must run before markSelectedBank because it fills
        // selectedBankName.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        readCardInfo();
        List<BankModel> bankList = buildBankList();
        markSelectedBank(bankList);
        setupLayoutManager();
        setupAdapter(bankList);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_select_bank;
    }

    @Override
    protected boolean showStandardToolBar() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "选择银行";
    }

    /**
     * The CardInfo travels as a Parcelable extra under "card_info". The caller's onActivityResult
     * must match request code 10000 to pick up the chosen bank.
     */
    public static void start(BaseAdaptActivity activity, CardInfo cardInfo) {
        Intent intent = new Intent(activity, SelectBankActivity.class);
        intent.putExtra("card_info", cardInfo);
        activity.startActivityForResult(intent, 10000);
    }

    private void readCardInfo() {
        // A missing extra yields null and leaves selectedBankName unchanged.
        CardInfo cardInfo = getIntent().getParcelableExtra("card_info");
        if (cardInfo == null) {
            return;
        }
        if (cardInfo.getBankName() != null) {
            selectedBankName = cardInfo.getBankName();
        }
    }

    private void markSelectedBank(List<BankModel> bankList) {
        if (selectedBankName == null) {
            return;
        }
        // The match is exact String equality, so the bank name on the card must be spelled exactly
        // as in buildBankList; a near match is not highlighted. The list has no repeated names, so
        // at most one entry is marked.
        for (BankModel model : bankList) {
            if (model.getBankName().equals(selectedBankName)) {
                model.setPreSelected(true);
            }
        }
    }

    /**
     * bankList is final so the listener can index into it. It is the same list given to the
     * adapter, so a click position maps to the row that was shown.
     */
    private void setupAdapter(final List<BankModel> bankList) {
        bankAdapter = new SelectBankAdapter(this, bankList);
        bankAdapter.setOnItemClickListener(new SelectBankAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, int id) {
                // Example: tapping the third row gives position 2, so the result carries the third
                // name added in buildBankList.
                BankModel model = bankList.get(position);
                Intent resultIntent = new Intent();
                resultIntent.putExtra("bank_name", bankList.get(position).getBankName());
                // setResult must come before finish so the caller receives RESULT_OK with the bank
                // name.
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        });
        recyclerView.setAdapter(bankAdapter);
    }

    private void setupLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Vertical is also LinearLayoutManager's default orientation; here it is set explicitly.
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    private List<BankModel> buildBankList() {
        // Fifteen entries in display order, each pairing a drawable with the name that is both
        // shown and returned. Changing a name changes what the caller receives and what a passed
        // CardInfo must match to be highlighted.
        List<BankModel> bankList = new ArrayList<>();
        BankModel bankModel = new BankModel();
        bankModel.setBankImageId(R.drawable.zhongguogongshang_bank);
        bankModel.setBankName("中国工商银行");
        bankList.add(bankModel);

        bankModel = new BankModel();
        bankModel.setBankImageId(R.drawable.china_bank);
        bankModel.setBankName("中国银行");
        bankList.add(bankModel);

        bankModel = new BankModel();
        bankModel.setBankImageId(R.drawable.jiaotong_bank);
        bankModel.setBankName("交通银行");
        bankList.add(bankModel);

        bankModel = new BankModel();
        bankModel.setBankImageId(R.drawable.pingan_bank);
        bankModel.setBankName("平安银行");
        bankList.add(bankModel);

        bankModel = new BankModel();
        bankModel.setBankImageId(R.drawable.minsheng_bank);
        bankModel.setBankName("民生银行");
        bankList.add(bankModel);

        bankModel = new BankModel();
        bankModel.setBankImageId(R.drawable.huaxia_bank);
        bankModel.setBankName("华夏银行");
        bankList.add(bankModel);

        bankModel = new BankModel();
        bankModel.setBankImageId(R.drawable.zhongguonongye_bank);
        bankModel.setBankName("中国农业银行");
        bankList.add(bankModel);

        bankModel = new BankModel();
        bankModel.setBankImageId(R.drawable.zhongguodeposit_bank);
        bankModel.setBankName("中国邮政储蓄银行");
        bankList.add(bankModel);

        bankModel = new BankModel();
        bankModel.setBankImageId(R.drawable.xingye_bank);
        bankModel.setBankName("兴业银行");
        bankList.add(bankModel);

        bankModel = new BankModel();
        bankModel.setBankImageId(R.drawable.zhongguojianshe_bank);
        bankModel.setBankName("中国建设银行");
        bankList.add(bankModel);

        bankModel = new BankModel();
        bankModel.setBankImageId(R.drawable.zhongxin_bank);
        bankModel.setBankName("中信银行");
        bankList.add(bankModel);

        bankModel = new BankModel();
        bankModel.setBankImageId(R.drawable.zhaoshang_bank);
        bankModel.setBankName("招商银行");
        bankList.add(bankModel);

        bankModel = new BankModel();
        bankModel.setBankImageId(R.drawable.zhongguoguangda_bank);
        bankModel.setBankName("中国光大银行");
        bankList.add(bankModel);

        bankModel = new BankModel();
        bankModel.setBankImageId(R.drawable.shanghaipudongfazhan_bank);
        bankModel.setBankName("上海浦东发展银行");
        bankList.add(bankModel);

        bankModel = new BankModel();
        bankModel.setBankImageId(R.drawable.zhongguoguangfa_bank);
        bankModel.setBankName("中国广发银行");
        bankList.add(bankModel);
        return bankList;
    }
}
