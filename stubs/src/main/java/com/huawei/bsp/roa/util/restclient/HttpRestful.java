/*
 * Stand-in for the platform's ROA REST client: real HTTP(S) with the JDK client (see RestfulFactory).
 */
package com.huawei.bsp.roa.util.restclient;

import com.huawei.bsp.encrypt.cbb.CipherException;
import com.huawei.bsp.remoteservice.exception.ServiceException;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.Duration;
import java.util.Map;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import standin.ca.CaBeans;

class HttpRestful implements Restful {
    private final String protocol;

    HttpRestful(String protocol) {
        this.protocol = protocol;
    }

    @Override
    public RestfulResponse post(String url, RestfulParametes parametes) throws ServiceException {
        return post(url, parametes, null);
    }

    @Override
    public RestfulResponse post(String url, RestfulParametes parametes, RestfulOptions options)
            throws ServiceException {
        String base = System.getProperty("roa.restclient." + protocol + ".url");
        if (base == null) {
            throw new ServiceException("no address set for roa.restclient." + protocol + ".url");
        }
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create(base + url));
        if (options != null && options.getRestTimeout() > 0) {
            request.timeout(Duration.ofMillis(options.getRestTimeout()));
        }
        for (Map.Entry<String, String> header : parametes.getHeaderMap().entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        String body = parametes.getRawData() == null ? "" : parametes.getRawData();
        request.POST(HttpRequest.BodyPublishers.ofString(body));
        try {
            HttpResponse<String> response = client().send(request.build(), HttpResponse.BodyHandlers.ofString());
            return new RestfulResponse(response.statusCode(), response.body());
        } catch (IOException | GeneralSecurityException | CipherException e) {
            throw new ServiceException("POST " + url + " failed: " + e.getMessage(), e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new ServiceException("POST " + url + " interrupted", e);
        }
    }

    private HttpClient client() throws IOException, GeneralSecurityException, CipherException {
        HttpClient.Builder builder = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10));
        Map.Entry<Path, char[]> trustStore = "https".equals(protocol)
                ? CaBeans.clientTrustStore(Paths.get(System.getProperty("user.dir"))) : null;
        if (trustStore != null) {
            KeyStore store = KeyStore.getInstance("JKS");
            try (InputStream in = Files.newInputStream(trustStore.getKey())) {
                store.load(in, trustStore.getValue());
            }
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(store);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, tmf.getTrustManagers(), null);
            builder.sslContext(context);
        }
        return builder.build();
    }
}
