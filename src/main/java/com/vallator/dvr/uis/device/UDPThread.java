/*
 * Listens on UDP port 49142 on all local addresses for text datagrams, drops any whose CHKSUM
 * trailer does not match, and turns action messages into picture, video and SD-format callbacks.
 * The constructor opens the socket, and run() loops on it until the static running flag is false,
 * waking every 500 ms because of the receive timeout. The socket, packet, buffer, flag, last
 * ticket/time and sdFormatListener are static, so every instance shares them; only captureListener
 * belongs to each instance.
 */
package com.vallator.dvr.uis.device;

import android.net.wifi.WifiManager;

import com.vallator.dvr.utils.LogUtils;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class UDPThread extends Thread {
    enum INFO_STATUS {OLD, NEW, BAD}

    private final int port = 49142;
    private static byte[] buffer = new byte[4096];
    private static DatagramSocket socket = null;
    private static DatagramPacket packet = null;
    private final String address = "0.0.0.0";

    public static boolean running = true;

    private static int lastTicket;
    private static int lastTime;

    private static String LOG_TAG = "sample_dvr";

    public static final String ACTION_KEY = "action=";
    public static final String STATUS_KEY = "status=";
    public static final String CAPTURE_PIC = "capture_pic";
    public static final String CAPTURE_VIDEO = "capture_video";
    public static final String SD_FORMAT = "sd_format";
    public static final String VENDOR_INFO = "vendor_info";
    public static final String ZERO = "0";
    public static final String FORMAT_SD_DONE = "FORMAT_SD_DONE";
    public static final String ONE = "1";
    public static final String PATH_KEY = "path=";

    public interface SdFormatListener {
        void onFormatResult(boolean isSuccess);
    }


    public interface CaptureListener {
        void onPictureCaptured(String path);

        void onVideoCaptured(String path);
    }

    public UDPThread(WifiManager wifiManager) {
        super();
        openSocket();
    }

    /**
     * Returns OLD only when both ticket and time equal the stored pair. Any other parsed pair is
     * stored and reported NEW, and a message with ticket= or time= missing or non-numeric is BAD.
     * Example: after ticket=5,time=9, a second 5/9 is OLD, while 5/10 is NEW and becomes the
     * stored pair.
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

    /**
     * Returns the CHKSUM value minus the sum of the char codes of everything before CHKSUM=, so 0
     * means they match. Example: "ab" then CHKSUM=195 gives 195-97-98 = 0. A missing trailer, or
     * any text after the number (even a newline), makes parsing fail and returns 1.
     */
    private int verifyChecksum(String data) {//返回值 0为验证通过  1 为出现异常
        int checksum = 0;
        try {
            String[] str = data.split("CHKSUM=");
            checksum = Integer.parseInt(str[1]);
            char[] ch = str[0].toCharArray();
            for (int i = 0; i < ch.length; i++) {
                int code = (int) ch[i];
                checksum -= code;
            }
        } catch (Exception e) {
            return 1;
        }
        return checksum;
    }

    public void openSocket() {
        // Returns early while a socket exists, so a second instance reuses the shared static
        // socket.
        if (socket != null) {
            return;
        }
        try {
            packet = new DatagramPacket(buffer, buffer.length);
            socket = new DatagramSocket(port, InetAddress.getByName(address));
            socket.setBroadcast(true);
            // The 500 ms timeout makes receive() throw SocketTimeoutException when no data
            // arrives; run() ignores it, so the loop rechecks running at that interval.
            socket.setSoTimeout(500);
            LogUtils.print(address + "===Create DatagramSocket Successfully!");
        } catch (IOException e) {
            LogUtils.print(e + "===Create DatagramSocket Failed!");
        }
    }

    public void finalize() throws Throwable {
        // Clears the shared static flag, which stops the loop in every instance, not only this
        // one.
        UDPThread.running = false;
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
                    if (socket == null) {
                        packet = new DatagramPacket(buffer, buffer.length);
                        socket = new DatagramSocket(port, InetAddress.getByName(address));
                        socket.setSoTimeout(500);
                    }
                    // The length is reset to the full buffer because receive() shrinks it to the
                    // size of the last datagram.
                    packet.setLength(buffer.length);
                    socket.receive(packet);
                    String data = packetToString(packet);

                    LogUtils.print("== GET DATA-----" + data);

                    if (verifyChecksum(data) == 0) {
                        dispatchCommand(data);
                    } else {
                        LogUtils.print("Check sum Error or Data Lost!!!");
                    }
                } catch (InterruptedIOException e) {

                } catch (IOException e) {
                    // A failed receive closes and clears the socket so the next pass binds it
                    // again. If the socket is already null, the bind itself failed, and the
                    // exception leaves the loop.
                    if (socket == null) {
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
            // However the loop ends, the shared socket is closed and cleared here.
            LogUtils.print("==CLOSE SOCKET===" + running);
            if (socket != null) {
                socket.close();
            }
            socket = null;
        }
    }

    static String packetToString(DatagramPacket packet) {
        return new String(packet.getData(), 0, packet.getLength());
    }

    /**
     * Looks only at the text after the first action=, testing capture_pic, capture_video and
     * sd_format in that order, so a message takes at most one branch. The path is the text after
     * the first path= up to the next newline. The format counts as a success only when the status
     * value is exactly "0".
     */
    public void dispatchCommand(String data) {
        final String[] dataList = data.split(ACTION_KEY);
        if (dataList.length > 1 && dataList[1].contains(CAPTURE_PIC)) {
            String path = data.split(PATH_KEY)[1].split("\n")[0];
            if (captureListener != null) {
                captureListener.onPictureCaptured(path);
            }
        } else if (dataList.length > 1 && dataList[1].contains(CAPTURE_VIDEO)) {
            String path = data.split(PATH_KEY)[1].split("\n")[0];
            if (captureListener != null) {
                captureListener.onVideoCaptured(path);
            }
        } else if (dataList.length > 1 && dataList[1].contains(SD_FORMAT)) {
            String format_done = data.split(STATUS_KEY)[1].split("\n")[0];
            if (sdFormatListener != null) {
                sdFormatListener.onFormatResult(format_done.equals(ZERO));
            }
        }
    }

    public void setRunning(boolean running) {
        // Writes the static flag through this, so the change affects every instance.
        this.running = running;
    }

    public CaptureListener captureListener;

    public void setCaptureListener(CaptureListener listener) {
        captureListener = listener;
    }

    public static SdFormatListener sdFormatListener;

    public static void setSdFormatListener(SdFormatListener listener) {
        sdFormatListener = listener;
    }
}
