/*
 * A keyboard bar made of an input field, send and cancel buttons, a radio group and a bottom area
 * of command panels. showMedias adds a panel for a list of beans and makes this layout each bean's
 * CommandListener, so a grid tap lands in onCommandClick, which stores the bean as current and
 * writes its frame description into the field. Send then passes the current bean to the
 * OnBoardListener, or, when none is selected, parses the typed text as comma-separated hex into a
 * self-defined frame. Emptying the text or pressing cancel drops the current bean, and the media
 * button swaps between panel and soft keyboard by the inherited mKeyboardState.
 */
package com.draradex.solarmanpro.widget.commandboard;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.draradex.solarmanpro.bean.localctrl.frame.modbus.SelfDefFrame;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.trannergypro.R;

import java.util.List;

public class CommandBoardLayout extends SoftHandleLayout implements View.OnClickListener, CommandListener {

    /**
     * MEDIA指令键盘的位置
     */
    public static int FUNC_MEDIA_POS = 0;
    /**
     * Counts panels added by showMedias and gives the next panel's index. FUNC_MEDIA_POS is
     * static, so it holds the index set by whichever instance called showMedias last.
     */
    public int FUNC_ORDER_COUNT = 0;

    /**
     * 底部弹出框集合
     */
    private LinearLayout lyViewpager;

    private ImageButton btnMedia;
    /**
     * Index of the child last made visible by show; it stays -1 until show runs with a valid
     * index.
     */
    public int mChildViewPosition = -1;

    private Button btnSend;          // 发送按钮
    private Button btnCancel;        // 取消按钮
    private EditText etInputArea;   // 输入框
    private LinearLayout lyBottomLayout;
    /**
     * The command from a grid tap or from parsed text. While it is null and the field has text,
     * send parses that text.
     */
    private CommandBean curCommandBean = null;
    private OnBoardListener listener;

    public CommandBoardLayout(Context mContext) {
        super(mContext, null);
        initView(mContext);
    }

    public CommandBoardLayout(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        initView(mContext);
    }

