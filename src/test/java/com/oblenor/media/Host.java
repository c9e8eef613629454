/*
 * Test helpers that serve fixed HTTP bodies from a local server, fake a radio station with ICY
 * metadata, serve a place image, push places into the Firebase maps list, and pump the main looper
 * until a condition holds.
 */
package com.oblenor.media;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import com.UserInformation;
import com.google.firebase.database.FirebaseDatabase;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import org.robolectric.shadows.ShadowMediaPlayer;

class Host {
    /**
     * Set once the station server runs, so later calls in the same JVM do not try to bind port
     * 8219 again.
     */
    private static boolean stationServed;

    /**
     * Port 0 lets the system pick a free port, and the returned URL carries the port actually
     * bound.
     */
    static String serve(int port, String metaint, byte[] body) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", exchange -> {
            // With a null metaint no icy-metaint header is sent, so parsing that header fails and
            // the track comes back with no title.
            if (metaint != null) exchange.getResponseHeaders().add("icy-metaint", metaint);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    static synchronized void station() throws IOException {
        // Every source gets default media info, so the shadow player accepts whatever data source
        // the radio sets.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        String meta = "StreamTitle='Desi Artist - Desi Title';";
        // With metaint 4, "abcd" is the audio block. Length byte 3 then gives 3 × 16 = 48 metadata
        // bytes: the StreamTitle text padded with NULs to 48.
        if (!stationServed) serve(8219, "4", ("abcd" + (char) 3 + meta + "\0".repeat(48 - meta.length())).getBytes());
        stationServed = true;
    }

    static String image() throws IOException {
        // The root context answers every path with the same bytes, so the appended name only gives
        // the URL a file name.
        return serve(0, null, Files.readAllBytes(Paths.get("src/main/res/drawable/ndnmusic.png"))) + "place.png";
    }

    static void push(String id, String imageURL, String titre, String type, String lat, String log, String paye) {
        FirebaseDatabase.getInstance().getReference("maps").push().setValue(new UserInformation(id, imageURL, titre, type, lat, log, paye));
    }

    static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        // Tries up to 200 times, 25 ms apart, which is about five seconds. Each pass drains the
        // main looper, so posted callbacks and image loads can finish.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return done.getAsBoolean();
    }
}
