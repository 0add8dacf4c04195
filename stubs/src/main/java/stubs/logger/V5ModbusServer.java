// Stand-in for the data logger device: its TCP port (8899 on the device) that takes V5 frames
// carrying Modbus RTU requests for the inverter behind it (jobs.md Appendix B, B11). Plain Java.
package stubs.logger;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * V5 frame: A5, data length (2, LE), control code (2, LE), serial (2, LE), logger SN (4, LE int),
 * data field, checksum (sum of the bytes from the length field to the end of the data field, mod
 * 256), 15. A request's data field is 02 + 14 zero bytes + Modbus RTU request + CRC16 (LE).
 * A reply's data field is 02, status 01, three 4-byte times, then the inverter's Modbus RTU reply
 * with its CRC16. Frames for another SN or with a bad checksum or CRC get no reply, as on the
 * device. When the Modbus address is not the inverter's, the reply carries the two bytes 05 00
 * (the logger got no answer on that address), which the app reads as a bad address.
 */
public class V5ModbusServer {

    private static final int HEAD = 0xA5;
    private static final int END = 0x15;
    private static final int REPLY_CONTROL = 0x1510;

    private final DataLogger logger;
    private ServerSocket server;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();

    public V5ModbusServer(DataLogger logger) {
        this.logger = logger;
    }

