/*
 * Keeps a single shared XMPP TCP connection in a static field. getConnection opens it lazily under
 * the class lock. openConnection builds a configuration from Constants that requires TLS, then
 * connects and logs in, and it tears everything down if either step fails. Once logged in, it
 * turns on fixed-delay automatic reconnection, and the nested listener posts reconnect events to
 * EventBus. closeConnection clears the field, so the next getConnection opens a new connection.
 * getUserBitmap turns a user's vCard avatar into a Bitmap.
 */
package com.galdeza.movie.smack;

import android.graphics.Bitmap;
import android.util.Log;

import com.blueware.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.galdeza.movie.model.Event.EventReconnect;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionConfiguration;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.vcardtemp.VCardManager;
import org.jivesoftware.smackx.vcardtemp.packet.VCard;

public class SmackUtil {
    /**
     * Null until a login succeeds. It goes back to null after a failed login or after
     * closeConnection.
     */
    public static AbstractXMPPConnection connection = null;

    public static synchronized XMPPConnection getConnection() throws IOException, XMPPException, SmackException {
        // Only the first call, or the first call after a close or a failed open, builds a
        // connection. Later calls return the same object.
        if (connection == null) {
            openConnection();
        }
        return connection;
    }

    public static void openConnection() throws IOException, XMPPException, SmackException {
        XMPPTCPConnectionConfiguration.Builder configBuilder = XMPPTCPConnectionConfiguration.builder();
        configBuilder.setServiceName(Constants.SERVERDOMAIN);
        configBuilder.setHost(Constants.SERVERHOST);
        configBuilder.setPort(Constants.SERVERPORT);
        configBuilder.setCompressionEnabled(false);
        configBuilder.setSecurityMode(ConnectionConfiguration.SecurityMode.required);
        connection = new XMPPTCPConnection(configBuilder.build());
        connection.addConnectionListener(new SmackConnectionListener());
        // If connect or login throws, loggedIn stays false. The finally block then closes any
        // half-open socket and clears the field before the exception propagates, so a later
        // getConnection starts over.
        boolean loggedIn = false;
        try {
            connection.connect();
            connection.login();
            loggedIn = true;
        } finally {
            if (!loggedIn) {
                if (connection.isConnected()) {
                    connection.disconnect();
                }
                connection = null;
            }
        }
        // Reached only after a successful login, because every failure leaves through the
        // exception. From here on, dropped connections are retried at a fixed interval.
        ReconnectionManager rm = ReconnectionManager.getInstanceFor(connection);
        rm.setReconnectionPolicy(ReconnectionManager.ReconnectionPolicy.FIXED_DELAY);
        rm.enableAutomaticReconnection();
    }

    /**
     * Only the reconnection callbacks act. A successful reconnect posts a rejoin event, each
     * countdown posts a reconnectin event, and the rest only log or do nothing.
     */
    public static class SmackConnectionListener implements ConnectionListener {
        @Override
        public void connected(XMPPConnection connection) {

        }

        @Override
        public void authenticated(XMPPConnection connection, boolean resumed) {

        }

        @Override
        public void connectionClosed() {

        }

        @Override
        public void connectionClosedOnError(Exception e) {

        }

        @Override
        public void reconnectionSuccessful() {
            EventBus.getDefault().post(new EventReconnect(EventReconnect.Type.rejoin));
        }

        @Override
        public void reconnectingIn(int seconds) {
            EventBus.getDefault().post(new EventReconnect(EventReconnect.Type.reconnectin));
            Log.i("SmackUtil", "Reconnecting " + seconds);
        }

        @Override
        public void reconnectionFailed(Exception e) {
            Log.i("SmackUtil", "Reconnection failed");
        }
    }

    /**
     * Safe to call twice: the second call finds null and returns.
     */
    public static void closeConnection() {
        if (connection != null) {
            if (connection.isConnected()) {
                connection.disconnect();
            }
            connection = null;
        }
    }

    /**
     * Works on the connection that is passed in, not the static field. Returns null when the vCard
     * has no avatar or when loading throws one of the three caught Smack exceptions.
     */
    public Bitmap getUserBitmap(XMPPConnection connection, String user) {
        Bitmap bitmap = null;
        VCardManager vCardManager = VCardManager.getInstanceFor(connection);
        try {
            VCard vCard = vCardManager.loadVCard(user);
            if(vCard != null && vCard.getAvatar() != null) {
                byte[] avatar = vCard.getAvatar();
                bitmap =  BitmapFactoryInstrumentation.decodeByteArray(avatar, 0, avatar.length);
            }

        } catch (SmackException.NoResponseException e) {
            e.printStackTrace();
        } catch (XMPPException.XMPPErrorException e) {
            e.printStackTrace();
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
        }
        return  bitmap;

    }


}
