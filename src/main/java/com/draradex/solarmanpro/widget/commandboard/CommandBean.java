/*
 * Carries one command through the board: the Modbus frame to send, its CommandType and Command
 * kind, and the listener that grid taps call. It also holds fields a caller fills in later, such
 * as send time, timeout count, result and returned text. CommandBoardLayout builds beans for typed
 * hex input and sets itself as the listener of every bean it lists.
 */
package com.draradex.solarmanpro.widget.commandboard;

import com.draradex.solarmanpro.bean.localctrl.frame.modbus.AbsModbusFrame;

public class CommandBean {

    private CommandType commandType;
    private AbsModbusFrame frame;
    private long sendTime;
    private Command command;
    /**
     * Null after construction; showMedias sets it, and the grid adapter calls it on every cell tap
     * with this bean.
     */
    private CommandListener listener;

    private int result;
    private String retValue;

    private String param;
    private int timeoutNum;

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public int getTimeoutNum() {
        return timeoutNum;
    }

    public void setTimeoutNum(int timeoutNum) {
        this.timeoutNum = timeoutNum;
    }

    public String getRetValue() {
        return retValue;
    }

    public void setRetValue(String retValue) {
        this.retValue = retValue;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    /**
     * Only type, frame and kind are set here; the other fields keep Java defaults (null or zero)
     * until their setters run.
     */
    public CommandBean(CommandType commandType, AbsModbusFrame frame, Command command) {
        this.commandType = commandType;
        this.frame = frame;
        this.command = command;
    }

    public Command getCommand() {
        return command;
    }

    public void setCommand(Command command) {
        this.command = command;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public CommandType getCommandType() {
        return commandType;
    }

    public void setCommandType(CommandType commandType) {
        this.commandType = commandType;
    }

    public AbsModbusFrame getFrame() {
        return frame;
    }

    public void setFrame(AbsModbusFrame frame) {
        this.frame = frame;
    }

    public CommandListener getListener() {
        return listener;
    }

    public void setListener(CommandListener listener) {
        this.listener = listener;
    }
}