    public void open(String ip, int port) throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        server.bind(new InetSocketAddress(InetAddress.getByName(ip), port));
        DataLogger.daemon("logger-tcp-accept").newThread(new Runnable() {
            @Override
            public void run() {
                while (!server.isClosed()) {
                    try {
                        final Socket s = server.accept();
                        clients.add(s);
                        DataLogger.daemon("logger-tcp-conn").newThread(new Runnable() {
                            @Override
                            public void run() {
                                serve(s);
                            }
                        }).start();
                    } catch (IOException e) {
                        // server closed by close
                    }
                }
            }
        }).start();
    }

    public void close() {
        try {
            if (server != null) server.close();
        } catch (IOException ignored) {
        }
        for (Socket s : clients) {
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
        clients.clear();
    }

    private void serve(Socket s) {
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            while (true) {
                int b = in.read();
                if (b < 0) break;
                if (b != HEAD) continue;
                int lo = in.readUnsignedByte();
                int len = lo | (in.readUnsignedByte() << 8);
                byte[] frame = new byte[len + 13];
                frame[0] = (byte) HEAD;
                frame[1] = (byte) lo;
                frame[2] = (byte) (len >> 8);
                in.readFully(frame, 3, len + 10);
                byte[] reply = answer(frame, len);
                if (reply != null) {
                    out.write(reply);
                    out.flush();
                }
            }
        } catch (EOFException e) {
            // peer closed
        } catch (IOException e) {
            // socket closed
        } finally {
            clients.remove(s);
            try {
                s.close();
            } catch (IOException ignored) {
            }
        }
    }

    /** The reply frame, or null when the frame is not for this logger or is damaged. */
    byte[] answer(byte[] frame, int len) {
        if ((frame[len + 12] & 0xff) != END || checksum(frame, 1, len + 11) != (frame[len + 11] & 0xff)) {
            return null;
        }
        if (readIntLE(frame, 7) != Integer.parseInt(logger.sn)) {
            return null;
        }
        // data field = 15-byte prefix (02 + 14 x 00), Modbus request, CRC16 LE
        if (len < 15 + 2 + 2 || frame[11] != 0x02) {
            return null;
        }
        byte[] modbus = Arrays.copyOfRange(frame, 11 + 15, 11 + len - 2);
        int crc = (frame[11 + len - 2] & 0xff) | ((frame[11 + len - 1] & 0xff) << 8);
        if (crc(modbus) != crc) {
            return null;
        }
        int serial = (frame[5] & 0xff) | ((frame[6] & 0xff) << 8);
        return replyFrame(serial, modbusAnswer(modbus));
    }

    /** The inverter's Modbus RTU reply with CRC, or 05 00 when the address is not the inverter's. */
    byte[] modbusAnswer(byte[] req) {
        if (req.length < 2 || (req[0] & 0xff) != logger.modbusAddr) {
            return new byte[]{0x05, 0x00};
        }
        int addr = req[0] & 0xff;
        int fc = req[1] & 0xff;
        if (fc == 0x03) {
            if (req.length != 6) return exception(addr, fc, 3);
            int start = u16(req, 2);
            int count = u16(req, 4);
            if (count < 1 || count > 125) return exception(addr, fc, 3);
            byte[] r = new byte[3 + count * 2];
            r[0] = (byte) addr;
            r[1] = (byte) fc;
            r[2] = (byte) (count * 2);
            for (int i = 0; i < count; i++) {
                Integer v = logger.registers.get(start + i);
                if (v == null) return exception(addr, fc, 2);
                r[3 + i * 2] = (byte) (v >> 8);
                r[4 + i * 2] = (byte) v.intValue();
            }
            return withCrc(r);
        } else if (fc == 0x10) {
            if (req.length < 7) return exception(addr, fc, 3);
            int start = u16(req, 2);
            int count = u16(req, 4);
            int bytes = req[6] & 0xff;
            if (count < 1 || bytes != count * 2 || req.length != 7 + bytes) return exception(addr, fc, 3);
            for (int i = 0; i < count; i++) {
                if (!logger.registers.containsKey(start + i)) return exception(addr, fc, 2);
            }
            for (int i = 0; i < count; i++) {
                logger.registers.put(start + i, u16(req, 7 + i * 2));
            }
            return withCrc(Arrays.copyOfRange(req, 0, 6));
        }
        return exception(addr, fc, 1);
    }

    private static byte[] exception(int addr, int fc, int code) {
        return withCrc(new byte[]{(byte) addr, (byte) (fc | 0x80), (byte) code});
    }

    private byte[] replyFrame(int serial, byte[] payload) {
        int len = 14 + payload.length;
        byte[] f = new byte[len + 13];
        f[0] = (byte) HEAD;
        writeShortLE(f, 1, len);
        writeShortLE(f, 3, REPLY_CONTROL);
        writeShortLE(f, 5, serial);
        writeIntLE(f, 7, Integer.parseInt(logger.sn));
        int seconds = (int) ((System.currentTimeMillis() - logger.startMillis) / 1000);
        f[11] = 0x02;
        f[12] = 0x01;
        writeIntLE(f, 13, seconds);   // total working time
        writeIntLE(f, 17, seconds);   // time since power-on
        writeIntLE(f, 21, 0);         // offset time
        System.arraycopy(payload, 0, f, 25, payload.length);
        f[len + 11] = (byte) checksum(f, 1, len + 11);
        f[len + 12] = (byte) END;
        return f;
    }

    private static byte[] withCrc(byte[] b) {
        byte[] r = Arrays.copyOf(b, b.length + 2);
        int crc = crc(b);
        r[b.length] = (byte) crc;
        r[b.length + 1] = (byte) (crc >> 8);
        return r;
    }

    /** Modbus CRC16: initial 0xFFFF, reflected polynomial 0xA001. */
    static int crc(byte[] data) {
        int crc = 0xFFFF;
        for (byte d : data) {
            crc ^= d & 0xff;
            for (int j = 0; j < 8; j++) {
                crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
            }
        }
        return crc & 0xFFFF;
    }

    static int checksum(byte[] b, int from, int to) {
        int sum = 0;
        for (int i = from; i < to; i++) sum += b[i] & 0xff;
        return sum & 0xff;
    }

    private static int u16(byte[] b, int i) {
        return ((b[i] & 0xff) << 8) | (b[i + 1] & 0xff);
    }

    private static int readIntLE(byte[] b, int i) {
        return (b[i] & 0xff) | ((b[i + 1] & 0xff) << 8) | ((b[i + 2] & 0xff) << 16) | ((b[i + 3] & 0xff) << 24);
    }

    private static void writeShortLE(byte[] b, int i, int v) {
        b[i] = (byte) v;
        b[i + 1] = (byte) (v >> 8);
    }

    private static void writeIntLE(byte[] b, int i, int v) {
        b[i] = (byte) v;
        b[i + 1] = (byte) (v >> 8);
        b[i + 2] = (byte) (v >> 16);
        b[i + 3] = (byte) (v >> 24);
    }
}
