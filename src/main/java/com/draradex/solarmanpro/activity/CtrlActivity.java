/*
 * Runs a local-control screen that first joins the phone to a logger's open Wi-Fi access point,
 * then sends Modbus read and write commands picked on a command board to a TCP endpoint and shows
 * each outcome. onCreate reads the inverter and logger serials, builds two command sets and calls
 * checkWifi, which either reveals the board at once or runs connectLogger; the show* methods
 * switch the same panels between connecting, failed, sending and log states. onCommandClicked
 * remembers the chosen command and, for a parameterised write, opens an editor whose result
 * onActivityResult writes into the frame; onCommandSendClicked then logs the send in the list and
 * subscribes to the matching CtrlService call, whose callbacks set the result and value and call
 * showSendResult. The last command, date and result persist in shared preferences and
 * showCommandLog restores them.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.basecomponent.activity.AbstractActivity;
import com.draradex.rxnetaction.wifi.RxWifi;
import com.draradex.rxnetaction.wifi.WiFiSecureType;
import com.draradex.rxnetaction.wifi.exception.WiFiConnectingException;
import com.draradex.solarmanpro.base.AbsLvItemView;
import com.draradex.solarmanpro.base.AbsMultiTypeLvAdapter;
import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.bean.localctrl.SendEntity;
import com.draradex.solarmanpro.bean.localctrl.frame.modbus.ReadHoldingRegisterFrame;
import com.draradex.solarmanpro.bean.localctrl.frame.modbus.WriteMultiRegisterFrame;
import com.draradex.solarmanpro.bean.localctrl.frame.modbus.WriteRegisterSingleParamFrame;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.exception.CtrlFailedAfterAllAddrException;
import com.draradex.solarmanpro.rxjava.transformer.ConfigTransformer;
import com.draradex.solarmanpro.socket.api.netty.reqbean.ModbusReqBean;
import com.draradex.solarmanpro.socket.api.netty.retbean.BaseRetBean;
import com.draradex.solarmanpro.socket.api.netty.retbean.GetModbusRetBean;
import com.draradex.solarmanpro.socket.api.netty.retbean.ReadVRetBean;
import com.draradex.solarmanpro.socket.api.netty.retbean.SelfCommandRetBean;
import com.draradex.solarmanpro.socket.control.CtrlService;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.SharedPrefUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.commandboard.Command;
import com.draradex.solarmanpro.widget.commandboard.CommandBean;
import com.draradex.solarmanpro.widget.commandboard.CommandBoardLayout;
import com.draradex.solarmanpro.widget.commandboard.CommandType;
import com.draradex.trannergypro.R;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Registered as the board listener in initKeyboard, so selection, send, cancel and tab clicks on
 * the command board all come back to this activity.
 */
public class CtrlActivity extends AbstractActivity implements CommandBoardLayout.OnBoardListener {
    @BindView(R.id.lyWifiAdmin)
    ViewGroup lyWifiAdmin;
    @BindView(R.id.tvSearchingLogger)
    TextView tvSearchingLogger;
    @BindView(R.id.lyFailedConnectLogger)
    ViewGroup lyFailedConnectLogger;
    @BindView(R.id.keyboardLayout)
    CommandBoardLayout keyboardLayout;

    @BindView(R.id.tvSn)
    TextView tvSn;

