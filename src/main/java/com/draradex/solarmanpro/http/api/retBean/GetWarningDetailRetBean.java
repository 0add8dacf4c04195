package com.draradex.solarmanpro.http.api.retBean;

/**
 * Detail of one alarm.
 */
public class GetWarningDetailRetBean extends BaseRetBean {

    private AlarmWapperBean alarmWapper;

    public AlarmWapperBean getAlarmWapper() {
        return alarmWapper;
    }

    public void setAlarmWapper(AlarmWapperBean alarmWapper) {
        this.alarmWapper = alarmWapper;
    }

    /**
     * The alarm, the same record as an entry of the alarm lists.
     */
    public static class AlarmWapperBean extends GetAlarmListRetBean.AlarmEntity {
    }
}
