/*
 * Runs a started, unbound Android service that owns a thread receiving on UDP port 49142 and hands
 * each accepted datagram, unparsed, to the static dataListener. onCreate sets the static running
 * flag and starts the nested UDPThread. onDestroy clears the flag and closes that thread's socket,
 * and the thread's loop then exits. The listeners and the flag are static, so screens register and
 * toggle them through the static setters without a reference to the service instance.
 */
package com.vallator.dvr.uis.device;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.vallator.dvr.utils.LogUtils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.Timer;

public class UdpService extends Service {
    private static final String TAG = "UdpService";

    UDPThread udpThread;

    private Timer timer = null;
    public int count = 0;
    public static final String SERVICE_NAME = "com.lql.service.ServiceDemo";
    public static boolean running = true;
    public static UdpService.CommandListener commandListener;

    public static void setCommandListener(UdpService.CommandListener commandListener) {
        UdpService.commandListener = commandListener;
    }

    public interface CommandListener {
        void onCapture(String path);

        void onStatus(String status, boolean success);

        void onFormatDone(String format_done);
    }

    public static UdpService.DataListener dataListener;

    public static void setDataListener(UdpService.DataListener dataListener) {
        UdpService.dataListener = dataListener;
    }

    public interface DataListener {
        void onStreamStatus(String status);
    }

    /** The name DeviceActivity and the settings screen give the listener. */
    public interface UdpCallback extends DataListener {
    }

    public static void setCallback(UdpService.DataListener callback) {
        setDataListener(callback);
    }

    /** false stops the receiving thread (the service's onDestroy does the same). */
    public static void setEnabled(boolean enabled) {
        setRunning(enabled);
    }

    public static void setRunning(boolean running) {
        UdpService.running = running;
    }

    /**
     * Static nested class: each instance keeps its own socket, buffer and ticket state, but reads
     * the service's static running flag and dataListener, and binds the same port number as the
     * top-level UDPThread in this package.
     */
    public static class UDPThread extends Thread {
        enum INFO_STATUS {OLD, NEW, BAD}

        private final int port = 49142;
        private byte[] buffer = new byte[4096];
        private DatagramSocket socket = null;
        private DatagramPacket packet = null;
        private final String address = "0.0.0.0";

        private int lastTicket;
        private int lastTime;

        public static final String ACTION_KEY = "action=";
        public static final String STATUS_KEY = "status=";
        public static final String CAPTURE_PIC = "capture_pic";
        public static final String CAPTURE_VIDEO = "capture_video";
        public static final String LOCK_VIDEO = "lock_video";
        public static final String SD_FORMAT = "sd_format";
        public static final String VENDOR_INFO = "vendor_info";
        public static final String UPDATE_FW = "update_fw";
        public static final String SET_STREAM_STATUS = "set_stream_status";
        public static final String ZERO = "0";
        public static final String FORMAT_SD_DONE = "FORMAT_SD_DONE";
        public static final String ONE = "1";
        public static final String PATH_KEY = "path=";

        /**
         * Messages containing sd_format, either record status line, set_stream=f or set_stream=b
         * are accepted with no checksum. All others go through the CHKSUM subtraction, where 0
         * means the char codes before CHKSUM= add up to the stated value, and a parse failure
         * gives 1. Example: "action=record\nstatus=1\n" passes without any trailer.
         */
        private int verifyChecksum(String data) {//返回值 0为验证通过  1 为出现异常
            int checksum = 0;
            try {
                if (data.contains(UDPThread.SD_FORMAT)) {
                    checksum = 0;
                } else if (data.contains("action=record\nstatus=0\n")) {
                    checksum = 0;
                } else if (data.contains("action=record\nstatus=1\n")) {
                    checksum = 0;
                } else if (data.contains("set_stream=f")) {
                    checksum = 0;
                } else if (data.contains("set_stream=b")) {
                    checksum = 0;
                } else {
                    String[] str = data.split("CHKSUM=");
                    checksum = Integer.parseInt(str[1]);
                    char[] ch = str[0].toCharArray();
                    for (int i = 0; i < ch.length; i++) {
                        int code = (int) ch[i];
                        checksum -= code;
                    }
                }
            } catch (Exception e) {
                return 1;
            }
            return checksum;
        }

        public UDPThread() {
            super();
            openSocket();
        }

