/*
 * Second registration step. It edits a company's name, address and license number together with a
 * time zone and an account type. It works either for a new company, where there is no companyId
 * extra and companyId stays 0, or for an existing company whose detail is loaded by id. In edit
 * mode the loaded detail fills the form, and its audit message marks the fields that were
 * rejected. onRightClick runs the validator; on success the form becomes a RegisterAccountBean,
 * rejected fields left unchanged block submission, and doCheckCompany asks the server to check the
 * data before step two opens. The time zone and account type come back from their picker screens
 * through onActivityResult.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonutil.apputil.ActivityManager;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.RegisterAccountBean;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.help.AccountHelper;
import com.draradex.solarmanpro.http.api.CommonSubscriber;
import com.draradex.solarmanpro.http.api.ServiceImpl.CompanyServiceImpl;
import com.draradex.solarmanpro.http.api.retBean.BaseRetBean;
import com.draradex.solarmanpro.http.api.retBean.GetCompanyDetailRetBean;
import com.draradex.solarmanpro.util.AbsValidationListener;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.widget.SubToolbar;
import com.draradex.trannergypro.R;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Order;

import java.util.List;

/**
 * 完善信息页面
 * 在注册流程的活动
 */
public class RegisterConfirmInfoStepOneActivity extends AbstractActivity {

    @BindView(R.id.etCompanyName)
    @NotEmpty(messageResId = R.string.registerconfirminfosteponeactivity_1, sequence = 1)
    @Length(max = 45, messageResId = R.string.registerconfirminfosteponeactivity_2, sequence = 2)
    @Order(1)
    SubEditText etCompanyName;

    @BindView(R.id.etCompanyAddr)
    @NotEmpty(messageResId = R.string.registerconfirminfosteponeactivity_3, sequence = 1)
    @Length(max = 255, messageResId = R.string.registerconfirminfosteponeactivity_4, sequence = 2)
    @Order(2)
    SubEditText etCompanyAddr;

    @BindView(R.id.etLicense)
    @NotEmpty(messageResId = R.string.registerconfirminfosteponeactivity_5, sequence = 1)
    @Length(max = 45, messageResId = R.string.registerconfirminfosteponeactivity_6, sequence = 2)
    @Order(3)
    SubEditText etLicense;

    @BindView(R.id.tvTimezone)
    SubTextView tvTimezone;

    @BindView(R.id.tvAccountType)
    SubTextView tvAccountType;

    @BindView(R.id.toolbar)
    SubToolbar toolbar;

    @BindView(R.id.subTextView2)
    SubTextView subTextView2;

    @BindView(R.id.lyNameError)
    LinearLayout lyNameError;

    @BindView(R.id.tvNameError)
    SubTextView tvNameError;

    @BindView(R.id.lyAddrError)
    LinearLayout lyAddrError;

    @BindView(R.id.tvAddrError)
    SubTextView tvAddrError;
    @BindView(R.id.lyLicenseError)
    LinearLayout lyLicenseError;

    @BindView(R.id.tvLicenseError)
    SubTextView tvLicenseError;

    private Validator mValidator;

    @BindView(R.id.lyTimezone)
    LinearLayout lyTimezone;
    @BindView(R.id.lyType)
    LinearLayout lyType;

    /**
     * Default time-zone id for a new company, kept until the loaded detail or the picker replaces
     * it.
     */
    private int timezoneId = 74;

    /**
     * A new company starts as INSTALL; the loaded detail or the type picker overwrites this value.
     */
    private Type.AccountType accountType = Type.AccountType.INSTALL;

    //标识当前证照号码是否异常，是的话，判断其他项是否有改动，如果没有改动，则直接重新审核
    private boolean isLicenseError = false;

    /**
     * 0 means a new company. Any other value means editing the company with that id, read from the
     * "companyId" extra.
     */
    private long companyId = 0l;

    /**
     * Detail of the edited company. It stays null for a new company and until the request returns,
     * and without it neither the unchanged-field checks nor the license URL apply.
     */
    private GetCompanyDetailRetBean ret;

