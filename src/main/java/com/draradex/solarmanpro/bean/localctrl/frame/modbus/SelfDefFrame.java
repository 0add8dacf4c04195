/*
 * A frame whose bytes are supplied already built. encode returns that array as it is, with no
 * header added, so the address, function code and offset stay 0 and are not used.
 */
package com.draradex.solarmanpro.bean.localctrl.frame.modbus;

import com.draradex.solarmanpro.base.MyApplication;
import com.draradex.solarmanpro.exception.FrameEncodeException;
import com.draradex.trannergypro.R;

/**
 * 随意自定义内容
 */

public class SelfDefFrame extends AbsModbusFrame {

    //解析成SelfDefFrame时,encode函数会直接返回encodedframe里面的内容
    protected byte[] encodedframe = null;

    public SelfDefFrame(String desc, byte[] encodedframe) {
        super(desc);
        this.encodedframe = encodedframe;
    }

    @Override
    public String toFullDesc() {
        // Returns a fixed string from the app resources and ignores desc; it needs the application
        // context to be available.
        return MyApplication.getAppContext().getResources().getString(R.string.self_def_frame_1);
    }


    @Override
    public byte[] encode() throws FrameEncodeException {
        // Returns the stored array itself, or null if null was passed in.
        return encodedframe;
    }


}
