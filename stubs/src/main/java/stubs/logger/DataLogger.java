// Stand-in for the data logger device (the Wi-Fi module the app configures and talks to locally):
// plain Java sockets, no Android. It answers the UDP scan and AT commands of the Wi-Fi set-up
// (jobs.md Appendix B, B1-B10) and, through V5ModbusServer, the V5/Modbus frames of B11.
package stubs.logger;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

/**
 * One data logger with a serial number, a MAC and a Wi-Fi chip type, plus one inverter behind it
 * (Modbus address and register table).
 * <p>
 * UDP, on two sockets: the "AP side" (the logger's own hotspot, where the app sends to
 * 10.10.100.254:48899) and the "router side" (the router's network, reached by the app's
 * broadcast). The app itself binds local UDP port 48899, so on one machine both sockets use
 * other ports, and the app is pointed at them through the same system properties it reads:
 * logger.ip / logger.udp.port (AP side), logger.broadcast.ip / logger.broadcast.port (router
 * side), logger.tcp.port (V5/Modbus TCP).
 * <p>
 * Behaviour: a scan string is answered "ip,MAC,SN" (the LPB chip answers both scan strings, the
 * A11 chip only "HF-A11ASSISTHREAD"); "+ok" enters command mode; AT set commands are stored and
 * answered "+ok"; AT+VER answers a version text that contains "HF" on the LPB chip only (the app
 * picks the LPB command order from that); AT+Z restarts the module: after restartMillis it joins
 * the router if it is in STA mode and the stored SSID and key equal the router's, then AT+WSLK and
 * AT+WANN report the router and the address, and the router side answers the verify scan. In STA
 * mode without AT+FAPSTA=on (the LPB path) the hotspot is gone after the restart.
 */
public class DataLogger {

    public enum ChipType {LPB, A11}

    public static final String LPB_SCAN = "WIFIKIT-214028-READ";
    public static final String A11_SCAN = "HF-A11ASSISTHREAD";
    /** The logger's own address on its hotspot. */
    public static final String AP_ADDRESS = "10.10.100.254";

    // ---- device settings (set before start) ----
    public String sn = "625321098";
    public String mac = "0200AA112233";
    public ChipType chipType = ChipType.LPB;
    /** The router the logger can join: its SSID, password and MAC. */
    public String routerSsid = "HomeRouter";
    public String routerPassword = "router-pass";
    public String routerMac = "02:00:00:00:00:01";
    /** Address the router's DHCP gives the logger. */
    public String routerAddress = "192.168.1.100";
    public long restartMillis = 2000;
    /** Modbus address of the inverter behind the logger, and its holding registers. */
    public int modbusAddr = 1;
    public final Map<Integer, Integer> registers = new ConcurrentHashMap<>();
    /**
     * Called with the SN each time the logger joins the router, e.g. to give the API stand-in a
     * fresh last-data time for this SN (the logger starts uploading once it is online).
     */
    public Consumer<String> onJoined;

    // ---- listening addresses ----
    public String apIp = "127.0.0.1";
    public int apPort = 48898;
    public String routerIp = "127.0.0.1";
    public int routerPort = 48897;
    public String tcpIp = "127.0.0.1";
    public int tcpPort = 8899;

    // ---- module state ----
    private boolean commandMode;
    private String wmode = "AP";
    private boolean fapsta;
    private String ssid = "";
    private String auth = "";
    private String encry = "";
    private String key = "";
    private boolean restarting;
    private boolean apUp = true;
    private boolean joined;

    private DatagramSocket apSocket;
    private DatagramSocket routerSocket;
    private ScheduledExecutorService timer;
    private V5ModbusServer v5Server;
    final long startMillis = System.currentTimeMillis();

    private static DataLogger running;

    public DataLogger() {
        // runtime register (1-32) and protected register: volts x 10 (40-63 V)
        registers.put(0x000B, 1);
        registers.put(101, 480);
    }

