package com.raltevik.epicon;

import apiserver.ApiServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/** Starts the stand-in API server on loopback for a test class and points the app's hosts at it. */
public abstract class ApiServerTest {

    protected static ApiServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiServer.start(0);
        System.setProperty("epicon.api.base", server.url());
    }

    @AfterClass
    public static void stopServer() {
        System.clearProperty("epicon.api.base");
        server.stop();
    }
}
