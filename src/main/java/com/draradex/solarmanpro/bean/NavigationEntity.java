/*
 * Value holder for one route request. Every field is set once in the constructor and only read
 * back through getters.
 */
package com.draradex.solarmanpro.bean;

/**
 * A route request for one navigation app (type 1, 2 or 3): the app's name, start and end points
 * with their addresses, and this app's name as the caller.
 */
public class NavigationEntity {
    /**
     * Selects which navigation app the request is for; the class itself does not check the value.
     */
    private int type;
    private String name;
    private double startLat;
    private double startLon;
    private String startAddr;
    private double endLat;
    private double endLon;
    private String endAddr;
    private String appName;

    /**
     * Latitude comes before longitude for both points. All four are doubles, so swapping them
     * still compiles but gives a wrong route. Coordinates are stored exactly as given, with no
     * range check.
     */
    public NavigationEntity(int type, String name, double startLat, double startLon, String startAddr, double endLat, double endLon, String endAddr, String appName) {
        this.type = type;
        this.name = name;
        this.startLat = startLat;
        this.startLon = startLon;
        this.startAddr = startAddr;
        this.endLat = endLat;
        this.endLon = endLon;
        this.endAddr = endAddr;
        this.appName = appName;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public double getStartLat() {
        return startLat;
    }

    public double getStartLon() {
        return startLon;
    }

    public String getStartAddr() {
        return startAddr;
    }

    public double getEndLat() {
        return endLat;
    }

    public double getEndLon() {
        return endLon;
    }

    public String getEndAddr() {
        return endAddr;
    }

    public String getAppName() {
        return appName;
    }
}
