package com.lannerel.joinzs;

import android.app.Activity;
import android.content.Intent;


import org.junit.Before;
import org.junit.Test;

import stubserver.StubServer;

/**
 * The program's start (README): stubs/server on 127.0.0.1 (port -Djoinzs.port, 8480), then the app launched from
 * WelcomeActivity -Djoinzs.launches times (2) with the state the launches before left, printing each screen it lands
 * on and its visible text. -Djoinzs.clicks="text|text" clicks those texts in turn on the first launch.
 */
public class StartApp extends AppTest {
    @Before
    @Override
    public void startServer() throws Exception {
        server = StubServer.start(Integer.getInteger("joinzs.port", 8480));
        grantPermissions();
        System.setProperty("joinzs.server", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @Test
    public void start() {
        String clicks = System.getProperty("joinzs.clicks", "");
        for (int launch = 1; launch <= Integer.getInteger("joinzs.launches", 2); launch++) {
            System.out.println("== launch " + launch);
            Activity screen = settle(welcome());
            if (launch > 1 || clicks.isEmpty()) continue;
            for (String text : clicks.split("\\|")) {
                System.out.println("-- click " + text);
                click(screen, text);
                screen = settle(screen);
            }
        }
    }

    /** Prints the screen, then follows the screens it starts until one stays. */
    private static Activity settle(Activity screen) {
        while (true) {
            waitFor(() -> true);
            System.out.println(screen.getClass().getSimpleName() + ": " + texts(screen));
            Intent started = null;
            for (int i = 0; i < 60 && (started = nextIntent(screen)) == null; i++) {
                waitFor(() -> true);
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            if (started == null) return screen;
            if (started.getComponent() == null) {
                System.out.println("-> " + started);
                return screen;
            }
            try {
                screen = launch(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }
}
