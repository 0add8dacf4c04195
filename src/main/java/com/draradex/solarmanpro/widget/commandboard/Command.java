package com.draradex.solarmanpro.widget.commandboard;

/**
 * Action a CommandBean performs; commands typed into the input box get SELF.
 */
public enum Command {
    READ_MODBUS,      // Modbus读
    SET_MODBUS,       // Modbus设置
    READ_V,           // 运行参数读
    SET_V,            // 运行参数设置
    SELF,             // 自定义
}