    @BindView(R.id.lv)
    PullToRefreshListView lv;
    /**
     * Holds the list rows; it starts with an empty list in onCreate and gains one SendEntity per
     * send.
     */
    private Adapter adapter;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.lyCommand)
    ViewGroup lyCommand;
    @BindView(R.id.tvSendingTip)
    TextView tvSendingTip;

    @BindView(R.id.lyLog)
    ViewGroup lyLog;
    @BindView(R.id.tvCommand)
    TextView tvCommand;
    @BindView(R.id.tvDate)
    TextView tvDate;
    @BindView(R.id.tvResult)
    TextView tvResult;


    /**
     * Used both to join the logger access point and to read the current SSID in checkWifi and
     * onActivityResult.
     */
    private RxWifi rxWifi;

    private String inverterName;
    private String inverterSn;
    /**
     * Taken from the launch extras, but onActivityResult can replace it with the serial parsed
     * from the joined SSID; every ModbusReqBean carries it.
     */
    private String loggerSn;
    /**
     * Read from the "logger.ip" system property with a built-in default; as an instance field it
     * is evaluated once per activity instance.
     */
    private final String DEVICE_IP = System.getProperty("logger.ip", "10.10.100.254");
    /**
     * Integer.getInteger returns the default when the property is absent or does not parse as an
     * integer.
     */
    private final int DEVICE_PORT = Integer.getInteger("logger.tcp.port", 8899);
    /**
     * Passed as the upper bound of the integer write frame in initKeyboard, with 1 as the lower
     * bound.
     */
    private final int MODBUS_ADD_MAX = 32;
    /**
     * SSID text that checkWifi and connectLogger look for; onCreate sets it from the serial, and
     * onActivityResult may replace it with the full current SSID, quotes included, which still
     * matches itself under contains.
     */
    private String loggerAp = null;

    private CtrlService ctrlService;

    /**
     * Points at the latest send only; it is overwritten on each send, and onCancelClicked can only
     * unsubscribe this one.
     */
    private Subscription subscription;

    /**
     * Shown on the board at start and on the runtime tab; filled in initKeyboard.
     */
    private ArrayList<CommandBean> runtimeModels = new ArrayList<>();
    /**
     * Shown when the protected tab is clicked; filled in initKeyboard.
     */
    private ArrayList<CommandBean> protectedModels = new ArrayList<>();
    /**
     * Set by onCommandClicked; onActivityResult casts its frame and writes the edited value into
     * it, so it must be set before an editor result arrives.
     */
    private CommandBean curCommandBean;


    /**
     * Packs the three values under the same keys that onCreate reads back, so the keys must stay
     * in step.
     */
    public static void startFrom(Activity ctx, String inverterName, String inverterSn, String loggerSn) {
        Bundle bundle = new Bundle();
        bundle.putString("inverterName", inverterName);
        bundle.putString("inverterSn", inverterSn);
        bundle.putString("loggerSn", loggerSn);
        AppUtil.startActivity_(ctx, CtrlActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        // Expects the extras packed by startFrom.
        Bundle bundle = getIntent().getExtras();
        inverterName = bundle.getString("inverterName");
        inverterSn = bundle.getString("inverterSn");
        loggerSn = bundle.getString("loggerSn");

        // The layout must be set and bound before initKeyboard, the adapter setup and checkWifi
        // touch the bound views.
        setContentView(R.layout.ctrl_activity);
        ButterKnife.bind(this);

        rxWifi = new RxWifi(this);
        ctrlService = new CtrlService(this);

        // For example, loggerSn "123" gives "AP_123"; the SSID checks use contains, so a quoted
        // SSID such as "\"AP_123\"" still matches.
        loggerAp = "AP_" + loggerSn;
        // A null or empty inverter name falls back to a string resource.
        tvName.setText(TextUtils.isEmpty(inverterName)?mAppContext.getResources().getString(R.string.ctrlactivity_1):inverterName);
        tvSn.setText(inverterSn);

        initKeyboard();

        adapter = new Adapter(this);
        adapter.setDatas(new ArrayList<AdapterMultiTypeDataBean>());
        lv.setAdapter(adapter);
        // Touching the list closes the board's bottom popup; returning false leaves the event to
        // the list so scrolling still works.
        lv.getRefreshableView().setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardLayout.hideBottomPop();
                return false;
            }
        });

        // Runs last because it changes the visibility of the views set up above.
        checkWifi();
    }

    @OnClick(R.id.ba)
    void onBack() {
        onBackKey();
    }

    @OnClick(R.id.tvManual)
    void onManual() {
        // Opens the system Wi-Fi settings with request code 15; on return onActivityResult rereads
        // the SSID and calls checkWifi again.
        startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), 15);
    }

    @OnClick(R.id.tvRetry)
    void onRetry() {
        // Retries the whole join flow from the connecting view.
        connectLogger();
    }

    /**
     * A null WifiInfo counts as not joined and starts a join; if the SSID already contains
     * loggerAp, the board and last log appear without any connect attempt.
     */
    private void checkWifi() {
        if ((rxWifi.getCurrentWifiInfo() != null) && (rxWifi.getCurrentWifiInfo().getSSID().contains(loggerAp))) {
            keyboardLayout.setVisibility(View.VISIBLE);
            showCommandLog();
        } else {
            connectLogger();
        }
    }

    private void connectLogger() {
        // The connecting view is shown before the join starts and stays until a callback changes
        // it.
        showWifiConnecting();

        // Joins the open access point with no password; the common and retry transformers are
        // composed in order, and bindUntilEvent ends the stream at DESTROY so no callback runs on
        // a destroyed activity.
        rxWifi.observeConnectToWiFi(loggerAp, null, false, WiFiSecureType.OPEN, 10)
                .compose(ConfigTransformer.configCommonTrans())
                .compose(ConfigTransformer.configRetryTransformer(3, -1))

                .compose(this.<WifiInfo>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Action1<WifiInfo>() {
                    @Override
                    public void call(WifiInfo ret) {
                        // The joined network can still differ from loggerAp; then only a dialog
                        // appears and the screen keeps the connecting view set in
                        // showWifiConnecting.
                        if (ret.getSSID().contains(loggerAp)) {
                            keyboardLayout.setVisibility(View.VISIBLE);
                            showCommandLog();
                        } else {
                            CustomAlertDialog.showConnectWiFiManuallyDialog(mPActivity, String.format(mAppContext.getResources().getString(R.string.ctrlactivity_2), loggerAp), new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Every error shows the failed view with retry. Only timeout and connecting
                        // failures also show a dialog.
                        showWifiFailed();
                        if (throwable instanceof TimeoutException || throwable instanceof WiFiConnectingException) {
                            CustomAlertDialog.showConnectWiFiManuallyDialog(mPActivity, String.format(mAppContext.getResources().getString(R.string.ctrlactivity_3), loggerAp), new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    }
                });
    }

    /**
     * On first use the stored values are absent, so the three log fields show empty strings.
     */
    private void showCommandLog() {
        lyWifiAdmin.setVisibility(View.GONE);
        lyCommand.setVisibility(View.VISIBLE);
        lyLog.setVisibility(View.VISIBLE);
        tvSendingTip.setVisibility(View.GONE);

        String lastcommand = SharedPrefUtil.getString(mAppContext, SharedPreKey.LAST_COMMAND, "");
        String lastDate = SharedPrefUtil.getString(mAppContext, SharedPreKey.LAST_DATE, "");
        String lastResult = SharedPrefUtil.getString(mAppContext, SharedPreKey.LAST_RESULT, "");

        tvCommand.setText(lastcommand);
        tvDate.setText(lastDate);
        tvResult.setText(lastResult);
    }

    /**
     * Differs from showWifiFailed only in showing the searching text instead of the failed panel;
     * neither touches lyCommand.
     */
    private void showWifiConnecting() {
        keyboardLayout.setVisibility(View.GONE);
        lyWifiAdmin.setVisibility(View.VISIBLE);
        tvSearchingLogger.setVisibility(View.VISIBLE);
        lyFailedConnectLogger.setVisibility(View.GONE);
        lyLog.setVisibility(View.GONE);
    }

    private void showWifiFailed() {
        keyboardLayout.setVisibility(View.GONE);
        lyWifiAdmin.setVisibility(View.VISIBLE);
        tvSearchingLogger.setVisibility(View.GONE);
        lyFailedConnectLogger.setVisibility(View.VISIBLE);
        lyLog.setVisibility(View.GONE);
    }

    /**
     * Hides the log and shows the sending tip; the board's own visibility is left as it is.
     */
    private void showSendingCommand() {
        lyWifiAdmin.setVisibility(View.GONE);
        lyCommand.setVisibility(View.VISIBLE);
        lyLog.setVisibility(View.GONE);
        tvSendingTip.setVisibility(View.VISIBLE);
    }

    /**
     * Result 1 clears the warning icon and any other value shows it; the texts as displayed,
     * including the result prefix, are then saved so showCommandLog can restore them later.
     */
    private void showSendResult(CommandBean commandBean) {
        lyWifiAdmin.setVisibility(View.GONE);
        lyCommand.setVisibility(View.VISIBLE);
        lyLog.setVisibility(View.VISIBLE);
        tvSendingTip.setVisibility(View.GONE);

        tvCommand.setText(commandBean.getFrame().toFullDesc());
        tvResult.setText(mAppContext.getResources().getString(R.string.ctrlactivity_4) + commandBean.getRetValue());
        if (commandBean.getResult() == 1) {
            tvResult.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        } else {
            tvResult.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.drawable.ic_station_status_warning), null);
        }
        // Minute precision, so two sends in the same minute show the same date.
        tvDate.setText(DateTimeUtil.getDateTimeFromTimeInMillis(commandBean.getSendTime(), "yyyy-MM-dd HH:mm"));

        SharedPrefUtil.putString(mAppContext, SharedPreKey.LAST_COMMAND, tvCommand.getText().toString());
        SharedPrefUtil.putString(mAppContext, SharedPreKey.LAST_DATE, tvDate.getText().toString());
        SharedPrefUtil.putString(mAppContext, SharedPreKey.LAST_RESULT, tvResult.getText().toString());
    }

    /**
     * Builds four frames that all use Modbus address 1; the integer write is bounded 1 to
     * MODBUS_ADD_MAX and the float write 40 to 63, and onCommandClicked later reads these bounds
     * to hand them to the editor.
     */
    private void initKeyboard() {
        ReadHoldingRegisterFrame readModbus = new ReadHoldingRegisterFrame((byte) 1, (short) 0X0b, (short) 1,mAppContext.getResources().getString(R.string.ctrlactivity_5));
        WriteRegisterSingleParamFrame<Integer> setModbus = new WriteRegisterSingleParamFrame<Integer>((byte) 1, (short) 0X0b,mAppContext.getResources().getString(R.string.ctrlactivity_6),1, MODBUS_ADD_MAX, Integer.class);
        ReadHoldingRegisterFrame readU = new ReadHoldingRegisterFrame((byte) 1, (short) 101, (short) 1, mAppContext.getResources().getString(R.string.ctrlactivity_7));
        WriteRegisterSingleParamFrame<Float> setU = new WriteRegisterSingleParamFrame<Float>((byte) 1, (short) 101, 1, mAppContext.getResources().getString(R.string.ctrlactivity_8), 40f, 63f, Float.class);

        runtimeModels.add(new CommandBean(CommandType.MODBUS_READ, readModbus, Command.READ_MODBUS));
        runtimeModels.add(new CommandBean(CommandType.MODBUS_SET_WITH_PARAM, setModbus, Command.SET_MODBUS));

        protectedModels.add(new CommandBean(CommandType.MODBUS_READ, readU, Command.READ_V));
        protectedModels.add(new CommandBean(CommandType.MODBUS_SET_WITH_PARAM, setU, Command.SET_V));

        // The board opens on the runtime set.
        keyboardLayout.showMedias(runtimeModels);
        keyboardLayout.setOnBoardListener(this);
    }

    @Override
    public void onCommandSendClicked(final CommandBean command) {
        // A null command is ignored with no UI change.
        if (command == null) {
            return;
        }

        showSendingCommand();

        // Resets the timeout count and stamps the send time before the copy below, so the log row
        // and the later result share the same time.
        command.setTimeoutNum(0);
        command.setSendTime(System.currentTimeMillis());
        // The log row gets its own CommandBean with the same type, frame object and command, so
        // the result set on command later does not change the row's bean.
        CommandBean sentCommand = new CommandBean(command.getCommandType(), command.getFrame(), command.getCommand());
        sentCommand.setSendTime(command.getSendTime());
        // The param is captured now as text; for a parameterised write it was set in
        // onActivityResult.
        adapter.getDatas().add(new SendEntity(sentCommand, command.getParam()));
        adapter.notifyDataSetChanged();

        // The frame's Modbus address is forced to 1 before every send.
        command.getFrame().setModbusAddr((byte) 1);

        // Every case below follows one pattern: success sets result 1 and a value, failure sets
        // result -1 with one message for CtrlFailedAfterAllAddrException and another for any other
        // error, then each path calls showSendResult.
        switch (command.getCommand()) {
            case READ_MODBUS:
                subscription = ctrlService.readModbus(new ModbusReqBean(DEVICE_IP, DEVICE_PORT, command, loggerSn))
                        .subscribe(new Action1<GetModbusRetBean>() {
                            @Override
                            public void call(GetModbusRetBean response) {
                                command.setResult(1);
                                // The register value from the response is turned into text by
                                // string concatenation.
                                command.setRetValue("" + response.getModbus());
                                showSendResult(command);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (throwable instanceof CtrlFailedAfterAllAddrException) {
                                    command.setResult(-1);
                                    command.setRetValue(mAppContext.getResources().getString(R.string.ctrlactivity_9));
                                    showSendResult(command);
                                } else {
                                    command.setResult(-1);
                                    command.setRetValue(mAppContext.getResources().getString(R.string.ctrlactivity_10));
                                    showSendResult(command);
                                }
                            }
                        });
                break;

            case SET_MODBUS:
                // A write reports only success or failure, so the value shown on success is a
                // fixed string.
                subscription = ctrlService.setModbus(new ModbusReqBean(DEVICE_IP, DEVICE_PORT, command, loggerSn))
                        .subscribe(new Action1<BaseRetBean>() {
                            @Override
                            public void call(BaseRetBean response) {
                                command.setResult(1);
                                command.setRetValue(mAppContext.getResources().getString(R.string.ctrlactivity_11));
                                showSendResult(command);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (throwable instanceof CtrlFailedAfterAllAddrException) {
                                    command.setResult(-1);
                                    command.setRetValue(mAppContext.getResources().getString(R.string.ctrlactivity_12));
                                    showSendResult(command);
                                } else {
                                    command.setResult(-1);
                                    command.setRetValue(mAppContext.getResources().getString(R.string.ctrlactivity_13));
                                    showSendResult(command);
                                }
                            }
                        });
                break;

            case READ_V:
                subscription = ctrlService.readV(new ModbusReqBean(DEVICE_IP, DEVICE_PORT, command, loggerSn))
                        .subscribe(new Action1<ReadVRetBean>() {
                            @Override
                            public void call(ReadVRetBean response) {
                                command.setResult(1);
                                // The voltage is shown with a "V" suffix, in line with how
                                // onActivityResult labels the float param.
                                command.setRetValue(response.getVolt() + "V");
                                showSendResult(command);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (throwable instanceof CtrlFailedAfterAllAddrException) {
                                    command.setResult(-1);
                                    command.setRetValue(mAppContext.getResources().getString(R.string.ctrlactivity_14));
                                    showSendResult(command);
                                } else {
                                    command.setResult(-1);
                                    command.setRetValue(mAppContext.getResources().getString(R.string.ctrlactivity_15));
                                    showSendResult(command);
                                }
                            }
                        });
                break;

            case SET_V:
                subscription = ctrlService.setV(new ModbusReqBean(DEVICE_IP, DEVICE_PORT, command, loggerSn))
                        .subscribe(new Action1<BaseRetBean>() {
                            @Override
                            public void call(BaseRetBean response) {
                                command.setResult(1);
                                command.setRetValue(mAppContext.getResources().getString(R.string.ctrlactivity_16));
                                showSendResult(command);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (throwable instanceof CtrlFailedAfterAllAddrException) {
                                    command.setResult(-1);
                                    command.setRetValue(mAppContext.getResources().getString(R.string.ctrlactivity_17));
                                    showSendResult(command);
                                } else {
                                    command.setResult(-1);
                                    command.setRetValue(mAppContext.getResources().getString(R.string.ctrlactivity_18));
                                    showSendResult(command);
                                }
                            }
                        });
                break;

            case SELF:
                // A self command's reply is shown as the hex text of its raw bytes.
                subscription = ctrlService.sendSelfCommond(new ModbusReqBean(DEVICE_IP, DEVICE_PORT, command, loggerSn))
                        .subscribe(new Action1<SelfCommandRetBean>() {
                            @Override
                            public void call(SelfCommandRetBean response) {
                                command.setResult(1);
                                // Hex formatting of the raw reply bytes for display.
                                command.setRetValue(StringUtil.bytesToHexStrShortFormat(response.getValue()));
                                showSendResult(command);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (throwable instanceof CtrlFailedAfterAllAddrException) {
                                    command.setResult(-1);
                                    command.setRetValue(mAppContext.getResources().getString(R.string.ctrlactivity_19));
                                    showSendResult(command);
                                } else {
                                    command.setResult(-1);
                                    command.setRetValue(mAppContext.getResources().getString(R.string.ctrlactivity_20));
                                    showSendResult(command);
                                }
                            }
                        });
                break;
        }

        // Runs right after subscribing, without waiting for the reply, so the input area clears
        // and the popup closes as soon as a send starts.
        keyboardLayout.clearInputArea();
        keyboardLayout.hideBottomPop();
    }

    @Override
    public void onCommandClicked(final CommandBean command) {
        // Clearing the param first keeps a value from an earlier edit out of the next send's log
        // row; only a MODBUS_SET_WITH_PARAM command with a WriteRegisterSingleParamFrame opens the
        // editor, and any other command just becomes current.
        curCommandBean = command;
        curCommandBean.setParam(null);
        if (command.getCommandType() == CommandType.MODBUS_SET_WITH_PARAM) {
            if (command.getFrame() instanceof WriteRegisterSingleParamFrame) {
                Bundle bundle = new Bundle();
                // The first branch casts min and max to Integer and the second to Float, so the
                // frame's value type must match the branch taken or the cast throws.
                if (((WriteRegisterSingleParamFrame) command.getFrame()).equalType(new Integer(1))) {
                    bundle.putInt("minInt", (Integer) (((WriteRegisterSingleParamFrame) command.getFrame()).getMin()));
                    bundle.putInt("maxInt", (Integer) (((WriteRegisterSingleParamFrame) command.getFrame()).getMax()));
                } else {
                    // Only the float path passes the scale to the editor.
                    bundle.putInt("scale", ((WriteRegisterSingleParamFrame) command.getFrame()).getScale());
                    bundle.putFloat("minFloat", (Float) (((WriteRegisterSingleParamFrame) command.getFrame()).getMin()));
                    bundle.putFloat("maxFloat", (Float) (((WriteRegisterSingleParamFrame) command.getFrame()).getMax()));
                }
                bundle.putString("desc", command.getFrame().toFullDesc());
                CtrlEditParamActivity.startFrom(this, bundle);
            }
        }
    }

    /**
     * Unsubscribing stops the pending send's callbacks, so showSendResult is not called and the
     * screen returns to the last saved log.
     */
    @Override
    public void onCancelClicked(final CommandBean command) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }

        showCommandLog();
    }

    @Override
    public void onRuntimeParamClicked() {
        // Swaps the board's content to the runtime set and shows its media panel.
        keyboardLayout.showMedias(runtimeModels);
        keyboardLayout.show(CommandBoardLayout.FUNC_MEDIA_POS);
    }

    @Override
    public void onProtectedParamClicked() {
        // Same as the runtime tab, but with the protected set.
        keyboardLayout.showMedias(protectedModels);
        keyboardLayout.show(CommandBoardLayout.FUNC_MEDIA_POS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result with request code 14 is read; a "type" other than "int" or "float"
        // changes nothing, and the current frame must be a WriteMultiRegisterFrame for the cast to
        // hold.
        if (requestCode == 14 && resultCode == Activity.RESULT_OK) {
            String type = data.getStringExtra("type");
            if (type.equals("int")) {
                int value = data.getIntExtra("value", 0);
                short[] v = new short[1];
                // The short cast keeps the low 16 bits; the bounds of 1 to 32 set in initKeyboard
                // fit easily.
                v[0] = (short) value;
                ((WriteMultiRegisterFrame) curCommandBean.getFrame()).setValue(v);
                keyboardLayout.appendCommandParam(value + "");
                curCommandBean.setParam(value + "");
            } else if (type.equals("float")) {
                float value = data.getFloatExtra("value", 0f);
                // For example 52.5 becomes 525, and the cast truncates, so 52.57 also becomes 525.
                short[] v = new short[1];
                // the register holds the value in tenths
                v[0] = (short) (value * 10);
                ((WriteMultiRegisterFrame) curCommandBean.getFrame()).setValue(v);
                // The same text goes to the board and to curCommandBean, so the log row made in
                // onCommandSendClicked shows it.
                keyboardLayout.appendCommandParam(value + "V");
                curCommandBean.setParam(value + "V");
            }
        } else if (requestCode == 15 || requestCode == 13) {
            if ((rxWifi.getCurrentWifiInfo() != null) && !TextUtils.isEmpty(rxWifi.getCurrentWifiInfo().getSSID()) && (rxWifi.getCurrentWifiInfo().getSSID().contains("AP_"))) {
                // WifiInfo.getSSID returns the name in double quotes when it is valid UTF-8;
                // loggerAp keeps them, which is fine for the contains checks.
                loggerAp = rxWifi.getCurrentWifiInfo().getSSID();
                String tmp = new String(loggerAp);
                // The quotes are stripped only from the copy that the serial is parsed from.
                if (tmp.contains("\"")) {
                    tmp = tmp.replace("\"", "");
                }
                // Takes the piece after "AP_" up to the next underscore, so "AP_12_3" yields "12".
                loggerSn = tmp.substring(tmp.indexOf("AP_") + 3).split("_")[0];
            }

            // Runs whether or not the SSID changed, so returning from settings without joining
            // starts a new connect attempt.
            checkWifi();
        }
    }


    /**
     * Row for view type 0: shows the send time and the frame description, followed by the param
     * when one was given.
     */
    static class SendItemView extends AbsLvItemView<AdapterMultiTypeDataBean, CtrlActivity> {
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvSend)
        TextView tvSend;

        public SendItemView(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int pos, List<? extends AdapterMultiTypeDataBean> data) {
            super.updateUi(pos, data);

            SendEntity sendEntity = (SendEntity) entity;
            // Same date format as the log panel in showSendResult.
            tvTime.setText(DateTimeUtil.getDateTimeFromTimeInMillis(sendEntity.getCommandBean().getSendTime(), "yyyy-MM-dd HH:mm"));
            tvSend.setText(mAppContext.getResources().getString(R.string.ctrlactivity_21) + sendEntity.getCommandBean().getFrame().toFullDesc() + (sendEntity.getParam() == null ? "" : sendEntity.getParam()));
        }
    }

    /**
     * Row for view type 1: it binds a time and a result view, but its updateUi fills neither.
     */
    static class RecvItemView extends AbsLvItemView<AdapterMultiTypeDataBean, CtrlActivity> {
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvRet)
        TextView tvRet;

        public RecvItemView(Context context, int layoutResId) {
            super(context, layoutResId);
        }

        @Override
        public void updateUi(int pos, List<? extends AdapterMultiTypeDataBean> data) {
            super.updateUi(pos, data);

        }
    }


    /**
     * Offers two row types: 0 builds a SendItemView and 1 a RecvItemView.
     */
    static class Adapter extends AbsMultiTypeLvAdapter<AdapterMultiTypeDataBean, CtrlActivity> {

        public Adapter(Activity mPActivity) {
            super(mPActivity);
        }

        @Override
        protected int onGetTypeCount() {
            return 2;
        }

        @Override
        protected AbsLvItemView<AdapterMultiTypeDataBean, CtrlActivity> onCreateItemView(int itemViewType) {
            // Any type other than 0 or 1 falls through and returns null.
            AbsLvItemView view = null;
            switch (itemViewType) {
                case 0:
                    view = AbsLvItemView.build(getPActivity(), SendItemView.class, R.layout.local_control_senditem_layout);
                    break;
                case 1:
                    view = AbsLvItemView.build(getPActivity(), RecvItemView.class, R.layout.local_control_recvitem_layout);
                    break;
            }
            return view;
        }
    }
}