    /**
     * No companyId extra is passed, so the screen opens in new-company mode.
     */
    public static void startFrom(Activity ctx) {
        Class clz =RegisterConfirmInfoStepOneActivity.class;
        Bundle bundle = new Bundle();
        AppUtil.startActivity_(ctx, clz, bundle);
    }

    /**
     * Passing 0 behaves like the overload without an id, because onCreate treats 0 as a new
     * company.
     */
    public static void startFrom(Activity ctx, long companyId) {
        Bundle bundle = new Bundle();
        bundle.putLong("companyId", companyId);
        AppUtil.startActivity_(ctx, RegisterConfirmInfoStepOneActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getStackManager().pushActivity(this);
        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            // companyId has to be read before the branch below, which chooses between default
            // labels and loading the detail.
            companyId = bundle.getLong("companyId", 0);
        }
        setContentView(R.layout.register_confirm_info_step_one_activity);
        ButterKnife.bind(this);

        // For a new company, shows the default time-zone text and the label for the default
        // account type. Otherwise these fields are filled when the detail arrives.
        if(companyId == 0){
            tvTimezone.setText(getString(R.string.registerconfirminfostepone_1));
            tvAccountType.setText(AccountHelper.accountTypeToStr(mAppContext, accountType));
        }else{
            doGetCompanyInfo();
        }

        mValidator = new Validator(this);
        mValidator.setValidationMode(Validator.Mode.IMMEDIATE);
        mValidator.setValidationListener(new AbsValidationListener() {
            @Override
            public void onValidationSucceeded() {
                // The bean takes the trimmed texts, the current type and time-zone id, and the
                // displayed time-zone text.
                RegisterAccountBean b = new RegisterAccountBean(etCompanyName.getText().toString().trim(), etCompanyAddr.getText().toString().trim(),
                        etLicense.getText().toString().trim(), accountType, timezoneId, tvTimezone.getText().toString().trim());
                if(companyId != 0){
                    b.setEdit(true);
                }
                if(ret != null){
                    // The license URL is the detail's path with the stored license appended, e.g.
                    // path "p/" and license "a.jpg" give "p/a.jpg".
                    b.setLicenseUrl(ret.getPath()+ret.getBCompany().getLicense());
                }
                b.setCompanyId(companyId);
                b.setLicenseError(isLicenseError);
                // In edit mode, each field flagged in the audit message is checked against the
                // stored value, in the order name, address, license. The first flagged field left
                // unchanged shows its marker and returns before any server check. Example: with
                // audit "1,3", a new name but the same license number shows the license error and
                // stops. Flagged fields that were changed have their markers cleared.
                if(b.isEdit()){
                    if(ret != null && ret.getBCompany() != null){
                        String auditMes = ret.getBCompany().getAuditMessage();
                        if(!TextUtils.isEmpty(auditMes)){
                            if(auditMes.contains("1")){//公司名称非正常
                                if(b.getCompanyName().equals(ret.getBCompany().getName())){//公司名称相同
                                    tvNameError.setText(getResources().getString(R.string.register_confirm_info_step_one_activity_23));
                                    lyNameError.setVisibility(View.VISIBLE);
                                    etCompanyName.setSelected(true);
                                    return;
                                }else{
                                    lyNameError.setVisibility(View.GONE);
                                    etCompanyName.setSelected(false);
                                }
                            }
                            if(auditMes.contains("2")){//地址非正常
                                if(b.getCompanyAddr().equals(ret.getBCompany().getAddress())){//地址相同
                                    tvAddrError.setText(getResources().getString(R.string.register_confirm_info_step_one_activity_24));
                                    lyAddrError.setVisibility(View.VISIBLE);
                                    etCompanyAddr.setSelected(true);
                                    return;
                                }else{
                                    lyAddrError.setVisibility(View.GONE);
                                    etCompanyAddr.setSelected(false);
                                }
                            }
                            if(auditMes.contains("3")){//证照非正常
                                if(b.getLicenseNum().equals(ret.getBCompany().getRegNo())){//证照相同
                                    tvLicenseError.setText(getResources().getString(R.string.register_confirm_info_step_one_activity_25));
                                    lyLicenseError.setVisibility(View.VISIBLE);
                                    etLicense.setSelected(true);
                                    return;
                                }else{
                                    lyLicenseError.setVisibility(View.GONE);
                                    etLicense.setSelected(false);
                                }
                            }
                        }
                    }
                }else{
                    // For a new company there are no audit flags, so all markers are cleared.
                    lyNameError.setVisibility(View.GONE);
                    lyAddrError.setVisibility(View.GONE);
                    lyLicenseError.setVisibility(View.GONE);
                    etCompanyName.setSelected(false);
                    etCompanyAddr.setSelected(false);
                    etLicense.setSelected(false);
                }
                // Reached only when no flagged field was left unchanged.
                doCheckCompany(b);
            }

            @Override
            public void onValidationFailed(List<ValidationError> errors) {
                super.onValidationFailed(errors);
            }
        });

    }

