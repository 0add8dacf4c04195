/*
 * Callback through which a CommandBean reports a tap on its grid cell.
 */
package com.draradex.solarmanpro.widget.commandboard;

public interface CommandListener {
    void onCommandClick(CommandBean commandBean);
}
