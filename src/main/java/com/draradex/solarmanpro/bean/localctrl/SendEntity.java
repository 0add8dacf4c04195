package com.draradex.solarmanpro.bean.localctrl;

import com.draradex.solarmanpro.base.AdapterMultiTypeDataBean;
import com.draradex.solarmanpro.widget.commandboard.CommandBean;

/**
 * A sent command as listed in the local control screen (list item type 0), with the parameter
 * text that went with it, or null.
 */
public class SendEntity extends AdapterMultiTypeDataBean {
    private CommandBean commandBean;
    private String param;

    public SendEntity(CommandBean commandBean, String param) {
        super(0);
        this.commandBean = commandBean;
        this.param = param;
    }

    public CommandBean getCommandBean() {
        return commandBean;
    }

    public String getParam() {
        return param;
    }
}