    private void doGetCompanyInfo() {
        // Loads the company detail for edit mode and fills the form from it when it returns.
        new CompanyServiceImpl(this).doDetail(companyId).subscribe(new CommonSubscriber<GetCompanyDetailRetBean>(mPActivity) {
            @Override
            protected void onRightReturn(GetCompanyDetailRetBean baseRetBean) {
                ret = baseRetBean;
                etCompanyName.setText(baseRetBean.getBCompany().getName());
                etCompanyAddr.setText(baseRetBean.getBCompany().getAddress());
                etLicense.setText(baseRetBean.getBCompany().getRegNo());
                accountType = AccountHelper.parseAccountType(baseRetBean.getBCompany().getType());
                tvAccountType.setText(AccountHelper.accountTypeToStr(mAppContext, accountType));
                timezoneId = baseRetBean.getBCompany().getTimezoneId();
                int lan = AppUtil.getLanInt(mAppContext);
                // The Chinese or English time-zone name is chosen by the language int; only the
                // value 1 selects getTimezoneDisplayName.
                if (lan==1) {
                    tvTimezone.setText(baseRetBean.getTimezoneDisplayName());
                } else {
                    tvTimezone.setText(baseRetBean.getTimezoneDisplayNameEn());
                }

                // The audit message is searched for digits with a substring test, so "1,2" flags
                // both name and address with their markers.
                String auditMes = baseRetBean.getBCompany().getAuditMessage();
                if(!TextUtils.isEmpty(auditMes)){
                    // Stays true only if none of "1", "2" or "3" is present.
                    boolean isJustLicenseError = true;
                    if(auditMes.contains("1")){//公司名称非正常
                        isJustLicenseError = false;
                        tvNameError.setText(getResources().getString(R.string.register_confirm_info_step_one_activity_20));
                        lyNameError.setVisibility(View.VISIBLE);
                        etCompanyName.setSelected(true);
                    }
                    if(auditMes.contains("2")){//地址非正常
                        isJustLicenseError = false;
                        tvAddrError.setText(getResources().getString(R.string.register_confirm_info_step_one_activity_21));
                        lyAddrError.setVisibility(View.VISIBLE);
                        etCompanyAddr.setSelected(true);
                    }
                    if(auditMes.contains("3")){//证照非正常
                        isJustLicenseError = false;
                        tvLicenseError.setText(getResources().getString(R.string.register_confirm_info_step_one_activity_22));
                        lyLicenseError.setVisibility(View.VISIBLE);
                        etLicense.setSelected(true);
                    }
                    if(auditMes.contains("4")){//证照非正常
                        isLicenseError = true;
                        // When "4" is the only flag among these digits, onRightClick validates and
                        // submits the loaded values at once, without any user input.
                        if(isJustLicenseError){//这种情况，只是证照出错，检测用户是否修改了，如果没有修改，直接跳到重新审核界面
                            onRightClick();
                        }
                    }
                }
            }
        });
    }


