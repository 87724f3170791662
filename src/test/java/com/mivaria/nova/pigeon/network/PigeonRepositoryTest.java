/*
 * Checks how PigeonRepository turns HTTP statuses into results. Each test starts a local
 * HttpServer that answers every path with one fixed status and no body. The repository's PigeonApi
 * comes from an ApiClientFactory pointed at that server. A 204 reaches the caller as the response,
 * and a 500 ends as a PigeonResponseException.
 */
package com.mivaria.nova.pigeon.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import app.network4.ApiClientFactory;
import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Test;

/** A campaign update answered 2xx passes its response on; any other answer fails as a PigeonResponseException. */
public class PigeonRepositoryTest {

    private HttpServer server;

    private PigeonRepository repositoryAnswering(int status) throws Exception {
        // Port 0 takes any free port, which is read back for the base URL.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // A length of -1 sends no response body.
            exchange.sendResponseHeaders(status, -1);
            exchange.close();
        });
        server.start();
        ApiClientFactory factory = new ApiClientFactory("http://localhost:" + server.getAddress().getPort() + "/", new OkHttpClient());
        return new PigeonRepository(new PigeonApi.Factory(null) {
            @Override
            public PigeonApi create() {
                return factory.createService(PigeonApi.class);
            }
        });
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void successPassesTheResponseOn() throws Exception {
        assertEquals(204, repositoryAnswering(204).updateCampaignPreference("m1", "home").blockingGet().code());
    }

    @Test
    public void failureBecomesPigeonResponseException() throws Exception {
        // ignoreElement gives a Completable whose blockingGet returns the error instead of
        // throwing it.
        Throwable error = repositoryAnswering(500).updateCampaignContent("m1", "home", "Open", null)
                .ignoreElement().blockingGet();
        assertTrue(error instanceof PigeonResponseException);
    }
}