    /**
     * Settings from system properties; listening addresses default to 127.0.0.1 and ports to
     * 48898 (AP side), 48897 (router side) and 8899 (TCP).
     */
    public static DataLogger fromSystemProperties() {
        DataLogger l = new DataLogger();
        l.sn = System.getProperty("logger.sn", l.sn);
        l.mac = System.getProperty("logger.mac", l.mac);
        l.chipType = ChipType.valueOf(System.getProperty("logger.chip", l.chipType.name()));
        l.routerSsid = System.getProperty("logger.router.ssid", l.routerSsid);
        l.routerPassword = System.getProperty("logger.router.password", l.routerPassword);
        l.routerAddress = System.getProperty("logger.router.address", l.routerAddress);
        l.modbusAddr = Integer.getInteger("logger.modbus.addr", l.modbusAddr);
        l.apIp = System.getProperty("logger.ip", l.apIp);
        l.apPort = Integer.getInteger("logger.udp.port", l.apPort);
        l.routerIp = System.getProperty("logger.broadcast.ip", l.routerIp);
        l.routerPort = Integer.getInteger("logger.broadcast.port", l.routerPort);
        l.tcpIp = l.apIp;
        l.tcpPort = Integer.getInteger("logger.tcp.port", l.tcpPort);
        return l;
    }

    /** Starts logger (stopping one started before) and returns it. */
    public static synchronized DataLogger start(DataLogger logger) throws IOException {
        stop();
        logger.open();
        running = logger;
        return logger;
    }

    /** Stops the logger started by start, if any. */
    public static synchronized void stop() {
        if (running != null) {
            running.close();
            running = null;
        }
    }

    /** Usage: DataLogger [udpPort [broadcastPort [tcpPort]]]; other settings from system properties. */
    public static void main(String[] args) throws IOException {
        DataLogger l = fromSystemProperties();
        if (args.length > 0) l.apPort = Integer.parseInt(args[0]);
        if (args.length > 1) l.routerPort = Integer.parseInt(args[1]);
        if (args.length > 2) l.tcpPort = Integer.parseInt(args[2]);
        start(l);
        System.out.println("data logger " + l.sn + " (" + l.chipType + "): AP side udp " + l.apIp + ":"
                + l.apPort + ", router side udp " + l.routerIp + ":" + l.routerPort + ", tcp " + l.tcpIp + ":"
                + l.tcpPort);
        // the listener threads are daemons: keep the JVM up until it is killed
        try {
            Thread.currentThread().join();
        } catch (InterruptedException e) {
            stop();
        }
    }

