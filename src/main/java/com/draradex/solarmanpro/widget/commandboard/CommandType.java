/*
 * Tells how a command's frame is built; typed hex input gets MODBUS_SELF_DEF.
 */
package com.draradex.solarmanpro.widget.commandboard;

public enum CommandType {
    MODBUS_READ,          // Modbus读
    MODBUS_SET_WITH_PARAM,// Modbus带参数设置
    MODBUS_SELF_DEF,      // 自定义
}