        /**
         * A bind failure is ignored and leaves socket null; run() then tries to bind again on its
         * first pass.
         */
        public void openSocket() {
            //creat socket
            if (socket != null) {
                return;
            }
            try {
                packet = new DatagramPacket(buffer, buffer.length);
                socket = new DatagramSocket(port, InetAddress.getByName(address));
                socket.setBroadcast(true);
                // The 500 ms timeout lets run() wake up and recheck running while no data arrives.
                socket.setSoTimeout(500);
            } catch (IOException e) {

            }
        }

        public void finalize() throws Throwable {
            if (socket != null) {
                socket.close();
            }
            socket = null;
        }

        @Override
        public void run() {
            super.run();
            try {
                while (running) {
                    try {
                        // Binds again after a failed receive. If this bind fails, socket is still
                        // null, so the catch below rethrows and the thread ends.
                        if (socket == null) {
                            packet = new DatagramPacket(buffer, buffer.length);
                            socket = new DatagramSocket(port, InetAddress.getByName(address));
                            socket.setSoTimeout(500);
                        }
                        // receive() shrinks the packet length to the last datagram, so it is reset
                        // to the full buffer before each call.
                        packet.setLength(buffer.length);
                        socket.receive(packet);
                        String data = packetToString(packet);
                        LogUtils.info(TAG, "==UDP DATA-----" + data);
                        if (verifyChecksum(data) == 0) {
                            // Every verified datagram goes to the listener as its whole raw text;
                            // with no listener set, it is only logged.
                            if (dataListener != null) {
                                dataListener.onStreamStatus(data);
                            }
                        } else {
                            LogUtils.print("Check sum Error or Data Lost!!!");
                        }
                    } catch (InterruptedIOException e) {
                    } catch (IOException e) {
                        // After onDestroy closes the socket, running is false, so the failure is
                        // rethrown and the loop ends rather than rebinding. While running, the
                        // socket is closed and cleared so the next pass binds it again.
                        if (!running || socket == null) {
                            throw e;
                        }
                        LogUtils.print("IOException ---> " + e);
                        socket.close();
                        socket = null;
                    }
                }
            } catch (IOException e) {
                LogUtils.print("IOException ---> " + e);
                openSocket();
            } finally {
                // However the loop ends, this instance's socket is closed and cleared.
                LogUtils.print("==CLOSE SOCKET===" + running);
                if (socket != null) {
                    socket.close();
                }
                socket = null;
            }
        }

        String packetToString(DatagramPacket packet) {
            return new String(packet.getData(), 0, packet.getLength());
        }

        /**
         * OLD only when both ticket and time equal the stored pair; BAD when either field is
         * missing or non-numeric; otherwise NEW, with the pair stored.
         */
        private INFO_STATUS checkTicket(String string) {
            try {
                int recTicket = Integer.parseInt(string.split("ticket=")[1].split("\n")[0]);
                int recTime = Integer.parseInt(string.split("time=")[1].split("\n")[0]);

                if (lastTicket == recTicket && (lastTicket != recTicket || lastTime == recTime)) {
                    return INFO_STATUS.OLD;
                } else {
                    lastTicket = recTicket;
                    lastTime = recTime;
                }
            } catch (Exception e) {
                return INFO_STATUS.BAD;
            }
            return INFO_STATUS.NEW;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        LogUtils.debugWithTag(TAG, " onBind UdpService ");
        return null;
    }

    @Override
    public void onCreate() {
        LogUtils.debugWithTag(TAG, " onCreate UdpService");
        // running must be true before start(), or run() would read false and return at once. When
        // a thread already exists, the flag is cleared and that thread interrupted before the
        // replacement is built.
        if (udpThread != null) {
            setRunning(false);
            udpThread.interrupt();
            udpThread = null;
            udpThread = new UDPThread();
            setRunning(true);
            udpThread.start();
        } else {
            udpThread = new UDPThread();
            setRunning(true);
            udpThread.start();
        }
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        // 关闭资源
        super.onDestroy();
        // The flag is cleared before the socket is closed, so the resulting receive failure in
        // run() is rethrown instead of retried.
        running = false;
        if (udpThread != null && udpThread.socket != null) {
            // frees the port now; the thread's receive fails and it ends
            udpThread.socket.close();
        }
        LogUtils.debugWithTag(TAG, "---this is onDestroy----server");
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

    }

    @Override
    public void onStart(Intent intent, int startId) {
        LogUtils.debugWithTag(TAG, " onStart");
        super.onStart(intent, startId);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.debugWithTag(TAG, " onStartCommand");
        // Keeps the default Service restart behaviour; the intent is not read.
        return super.onStartCommand(intent, flags, startId);
    }
}