    public void open() throws IOException {
        timer = Executors.newSingleThreadScheduledExecutor(daemon("logger-restart"));
        apSocket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(apIp), apPort));
        routerSocket = new DatagramSocket(new InetSocketAddress(InetAddress.getByName(routerIp), routerPort));
        v5Server = new V5ModbusServer(this);
        v5Server.open(tcpIp, tcpPort);
        listen(apSocket, false);
        listen(routerSocket, true);
    }

    public void close() {
        if (apSocket != null) apSocket.close();
        if (routerSocket != null) routerSocket.close();
        if (v5Server != null) v5Server.close();
        if (timer != null) timer.shutdownNow();
    }

    public synchronized boolean isApUp() {
        return apUp && !restarting;
    }

    public synchronized boolean isJoined() {
        return joined && !restarting;
    }

    private void listen(final DatagramSocket socket, final boolean routerSide) {
        daemon(routerSide ? "logger-udp-router" : "logger-udp-ap").newThread(new Runnable() {
            @Override
            public void run() {
                byte[] buf = new byte[2048];
                while (!socket.isClosed()) {
                    DatagramPacket p = new DatagramPacket(buf, buf.length);
                    try {
                        socket.receive(p);
                        String msg = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
                        String reply = answer(msg, routerSide);
                        if (reply != null) {
                            send(socket, reply, p.getSocketAddress());
                        }
                    } catch (IOException e) {
                        // socket closed by stop
                    }
                }
            }
        }).start();
    }

    private static void send(DatagramSocket socket, String reply, SocketAddress to) throws IOException {
        byte[] b = reply.getBytes(StandardCharsets.UTF_8);
        socket.send(new DatagramPacket(b, b.length, to));
    }

    /** The reply to one datagram, or null for none. */
    synchronized String answer(String msg, boolean routerSide) {
        if (restarting || (routerSide ? !joined : !apUp)) {
            return null;
        }
        if (msg.equals(A11_SCAN) || (msg.equals(LPB_SCAN) && chipType == ChipType.LPB)) {
            return (routerSide ? routerAddress : AP_ADDRESS) + "," + mac + "," + sn;
        }
        if (msg.equals("+ok")) {
            commandMode = true;
            return null;
        }
        if (!commandMode || !msg.startsWith("AT+")) {
            return null;
        }
        String cmd = msg.replaceAll("[\r\n]+$", "");
        String name = cmd.contains("=") ? cmd.substring(0, cmd.indexOf('=')) : cmd;
        String arg = cmd.contains("=") ? cmd.substring(cmd.indexOf('=') + 1) : null;
        switch (name) {
            case "AT+VER":
                return reply(chipType == ChipType.LPB ? "+ok=HF-2.0.1" : "+ok=1.0.6");
            case "AT+FAPSTA":
                if (arg != null) fapsta = arg.equalsIgnoreCase("on");
                return reply(arg != null ? "+ok" : "+ok=" + (fapsta ? "on" : "off"));
            case "AT+WMODE":
                if (arg != null) wmode = arg;
                return reply(arg != null ? "+ok" : "+ok=" + wmode);
            case "AT+WSSSID":
                if (arg != null) ssid = arg;
                return reply(arg != null ? "+ok" : "+ok=" + ssid);
            case "AT+WSKEY":
                if (arg == null) return reply("+ok=" + auth + "," + encry);
                String[] parts = arg.split(",", 3);
                if (parts.length < 3) return reply("+ERR=-4");
                auth = parts[0];
                encry = parts[1];
                key = parts[2];
                return reply("+ok");
            case "AT+Z":
                restart();
                return null;
            case "AT+WSLK":
                if (!"STA".equals(wmode)) return reply("+ok=RF Off");
                return reply(joined ? "+ok=" + routerSsid + "(" + routerMac + ")" : "+ok=Disconnected");
            case "AT+WANN":
                return reply(joined ? "+ok=DHCP," + routerAddress + ",255.255.255.0," + gateway()
                        : "+ok=DHCP,0.0.0.0,0.0.0.0,0.0.0.0");
            default:
                return reply("+ERR=-1");
        }
    }

    private static String reply(String s) {
        return s + "\r\n\r\n";
    }

    private String gateway() {
        return routerAddress.substring(0, routerAddress.lastIndexOf('.')) + ".1";
    }

    /** AT+Z: silent while restarting, then comes up in the stored mode. */
    private void restart() {
        restarting = true;
        commandMode = false;
        joined = false;
        timer.schedule(new Runnable() {
            @Override
            public void run() {
                boolean nowJoined;
                synchronized (DataLogger.this) {
                    boolean sta = "STA".equals(wmode);
                    joined = sta && ssid.equals(routerSsid) && key.equals(routerPassword);
                    apUp = !sta || fapsta;
                    restarting = false;
                    nowJoined = joined;
                }
                if (nowJoined && onJoined != null) {
                    onJoined.accept(sn);
                }
            }
        }, restartMillis, TimeUnit.MILLISECONDS);
    }

    static java.util.concurrent.ThreadFactory daemon(final String name) {
        return new java.util.concurrent.ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, name);
                t.setDaemon(true);
                return t;
            }
        };
    }
}