    /**
     * A null bean is ignored. Otherwise all markers are cleared and the server check is sent. On
     * success step two opens with the bean, while codes 604, 605 and 606 mark the name, address
     * and license; any other code gets only the parent's error handling.
     */
    private void doCheckCompany(final RegisterAccountBean registerAccountBean) {
        if(registerAccountBean != null){
            lyNameError.setVisibility(View.GONE);
            lyAddrError.setVisibility(View.GONE);
            lyLicenseError.setVisibility(View.GONE);
            etCompanyName.setSelected(false);
            etCompanyAddr.setSelected(false);
            etLicense.setSelected(false);
            // The id is sent as text and as "" for a new company, e.g. 0 gives "" and 57 gives
            // "57". Null fields are sent as "".
            new CompanyServiceImpl(this).doCheck(companyId <=0?"":companyId+"",
                    registerAccountBean.getCompanyName() == null ? "" : registerAccountBean.getCompanyName(),
                    registerAccountBean.getLicenseNum() == null ? "" : registerAccountBean.getLicenseNum(),
                    registerAccountBean.getCompanyAddr() == null ? "" : registerAccountBean.getCompanyAddr()).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity) {
                @Override
                protected void onRightReturn(BaseRetBean baseRetBean) {
                    RegisterConfirmInfoStepTwoActivity.startFrom(mPActivity, registerAccountBean);
                }

                @Override
                protected void onErrorReturn(BaseRetBean baseRetBean) {
                    super.onErrorReturn(baseRetBean);
                    if(baseRetBean != null){
                        // The textual result is turned into an int by StringUtil before the code
                        // switch.
                        int code = StringUtil.getIntValue(baseRetBean.getResult());
                        switch (code){
                            case 604:
                                tvNameError.setText(getResources().getString(R.string.register_confirm_info_step_one_activity_17));
                                lyNameError.setVisibility(View.VISIBLE);
                                etCompanyName.setSelected(true);
                                break;
                            case 605:
                                tvAddrError.setText(getResources().getString(R.string.register_confirm_info_step_one_activity_18));
                                lyAddrError.setVisibility(View.VISIBLE);
                                etCompanyAddr.setSelected(true);
                                break;
                            case 606:
                                tvLicenseError.setText(getResources().getString(R.string.register_confirm_info_step_one_activity_19));
                                lyLicenseError.setVisibility(View.VISIBLE);
                                etLicense.setSelected(true);
                                break;
                            default:
                                break;
                        }
                    }
                }
            });
        }
    }

    /**
     * Opens the time-zone or account-type picker and passes it the current value; the choice comes
     * back in onActivityResult.
     */
    @OnClick({R.id.lyTimezone, R.id.lyType})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lyTimezone:
                TimeZoneActivity.startFrom(this, timezoneId);
                break;
            case R.id.lyType:
                RegisterAccountTypesActivity.startFrom(this, accountType);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled picker leaves the current values unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 2 carries the time-zone id and its display text under "ret".
                case 2://timezone
                    // If the "timezoneId" extra is missing, the id becomes -1.
                    timezoneId = data.getIntExtra("timezoneId", -1);
                    String timezonestr = data.getStringExtra("ret");
                    tvTimezone.setText(timezonestr);
                    break;
                // Request code 23 carries the chosen account type as a Serializable extra.
                case 23://账号类型
                    accountType = (Type.AccountType) data.getExtras().getSerializable("accountType");
                    tvAccountType.setText(AccountHelper.accountTypeToStr(mAppContext, accountType));
                    break;
            }
        }
    }

    @Override
    public void onBackKey() {
        // The result is set to RESULT_CANCELED before the parent handles the back key.
        setResult(RESULT_CANCELED);
        super.onBackKey();
    }

    @Override
    public void onRightClick() {
        super.onRightClick();
        // Submission starts here; the validator's success callback carries out the rest of the
        // flow.
        mValidator.validate();
    }
}
