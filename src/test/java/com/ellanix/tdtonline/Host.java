/*
 * Shared test support: a JUnit rule clears SplashActivity's static fetch results and runs an HTTP
 * server on port 8765 for each test, and helpers pump the main looper against wall-clock time. The
 * server maps a URL path to a file under stubs/server, unless replacedPages holds text for that
 * name, so a test can alter one page without touching the files. The server and replacedPages are
 * static and the port is fixed, so only one test may use them at a time.
 */
package com.ellanix.tdtonline;

import android.app.Activity;
import android.content.Intent;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * What Android and the network do around the app under Robolectric: the Picasso content
 * provider, the main looper with the real clock, and the pages of stubs/server on localhost:8765.
 */
final class Host {
    static final Path PAGES = Paths.get("stubs", "server");
    /** Page name to the text served in place of the file. */
    static final Map<String, String> replacedPages = new HashMap<>();
    private static HttpServer server;

    /** Each test starts the app afresh, with no fetched pages and the stand-in server up. */
    static ExternalResource freshStart() {
        return new ExternalResource() {
            @Override
            protected void before() throws IOException {
                // The activity keeps these in statics, which outlive a test; without the reset, a
                // later test would see the previous test's fetch.
                SplashActivity.blogEntity = null;
                SplashActivity.channels = null;
                setupPicasso();
                startServer();
            }

            @Override
            protected void after() {
                stopServer();
            }
        };
    }

    static void setupPicasso() {
        Robolectric.setupContentProvider(PicassoProvider.class, "com.ellanix.tdtonline.com.squareup.picasso");
    }

    static void startServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(8765), 0);
        server.createContext("/", exchange -> {
            // The leading slash is dropped, so /server.html gives the key server.html and the file
            // stubs/server/server.html; getPath excludes any query string.
            String name = exchange.getRequestURI().getPath().substring(1);
            Path file = PAGES.resolve(name);
            byte[] body = replacedPages.containsKey(name)
                    ? replacedPages.get(name).getBytes(StandardCharsets.UTF_8)
                    : Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
            // A missing page gets 404 with length -1, which tells HttpServer there is no body; a
            // found page gets its exact byte length.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (body != null) {
                    out.write(body);
                }
            }
        });
        server.start();
    }

    static void stopServer() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
        replacedPages.clear();
    }

    static String page(String name) throws IOException {
        return new String(Files.readAllBytes(PAGES.resolve(name)), StandardCharsets.UTF_8);
    }

    /** Runs the main looper on the real clock until done holds, for at most timeoutMs. */
    static boolean runUntil(BooleanSupplier done, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            // Each round advances the looper 50 ms and runs what is due, then sleeps 50 ms of real
            // time so work on other threads can finish and post back.
            shadowOf(getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            // done is checked before the deadline, so a condition already true returns true even
            // with a timeout of 0; false always means timed out.
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits for the activity to start its next screen, and gives that screen's intent. */
    static Intent nextScreen(Activity activity, long timeoutMs) {
        // A one-element array, because a lambda can only capture effectively final locals; the
        // array stays null when nothing starts before the timeout.
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, timeoutMs);
        return next[0];
    }
}
