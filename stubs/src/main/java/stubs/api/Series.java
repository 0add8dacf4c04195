// Stand-in for the vendor's cloud API server: one stored measurement series (a device's or a
// plant meter's power in 15-minute slots per day, plus daily energy totals for older days).
package stubs.api;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

class Series {

    static final int SLOTS = 96;

    /** Power in W per 15-minute slot; NaN = no data for that slot. Positive = into the battery. */
    final TreeMap<LocalDate, double[]> days = new TreeMap<>();
    /** Daily energy in kWh for days without slot data (positive part / negative part). */
    final TreeMap<LocalDate, Double> dailyPos = new TreeMap<>();
    final TreeMap<LocalDate, Double> dailyNeg = new TreeMap<>();

    static int slotOf(LocalTime t) {
        return (t.getHour() * 60 + t.getMinute()) / 15;
    }

    static LocalTime timeOf(int slot) {
        return LocalTime.of(slot / 4, (slot % 4) * 15);
    }

    double[] day(LocalDate d) {
        return days.get(d);
    }

    /** Records a power value in the slot of the given time. */
    void put(LocalDate d, int slot, double w) {
        double[] row = days.get(d);
        if (row == null) {
            row = new double[SLOTS];
            Arrays.fill(row, Double.NaN);
            days.put(d, row);
        }
        row[slot] = w;
    }

    /** Latest recorded power value, 0 without data. */
    double last() {
        for (Map.Entry<LocalDate, double[]> e : days.descendingMap().entrySet()) {
            double[] row = e.getValue();
            for (int i = SLOTS - 1; i >= 0; i--) {
                if (!Double.isNaN(row[i])) {
                    return row[i];
                }
            }
        }
        return 0;
    }

    /** Energy (kWh) of the positive part of the day. */
    double pos(LocalDate d) {
        double[] row = days.get(d);
        if (row == null) {
            return dailyPos.getOrDefault(d, 0.0);
        }
        double s = 0;
        for (double v : row) {
            if (!Double.isNaN(v) && v > 0) {
                s += v;
            }
        }
        return s * 0.25 / 1000.0;
    }

    /** Energy (kWh) of the negative part of the day, as a positive number. */
    double neg(LocalDate d) {
        double[] row = days.get(d);
        if (row == null) {
            return dailyNeg.getOrDefault(d, 0.0);
        }
        double s = 0;
        for (double v : row) {
            if (!Double.isNaN(v) && v < 0) {
                s -= v;
            }
        }
        return s * 0.25 / 1000.0;
    }

    LocalDate first() {
        LocalDate f = null;
        if (!days.isEmpty()) {
            f = days.firstKey();
        }
        if (!dailyPos.isEmpty() && (f == null || dailyPos.firstKey().isBefore(f))) {
            f = dailyPos.firstKey();
        }
        if (!dailyNeg.isEmpty() && (f == null || dailyNeg.firstKey().isBefore(f))) {
            f = dailyNeg.firstKey();
        }
        return f;
    }
}
