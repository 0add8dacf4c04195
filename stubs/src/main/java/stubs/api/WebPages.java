// Stand-in for the vendor's cloud API server: the web pages the app's WebViews load (plant and
// device maps, the location picker, the about/help pages) and placeholder pictures for the
// picture names in the seed data.
package stubs.api;

import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

class WebPages {

    static String page(ApiServer server, Req r) {
        String path = r.path;
        if (path.endsWith("/device-list-iframe-app.html")) {
            return deviceList(server, r);
        }
        if (path.endsWith("/plant-create-iframe-app.html") || path.endsWith("/common-geolocation-iframe-app.html")) {
            return locationPicker(server, r);
        }
        String title;
        String body;
        if (path.endsWith("/product_profile.html")) {
            title = "Product profile";
            body = "<p>Monitor your solar plants: real-time power and energy, history charts, alarms, "
                    + "plant and device management, and on-site data logger set-up.</p>";
        } else if (path.endsWith("/questions.html")) {
            title = "Frequently asked questions";
            body = "<h3>My plant shows offline</h3><p>Check that the data logger is powered and connected to the router; "
                    + "use \"Configure logger Wi-Fi\" to set the router again.</p>"
                    + "<h3>How do I add a data logger?</h3><p>Tap + and scan the serial number on the logger's label.</p>";
        } else if (path.endsWith("/privacystatement.html")) {
            title = "Privacy statement";
            body = "<p>The service stores your account, plant and device data to provide monitoring. "
                    + "It is not passed on to third parties.</p>";
        } else if (path.equals("/") || path.endsWith("/index.html")) {
            title = "Solar monitoring service";
            body = "<p>Cloud service for solar plant monitoring. " + server.store.plants.size() + " plants are monitored here.</p>";
        } else {
            title = "Not found";
            body = "<p>No page at " + esc(path) + ".</p>";
        }
        return html(title, body, "");
    }

    private static String html(String title, String body, String script) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + esc(title) + "</title></head><body><h2>" + esc(title) + "</h2>" + body
                + "<script>" + script + "</script></body></html>";
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }

    private static String js(String s) {
        return s == null ? "" : s.replace("\\", "\\\\").replace("'", "\\'");
    }

    /** Plants, inverters or loggers of the user with their positions; a tap hands the item to the app. */
    private static String deviceList(ApiServer server, Req r) {
        PlantApi api = new PlantApi(server);
        Store store = server.store;
        String info = r.s("mapInfo");
        StringBuilder b = new StringBuilder("<ul>");
        synchronized (store) {
            if ("inverter".equals(info)) {
                for (JSONObject i : api.invertersOf(r)) {
                    JSONObject p = store.plants.get(i.getLongValue("plantId"));
                    b.append(item(i.getString("name"), String.valueOf(i.getLongValue("deviceId")), null, p));
                }
            } else if ("collector".equals(info)) {
                for (JSONObject l : api.loggersOf(r)) {
                    JSONObject p = store.plants.get(l.getLongValue("plantId"));
                    b.append(item(l.getString("name"), l.getString("sn"), null, p));
                }
            } else {
                for (JSONObject p : store.plantsOf(r.l("uid", -1), r.l("companyId", 0))) {
                    b.append(item(p.getString("name"), String.valueOf(p.getLongValue("plantId")), String.valueOf(store.plantStatus(p)), p));
                }
            }
        }
        b.append("</ul>");
        return html("Map", b.toString(), "");
    }

    private static String item(String name, String id, String status, JSONObject plant) {
        String call = status == null
                ? "control.shareDeviceInfo('" + js(name) + "','" + js(id) + "')"
                : "control.shareDeviceInfo('" + js(name) + "','" + js(id) + "','" + js(status) + "')";
        String pos = plant == null ? "" : " (" + plant.getString("lat") + ", " + plant.getString("lon") + ")";
        return "<li><a href=\"#\" onclick=\"" + esc(call) + ";return false;\">" + esc(name) + "</a>" + esc(pos) + "</li>";
    }

    /**
     * Location picker: the app pushes positions with getLatLng / editPlantPosition, asks for the
     * chosen one with getPlantPositionInfo and triggers searchPosition (city names of the store).
     */
    private static String locationPicker(ApiServer server, Req r) {
        StringBuilder cities = new StringBuilder("{");
        synchronized (server.store) {
            for (JSONObject c : server.store.cities) {
                cities.append("'").append(js(c.getString("nameEn").toLowerCase())).append("':[")
                        .append(c.getString("lat")).append(",").append(c.getString("lon")).append("],");
            }
        }
        cities.append("}");
        String body = "<p><input id=\"q\" placeholder=\"Search a place\"></p>"
                + "<p>Latitude <input id=\"lat\"> Longitude <input id=\"lon\"></p>"
                + "<p>Address <input id=\"addr\"></p>";
        boolean edit = "edit".equals(r.s("editType"));
        String script = "var cities=" + cities + ";"
                + "function getLatLng(lat,lon){document.getElementById('lat').value=lat;document.getElementById('lon').value=lon;}"
                + "function editPlantPosition(lat,lon,addr){getLatLng(lat,lon);document.getElementById('addr').value=addr;}"
                + "function searchPosition(){var c=cities[document.getElementById('q').value.trim().toLowerCase()];"
                + "if(c){getLatLng(c[0],c[1]);document.getElementById('addr').value=document.getElementById('q').value;}}"
                + "function getPlantPositionInfo(){control.sharePositionInfo(document.getElementById('lat').value,"
                + "document.getElementById('lon').value,document.getElementById('addr').value);}"
                + "window.onload=function(){if(window.control){" + (edit ? "control.callPath();" : "control.callCurrentPosition();") + "}};";
        return html("Plant location", body, script);
    }

    /** A small picture for a seed picture name (the real photos are not part of the seed). */
    static byte[] placeholderImage(String name) throws IOException {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x404040 | (name.hashCode() & 0xBFBFBF)));
        g.fillRect(0, 0, 160, 120);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, name.endsWith(".png") ? "png" : "jpg", out);
        return out.toByteArray();
    }
}
