/*
 * Serves a minimal HTTP-style endpoint on loopback port 23232 inside the background process. For
 * each connection it reads the request line and answers with a fixed JSON success reply. It then
 * sends the request path to MainProcessService as a protocol action and closes the connection.
 * Connections are handled one at a time on the thread that BackgroundService starts, and the bound
 * socket is stored on the service.
 */
package com.iflytek.readassistant.business.mutiprocess;

import android.content.Intent;

import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.common.StringUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * 描述: 本地socket服务，接收请求路径并转发给主进程服务
 */

final class SocketServerRunnable implements Runnable {
    final BackgroundService service;

    SocketServerRunnable(BackgroundService service) {
        this.service = service;
    }

    @Override
    public void run() {
        try {
            service.serverSocket = new ServerSocket();
            // Bound to the loopback address, so only clients on the same device can connect; a
            // bind failure ends the thread through the outer catch.
            service.serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 23232));

            while (true) {
                // Blocks until a client connects; the loop keeps running until accept throws.
                Socket socket = service.serverSocket.accept();
                if (socket == null) return;
                OutputStream os = null;
                Logger.debug("BackgroundService", "run() new socket coming");
                try {
                    BufferedReader in = new BufferedReader(new InputStreamReader(socket
                            .getInputStream()));
                    String line = in.readLine();
                    // The path is the second space-separated token: "GET /article?id=1 HTTP/1.1"
                    // gives "/article?id=1". A closed stream, which yields a null line, or a line
                    // with a single token throws here. The inner catch logs it, and the socket is
                    // closed without a reply.
                    String[] array = line.split(" ");
                    String path = array[1];

                    Logger.debug("BackgroundService", "run() path = " + path);
                    os = socket.getOutputStream();
                    // The reply is written before the path is forwarded; Content-Length 20 matches
                    // the 20-character JSON body.
                    String response = "HTTP/1.1 200 OK\n" +
                            "Content-Type: application/json\r\n" +
                            "Access-Control-Allow-Origin:*\r\n" +
                            "Content-Length: " + "20\r\n" +
                            "\r\n" +
                            "{\"status\":\"" + "success" +
                            "\"}";
                    Logger.debug("BackgroundService", "run() response = " + response);
                    os.write(StringUtils.getBytes(response, "utf-8"));
                    os.flush();

                    Intent intent = new Intent(service, MainProcessService.class);
                    intent.setAction("com.iflytek.readassistant.bookreader.process_protocol_action");
                    intent.putExtra("com.iflytek.readassistant.bookreader.process_protocol_extra", path);
                    service.startService(intent);
                } catch (Exception e) {
                    Logger.error("BackgroundService", "run()", e);
                } finally {
                    // Closing in finally releases each client even when reading or forwarding
                    // fails.
                    socket.close();
                }
            }
        } catch (Exception e) {
            Logger.error("BackgroundService", "run() server socket error", e);
        }
    }
}
