package com.draradex.solarmanpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.draradex.solarmanpro.DeviceRun.findType;
import static com.draradex.solarmanpro.DeviceRun.tap;
import static com.draradex.solarmanpro.DeviceRun.until;

import android.app.Activity;
import android.widget.TextView;

import com.draradex.solarmanpro.activity.DeviceActivity;
import com.draradex.solarmanpro.chart.ChartModelImpl;
import com.draradex.solarmanpro.constant.Type;
import com.draradex.solarmanpro.view.chart.DeviceChartView;
import com.draradex.trannergypro.R;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** J34-J41: the account's devices, from the home app "Devices". */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class DeviceJobsTest {

    @Before
    public void fresh() {
        DeviceRun.fresh();
    }

    private static DeviceActivity devices() {
        return DeviceRun.homeApp("Devices");
    }

    @Test
    public void browsesInvertersAndLoggersOfTheAccount() {
        DeviceActivity dev = devices();
        for (String name : new String[]{"Inverter Lakeside", "Inverter Greenhouse A", "Inverter Greenhouse B", "Hybrid Harbour"}) {
            until(dev, name);
        }
        assertTrue(AppRun.shows(dev, "Harbour Storage House"));
        tap(dev, "Data logger");
        until(dev, "601234567");
        assertTrue(AppRun.shows(dev, "602345678") && AppRun.shows(dev, "603456789") && AppRun.shows(dev, "625321098"));
        assertFalse(AppRun.shows(dev, "609876543"));
        tap(dev, "602345678");
        Activity logger = AppRun.next(dev);
        until(logger, "Logger Greenhouse");
    }

    @Test
    public void showsInverterRealTimeDataByTab() {
        Activity inv = inverter("Hybrid Harbour");
        until(inv, "PV1");
        // PV strings and the three AC phases, named by the asset's keys
        assertTrue(AppRun.texts(inv).containsAll(Arrays.asList("PV2", "349.20V", "R", "230.50V", "S", "231.00V", "T", "229.70V", "49.99Hz")));
        tap(inv, "Grid");
        until(inv, "Energy this month");
        tap(inv, "Battery");
        until(inv, "Battery SOC");
        assertTrue(AppRun.shows(inv, "51.60V"));
    }

    @Test
    public void drawsInverterHistoryPerPeriodAndParameter() {
        Activity inv = inverter("Hybrid Harbour");
        until(inv, "History");
        tap(inv, "History");
        DeviceChartView chart = findType(inv.getWindow().getDecorView(), DeviceChartView.class);
        AppRun.until(() -> chart.getCurrentPageData() != null, "day chart");
        assertEquals("1ao", chart.getCurrentPageData().getReqParam().getChartParam().getItem());
        assertFalse(chart.getCurrentPageData().getPointerDatas().isEmpty());

        tap(inv, "DC input power");
        AppRun.until(() -> "1ab".equals(chart.getCurrentPageData().getReqParam().getChartParam().getItem()), "DC power chart");

        tap(inv, "Year");
        AppRun.until(() -> chart.getCurrentPageData().getReqParam().getChartParam().getDateKey() == Type.PlantChartDate.YEAR, "year chart");
        assertEquals(LocalDate.now().getMonthValue(), chart.getCurrentPageData().getPointerDatas().size());

        tap(inv, "Total");
        AppRun.until(() -> chart.getCurrentPageData().getReqParam().getChartParam().getDateKey() == Type.PlantChartDate.TOTAL, "total chart");
        float sum = 0;
        for (ChartModelImpl p : chart.getCurrentPageData().getPointerDatas()) {
            sum += p.getYValue();
        }
        // the years add up to the inverter's total energy in the header (5.12MWh)
        assertEquals(((TextView) inv.findViewById(R.id.tvTotalEnergy)).getText().toString(),
                String.format(Locale.US, "%.2fMWh", sum / 1000));
    }

    /** From the device list, the inverter's detail screen. */
    private static Activity inverter(String name) {
        DeviceActivity dev = devices();
        until(dev, name);
        tap(dev, name);
        Activity inv = AppRun.next(dev);
        until(inv, name);
        return inv;
    }
}
