/*
 * Replacement of the live rooms' WebSocket push service (ws://wsk.example:8080/WebSkt/connect?cid=),
 * which com.sun.net.httpserver can't serve: a plain WebSocket endpoint (RFC 6455, text frames) on
 * the address that stubs/hosts gives wsk.example, beside the HTTP server. Each connection joins the
 * channel of its cid; a text frame that a client sends, or that push() sends as the live room's
 * operator, goes to every other connection of that channel.
 */
package com.galdeza.stubs.server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SocketBackend {
    private static final Map<String, List<OutputStream>> channels = new HashMap<>();

    static void register() throws IOException {
        final ServerSocket server = new ServerSocket(8080, 16, InetAddress.getByName("wsk.example"));
        Thread accept = new Thread(() -> {
            while (true) {
                try {
                    final Socket socket = server.accept();
                    Thread connection = new Thread(() -> serve(socket));
                    connection.setDaemon(true);
                    connection.start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "SocketBackend");
        accept.setDaemon(true);
        accept.start();
    }

    /** Sends a text frame to every connection of the channel cid. */
    public static void push(String cid, String text) {
        send(cid, null, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(String cid, OutputStream from, byte[] text) {
        List<OutputStream> receivers;
        synchronized (channels) {
            receivers = new ArrayList<>(channels.getOrDefault(cid, new ArrayList<>()));
        }
        for (OutputStream out : receivers) {
            if (out != from) {
                try {
                    frame(out, 1, text);
                } catch (IOException ignored) {
                    // that connection is gone; its own thread removes it
                }
            }
        }
    }

    private static void serve(Socket socket) {
        String cid = null;
        OutputStream out = null;
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            out = s.getOutputStream();
            String[] request = line(in).split(" ");
            String key = null;
            for (String header = line(in); !header.isEmpty(); header = line(in)) {
                if (header.toLowerCase().startsWith("sec-websocket-key:")) {
                    key = header.substring(18).trim();
                }
            }
            String target = request.length > 1 ? request[1] : "";
            if (key == null || !target.startsWith("/WebSkt/connect?cid=")) {
                out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            cid = URLDecoder.decode(target.substring(20), "UTF-8");
            String accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1")
                    .digest((key + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.US_ASCII)));
            out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\n"
                    + "Sec-WebSocket-Accept: " + accept + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            out.flush();
            synchronized (channels) {
                channels.computeIfAbsent(cid, c -> new ArrayList<>()).add(out);
            }
            while (true) {
                int first = in.readUnsignedByte();
                int second = in.readUnsignedByte();
                long length = second & 0x7f;
                if (length == 126) {
                    length = in.readUnsignedShort();
                } else if (length == 127) {
                    length = in.readLong();
                }
                byte[] mask = new byte[4];
                if ((second & 0x80) != 0) {
                    in.readFully(mask);
                }
                byte[] payload = new byte[(int) length];
                in.readFully(payload);
                for (int i = 0; i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                int opcode = first & 0x0f;
                if (opcode == 1) {
                    send(cid, out, payload);
                } else if (opcode == 9) {
                    frame(out, 10, payload);
                } else if (opcode == 8) {
                    frame(out, 8, payload);
                    return;
                }
            }
        } catch (IOException | NoSuchAlgorithmException e) {
            // the client went away
        } finally {
            if (cid != null) {
                synchronized (channels) {
                    channels.get(cid).remove(out);
                }
            }
        }
    }

    /** Writes one unmasked, final frame. */
    private static void frame(OutputStream out, int opcode, byte[] payload) throws IOException {
        ByteArrayOutputStream frame = new ByteArrayOutputStream();
        frame.write(0x80 | opcode);
        if (payload.length < 126) {
            frame.write(payload.length);
        } else if (payload.length < 65536) {
            frame.write(126);
            frame.write(payload.length >> 8);
            frame.write(payload.length & 0xff);
        } else {
            frame.write(127);
            for (int shift = 56; shift >= 0; shift -= 8) {
                frame.write((int) ((long) payload.length >> shift) & 0xff);
            }
        }
        frame.write(payload);
        synchronized (out) {
            out.write(frame.toByteArray());
            out.flush();
        }
    }

    private static String line(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c = in.read(); c != '\n'; c = in.read()) {
            if (c < 0) {
                throw new IOException("closed");
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }
}
