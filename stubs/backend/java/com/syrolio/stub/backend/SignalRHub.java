// Stand-in for the backend's SignalR endpoint (hub "NotificationHub"), which can't be had here.
// GET /signalr/negotiate (with the patient's bearer token) names a plain line-based socket on
// 127.0.0.1 and a connection token; the client connects there and sends the token as its first
// line. Each line that the stand-in writes after that is one hub message:
// {"H": hub, "M": method, "A": [arguments]}. The SignalR client stand-in under stubs/java reads them.
package com.syrolio.stub.backend;

import com.syrolio.stub.backend.State.Account;
import com.syrolio.stub.backend.StubBackend.Reply;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SignalRHub {

    public static final String HUB = "NotificationHub";

    private final State state;
    private final Map<String, Account> pending = new ConcurrentHashMap<>();
    private final List<Object[]> clients = new CopyOnWriteArrayList<>();
    private ServerSocket server;

    SignalRHub(StubBackend b) {
        this.state = b.state;
        b.route("GET", "/signalr/negotiate", call -> {
            Account a = state.accountForAuthorization(call.header("Authorization"));
            if (a == null) {
                return Reply.json(401, State.map("message", "Authorization has been denied for this request."));
            }
            String token = state.newId();
            pending.put(token, a);
            return Reply.ok(State.map("ConnectionToken", token, "Port", open()));
        });
    }

    private synchronized int open() {
        if (server == null) {
            try {
                server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            Thread accept = new Thread(this::accept, "signalr-hub");
            accept.setDaemon(true);
            accept.start();
        }
        return server.getLocalPort();
    }

    private void accept() {
        while (true) {
            Socket socket;
            try {
                socket = server.accept();
            } catch (IOException closed) {
                return;
            }
            Thread reader = new Thread(() -> serve(socket), "signalr-client");
            reader.setDaemon(true);
            reader.start();
        }
    }

    /** Reads the connection token, then holds the connection open until the client closes it. */
    private void serve(Socket socket) {
        Object[] client = null;
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            // Each negotiated token admits one connection only, since it is removed on first use,
            // so a client that drops must call negotiate again, whereas ASP.NET SignalR clients
            // reconnect with the same connection token.
            Account account = pending.remove(String.valueOf(in.readLine()));
            if (account == null) {
                return;
            }
            client = new Object[]{account, s.getOutputStream()};
            clients.add(client);
            String line;
            while ((line = in.readLine()) != null) {
                Map<?, ?> call = StubBackend.GSON.fromJson(line, Map.class);
                if ("JoinRoom".equals(call.get("M"))) {
                    tick(client, String.valueOf(call.get("H")));
                }
            }
        } catch (IOException ignored) {
            // The connection is gone.
        } finally {
            if (client != null) {
                clients.remove(client);
            }
        }
    }

    /** The consultation room's timer: the time since joining, "mm:ss", once a second. */
    private void tick(Object[] client, String hub) {
        long joined = System.currentTimeMillis();
        Thread timer = new Thread(() -> {
            while (clients.contains(client)) {
                long seconds = (System.currentTimeMillis() - joined) / 1000;
                write(client, line(hub, "sendTime", String.format(java.util.Locale.US, "%02d:%02d", seconds / 60, seconds % 60)));
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "signalr-timer");
        timer.setDaemon(true);
        timer.start();
    }

    private static byte[] line(String hub, String method, Object... args) {
        return (StubBackend.GSON.toJson(State.map("H", hub, "M", method, "A", Arrays.asList(args))) + "\n")
                .getBytes(StandardCharsets.UTF_8);
    }

    private void write(Object[] client, byte[] line) {
        try {
            OutputStream out = (OutputStream) client[1];
            synchronized (out) {
                out.write(line);
                out.flush();
            }
        } catch (IOException e) {
            clients.remove(client);
        }
    }

    /** The open hub connections of the account. */
    public int connections(Account account) {
        int count = 0;
        for (Object[] client : clients) {
            count += client[0] == account ? 1 : 0;
        }
        return count;
    }

    /** Sends a hub message to every connection of the account. */
    public void send(Account account, String method, Object... args) {
        byte[] line = line(HUB, method, args);
        for (Object[] client : clients) {
            if (client[0] == account) {
                write(client, line);
            }
        }
    }

    /**
     * Moves the patient's appointment as the clinician's side does ("AppointmentMovedToDue",
     * "...ToInProgress", "...ToVideoView", "...ToPhoneView", "...ToCompleteNotes" or
     * "DoctorLeftConsultationRoom") and tells the patient's connections.
     */
    public void moveAppointment(Account account, String appointmentId, String type) {
        Map<String, Object> content;
        synchronized (state) {
            Map<String, Object> appointment = ConsultationRoutes.find(account, appointmentId);
            if (appointment == null) {
                throw new IllegalArgumentException("Unknown appointment " + appointmentId);
            }
            switch (type) {
                case "AppointmentMovedToDue":
                    appointment.put("bookingStatus", "2");
                    break;
                case "AppointmentMovedToInProgress":
                    appointment.put("bookingStatus", "3");
                    appointment.put("isJoinable", true);
                    appointment.put("isUserAbleToJoin", true);
                    break;
                case "AppointmentMovedToVideoView":
                    appointment.put("currentType", "Video");
                    break;
                case "AppointmentMovedToPhoneView":
                    appointment.put("currentType", "Phone");
                    break;
                case "AppointmentMovedToCompleteNotes":
                    appointment.put("bookingStatus", "4");
                    appointment.put("isJoinable", false);
                    appointment.put("isUserAbleToJoin", false);
                    break;
                case "DoctorLeftConsultationRoom":
                    break;
                default:
                    throw new IllegalArgumentException("Unknown move " + type);
            }
            content = State.map("appointmentId", appointmentId, "bookingStatus", appointment.get("bookingStatus"),
                    "doctorId", appointment.get("doctorId"), "attendeeId", appointment.get("patientId"),
                    "classification", Integer.valueOf(String.valueOf(appointment.get("classification"))));
        }
        send(account, "sendNotification", type, content);
    }

    synchronized void close() {
        if (server != null) {
            try {
                server.close();
            } catch (IOException ignored) {
                // Already closed.
            }
        }
        for (Object[] client : clients) {
            try {
                ((OutputStream) client[1]).close();
            } catch (IOException ignored) {
                // Already closed.
            }
        }
        clients.clear();
    }
}