    private void initView(Context mContext) {
        // Inflating into this layout must come first, since every findViewById below searches the
        // inflated children.
        LayoutInflater.from(mContext).inflate(R.layout.command_keyboardbar, this);

        btnSend = (Button) findViewById(R.id.btnSend);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        lyViewpager = (LinearLayout) findViewById(R.id.lyViewpager);
        lyBottomLayout = (LinearLayout) findViewById(R.id.ly_foot_func);
        btnMedia = (ImageButton) findViewById(R.id.btn_multimedia);
        etInputArea = (EditText) findViewById(R.id.et_chat);

        RadioGroup rg = (RadioGroup) findViewById(R.id.rg);

        // Each radio choice is only forwarded; with no OnBoardListener set it does nothing.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtnNormal:
                        if (listener != null) {
                            listener.onRuntimeParamClicked();
                        }
                        break;

                    case R.id.rbtnPermission:
                        if (listener != null) {
                            listener.onProtectedParamClicked();
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // 发送
        btnSend.setOnClickListener(this);
        // 取消
        btnCancel.setOnClickListener(this);

        setAutoHeightLayoutView(lyBottomLayout);
        btnMedia.setOnClickListener(new CommandClickListener());
        // Hidden until showMedias adds a panel and makes it visible.
        btnMedia.setVisibility(View.GONE);

        // Makes the field focusable again after losing focus turned that off. Returning false lets
        // the EditText still handle the touch itself.
        etInputArea.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!etInputArea.isFocused()) {
                    etInputArea.setFocusable(true);
                    etInputArea.setFocusableInTouchMode(true);
                }
                return false;
            }
        });

        etInputArea.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    setEditableState(true);
                } else {
                    setEditableState(false);
                }
            }
        });

        etInputArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                String text = charSequence.toString();
                // Emptying the field, by hand or through clearInputArea, drops the selected
                // command, so the next send parses whatever is typed afresh.
                if (TextUtils.isEmpty(text)) {
                    curCommandBean = null;
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * true restores focusability and requests focus; false removes focusability, so the next tap
     * depends on the touch listener above to bring it back.
     */
    private void setEditableState(boolean b) {
        if (b) {
            etInputArea.setFocusable(true);
            etInputArea.setFocusableInTouchMode(true);
            etInputArea.requestFocus();
        } else {
            etInputArea.setFocusable(false);
            etInputArea.setFocusableInTouchMode(false);
        }
    }

    public EditText getInputArea() {
        return etInputArea;
    }

    public void clearInputArea() {
        etInputArea.setText("");
    }

    /**
     * 输入框删除一个字符
     */
    public void del() {
        int action = KeyEvent.ACTION_DOWN;
        int code = KeyEvent.KEYCODE_DEL;
        // A synthetic DEL key-down fed to the field's onKeyDown removes one character as the
        // backspace key would.
        KeyEvent event = new KeyEvent(action, code);
        etInputArea.onKeyDown(KeyEvent.KEYCODE_DEL, event);
    }

    public void hideBottomPop() {
        hideAutoView();
        closeSoftKeyboard(etInputArea);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = false;

        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // Back first closes an open bottom area and consumes the event; only when that
                // area is not shown does the key reach the superclass.
                if (null != lyBottomLayout && lyBottomLayout.isShown()) {
                    //自定义的一些动作
                    handled = true;
                    hideAutoView();
                } else {
                    //界面退出处理
                    handled = super.dispatchKeyEvent(event);
                }
                break;
            default:
                handled = super.dispatchKeyEvent(event);
                break;
        }
        return handled;
    }

    @Override
    public void OnSoftKeyboardPop(int keyboardHeight) {
        super.OnSoftKeyboardPop(keyboardHeight);
    }

    /**
     * 设置指令面板内容
     */
    public void showMedias(List<CommandBean> mediaContents) {

        // Every bean gets this layout as listener so a tap in the panel reaches onCommandClick.
        for (CommandBean bean : mediaContents) {
            bean.setListener(this);
        }

        btnMedia.setVisibility(View.VISIBLE);
        // Each call adds a new panel as another child of lyViewpager and makes the media button
        // visible.
        CommandPanLayout mediaLayout = new CommandPanLayout(mContext);
        mediaLayout.setContents(mediaContents);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lyViewpager.addView(mediaLayout, params);
        // The new panel's index is the count before increment: the first call gives FUNC_MEDIA_POS
        // 0 and count 1, the second gives 1 and 2.
        FUNC_MEDIA_POS = FUNC_ORDER_COUNT;
        FUNC_ORDER_COUNT++;
    }

    /**
     * 显示的是那一个viewPager
     *
     * @param position
     */
    public void show(int position) {
        // An index at or beyond the child count is ignored, leaving visibility and
        // mChildViewPosition as they were. With two panels, show(1) hides child 0, shows child 1
        // and sets mChildViewPosition to 1.
        int count = lyViewpager.getChildCount();
        if (position < count) {// 存在
            for (int i = 0; i < count; i++) {// 只显示指定位置，其余隐藏
                if (i == position) {
                    lyViewpager.getChildAt(i).setVisibility(View.VISIBLE);
                    mChildViewPosition = i;
                } else {
                    lyViewpager.getChildAt(i).setVisibility(View.GONE);
                }
            }
        }
    }

    public void setOnBoardListener(OnBoardListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnSend) {
            if (listener != null) {
                // A selected command is sent as it is even if the text was edited, unless the text
                // was emptied first. Typed text with no selection is parsed, and bad text sends
                // null after parseSelfCommand has shown its toast. With no selection and a blank
                // field, the null current bean is sent.
                if (curCommandBean == null && !TextUtils.isEmpty(etInputArea.getText().toString().trim())) {//自定义指令
                    byte[] sendValue = parseSelfCommand(etInputArea.getText().toString().trim());
                    if (sendValue != null) {
                        SelfDefFrame frame = new SelfDefFrame(getResources().getString(R.string.commonboardlayout_1), sendValue);
                        // Storing the built bean keeps it for later sends until the text is
                        // emptied or cancel is pressed.
                        curCommandBean = new CommandBean(CommandType.MODBUS_SELF_DEF, frame, Command.SELF);
                        listener.onCommandSendClicked(curCommandBean);
                    } else {
                        listener.onCommandSendClicked(null);
                    }
                } else {
                    listener.onCommandSendClicked(curCommandBean);
                }
            }
        } else if (id == R.id.btnCancel) {
            // The bean is cleared before notifying, so onCancelClicked is passed null.
            curCommandBean = null;
            clearInputArea();
            if (listener != null) {
                listener.onCancelClicked(curCommandBean);
            }
        }
    }

    /**
     * Parses comma-separated hex bytes, e.g. "01,03,00,0A" gives {0x01, 0x03, 0x00, 0x0A}. Values
     * keep only their low 8 bits, so "1FF" gives 0xFF. Text without a comma returns null with a
     * toast, so a single byte cannot be entered. Trailing empty tokens are dropped by split:
     * "01,03," gives two bytes. An empty, spaced or non-hex token such as "01,,02" or "01, 02"
     * returns null with a toast.
     */
    private byte[] parseSelfCommand(String str) {
        byte[] ret = null;
        if (str != null && str.contains(",")) {
            String[] byteStrs = str.split(",");
            ret = new byte[byteStrs.length];
            try {
                for (int i = 0; i < byteStrs.length; i++) {
                    // Radix 16 also accepts a sign, so "-1" parses to -1 and casts to 0xFF. A
                    // value past int range throws and gives null.
                    ret[i] = (byte) Integer.parseInt(byteStrs[i], 16);
                }
            } catch (NumberFormatException e) {
                ret = null;
                ToastUtil.showShort(getContext(), getResources().getString(R.string.commonboardlayout_2));
            }
        } else {
            ToastUtil.showShort(getContext(), getResources().getString(R.string.commonboardlayout_2));
        }

        return ret;
    }

    @Override
    public void onCommandClick(CommandBean commandBean) {
        // The bean is stored before setText, and the TextWatcher fired by setText clears it again
        // only if the description is empty.
        curCommandBean = commandBean;
        etInputArea.setText(commandBean.getFrame().toFullDesc());
        if (listener != null) {
            listener.onCommandClicked(curCommandBean);
        }
    }

    public void appendCommandParam(String param) {
        // The trimmed text gets a space and the parameter appended, e.g. "READ" with "12" becomes
        // "READ 12". Send still passes curCommandBean, so the appended text reaches a caller only
        // through getInputArea.
        String currentCommandStr = etInputArea.getText().toString().trim();
        StringBuffer buffer = new StringBuffer();
        buffer.append(currentCommandStr);
        buffer.append(" " + param);
        etInputArea.setText(buffer.toString());
    }

    /**
     * Host callbacks for panel taps, cancel, send and the two radio choices.
     */
    public interface OnBoardListener {
        void onCommandClicked(CommandBean commandBean);

        void onCancelClicked(CommandBean commandBean);

        void onCommandSendClicked(CommandBean commandBean);

        void onRuntimeParamClicked();

        void onProtectedParamClicked();
    }

    /**
     * Toggles between the command panel and the soft keyboard. From the hidden state it focuses
     * the field and opens the bottom area on the media panel. From the shown state it opens the
     * keyboard if the media panel is already showing, else switches to that panel. While switching
     * it closes the keyboard and shows the panel.
     */
    private class CommandClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // 100: 软键盘隐藏, 101: 软键盘显示, 102: 软键盘切换中
            switch (mKeyboardState) {
                case 100:
                    etInputArea.setFocusableInTouchMode(true);
                    etInputArea.requestFocus();
                    showAutoView();
                    show(FUNC_MEDIA_POS);
                    break;
                case 101:
                    if (mChildViewPosition == FUNC_MEDIA_POS) {
                        openSoftKeyboard(etInputArea);
                    } else {
                        show(FUNC_MEDIA_POS);
                    }
                    break;
                case 102:
                    closeSoftKeyboard(etInputArea);
                    show(FUNC_MEDIA_POS);
                    break;
                default:
                    break;
            }
        }
    }
}
